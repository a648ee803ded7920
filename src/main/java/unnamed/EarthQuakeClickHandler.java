/*
 * Click listener that opens a single-choice dialog for one map option, chosen by kind: 0 is
 * weather map transparency, 1 is map type, 2 and 3 are two earthquake magnitude thresholds, and
 * anything else is maximum distance. Each dialog preselects the index of the current setting in
 * the matching values array. The selection is passed to a listener built with this handler and a
 * code.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

public final class EarthQuakeClickHandler implements View.OnClickListener {
    public final int kind;
    public final MapOptionsDialog owner;

    public EarthQuakeClickHandler(MapOptionsDialog owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override // android.view.View$OnClickListener
    public final void onClick(View view) {
        int i = this.kind;
        MapOptionsDialog dialog = this.owner;

        switch (i) {
            case 0:
                AlertDialog.Builder builder1 = new AlertDialog.Builder(dialog.getContext());
                builder1.setSingleChoiceItems(OptionsBase.percentStepLabels, OptionsBase.indexOfValue(dialog.settings.getWeatherMapTransparent(0, 1), OptionsBase.percentSteps), new DialogClickListener(this, 28));
                builder1.create().show();
                break;
            case 1:
                AlertDialog.Builder builder2 = new AlertDialog.Builder(dialog.getContext());

                MapWidgetSettings mapWidgetSettings = dialog.settings;

                // Called before GOOGLE_MAP_TYPE_NAMES is read as the choice labels.
                MapWidgetSettings.loadLocalizedNames();

                builder2.setSingleChoiceItems(MapWidgetSettings.GOOGLE_MAP_TYPE_NAMES, OptionsBase.indexOfValue(mapWidgetSettings.getMapType(0), MapWidgetSettings.MAP_TYPE_INDEXES), new DialogClickListener(this, 29));
                builder2.create().show();
                break;
            case 2:
                AlertDialog.Builder builder3 = new AlertDialog.Builder(dialog.getContext());
                // The default threshold when no value is stored is dayIndex * 10; for example, a
                // dayIndex of 3 gives 30.
                int defaultMagnitude = dialog.settings.dayIndex * 10;
                // Case 2 uses the stored MinNew as is, without comparing it to MinAll as case 3
                // does.
                builder3.setSingleChoiceItems(MapOptionsDialog.EARTHQUAKE_MAGNITUDE_LABELS, OptionsBase.indexOfValue(dialog.settings.options.getInt("EarthQuakeMagnitudeMinNew", defaultMagnitude), MapOptionsDialog.EARTHQUAKE_MAGNITUDE_VALUES), new SingleChoiceListener(this, 0));
                builder3.create().show();
                break;
            case 3:
                AlertDialog.Builder builder = new AlertDialog.Builder(dialog.getContext());

                int defaultMagnitude2 = dialog.settings.dayIndex * 10;

                int earthQuakeMagnitudeMinNew = dialog.settings.options.getInt("EarthQuakeMagnitudeMinNew", defaultMagnitude2);

                int earthQuakeMagnitudeMinAll = dialog.settings.options.getInt("EarthQuakeMagnitudeMinAll", 70);

                // The preselection is the larger of the two thresholds. With MinNew 50 and MinAll
                // 70 the dialog opens on 70, and a tie also takes MinAll.
                if (earthQuakeMagnitudeMinNew <= earthQuakeMagnitudeMinAll)
                    earthQuakeMagnitudeMinNew = earthQuakeMagnitudeMinAll;

                builder.setSingleChoiceItems(MapOptionsDialog.EARTHQUAKE_MAGNITUDE_LABELS, OptionsBase.indexOfValue(earthQuakeMagnitudeMinNew, MapOptionsDialog.EARTHQUAKE_MAGNITUDE_VALUES), new SingleChoiceListener(this, 1));
                builder.create().show();
                break;
            default:
                AlertDialog.Builder builder4 = new AlertDialog.Builder(dialog.getContext());
                // Preselects from the earthQuakeDistanceMax field rather than from the options
                // store.
                builder4.setSingleChoiceItems(MapOptionsDialog.EARTHQUAKE_DISTANCE_LABELS, OptionsBase.indexOfValue(dialog.settings.earthQuakeDistanceMax, MapOptionsDialog.EARTHQUAKE_DISTANCE_VALUES), new SingleChoiceListener(this, 2));
                builder4.create().show();
                break;
        }
    }
}
