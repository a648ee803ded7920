/*
 * Handles clicks for three controls of the map options dialog, chosen by the action code given at
 * construction. Actions 0 and 1 move the step seek bar one notch down or up through
 * OptionsBase.setSeekBarValue. They then store the returned index with setArchive365Step, using
 * the active activity as context, and call the dialog's onApply. Any other action opens a
 * single-choice dialog titled with the precipitation amount string, and a DialogClickListener
 * built from this handler receives the choice.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.SeekBar;

import com.Galrarel.Map.GalrarelView;
import com.Galrarel.Map.R;

public final class Archive365ClickHandler implements View.OnClickListener {
    /**
     * 0 steps down, 1 steps up, and any other value opens the precipitation chooser.
     */
    public final int action;

    public final MapOptionsDialog host;

    public Archive365ClickHandler(MapOptionsDialog host, int action) {
        this.action = action;

        this.host = host;
    }
    @Override
    public final void onClick(View view) {
        MapOptionsDialog dialog = this.host;
        switch (this.action) {
            case 0:
                MapWidgetSettings mapWidgetSettings = dialog.settings;
                // Steps down only while the value from getArchive365Step(0) is above 1, so a click
                // at the lower end does nothing.
                if (mapWidgetSettings.getArchive365Step(0) > 1) {
                    int indexStep = OptionsBase.setSeekBarValue(-1, (SeekBar) dialog.findViewById(R.id.seekBarStep), mapWidgetSettings.getArchive365Step(0), MapOptionsDialog.STEP_DAYS_VALUES);
                    Context context = OptionsBase.getActiveActivity();
                    mapWidgetSettings.setArchive365Step(indexStep, context);
                    dialog.onApply();
                    int[] gradient = GalrarelView.gradientColors;
                    break;
                }
                break;
            case 1:
                MapWidgetSettings mapWidgetSettings2 = dialog.settings;
                // Steps up only while that value is below the sixth entry of STEP_DAYS_VALUES
                // minus one.
                if (mapWidgetSettings2.getArchive365Step(0) < MapOptionsDialog.STEP_DAYS_VALUES[5] - 1) {
                    int indexStep2 = OptionsBase.setSeekBarValue(1, (SeekBar) dialog.findViewById(R.id.seekBarStep), mapWidgetSettings2.getArchive365Step(0), MapOptionsDialog.STEP_DAYS_VALUES);
                    Context context2 = OptionsBase.getActiveActivity();
                    mapWidgetSettings2.setArchive365Step(indexStep2, context2);
                    dialog.onApply();
                    int[] gradient2 = GalrarelView.gradientColors;
                    break;
                }
                break;
            default:
                Context dialogContext = dialog.getContext();
                AlertDialog.Builder builder = new AlertDialog.Builder(dialogContext);
                builder.setTitle(dialog.getStringRes(R.string.id_PrecipitationAmount));
                String[] items = OptionsBase.heightOptions;
                int[] intArray = OptionsBase.transparencyValues;
                // Preselects the position whose entry in transparencyValues matches the stored
                // "Archive365Precipitation" value, while the visible labels come from
                // heightOptions.
                int indexOfValue = OptionsBase.indexOfValue(dialog.settings.getIndexedInt(0, 100, "Archive365Precipitation"), intArray);
                builder.setSingleChoiceItems(items, indexOfValue, new DialogClickListener(this, 12));
                builder.create().show();
                break;
        }
    }
}
