/*
 * Opens a single-choice list for one map option, preselecting the item whose value matches the
 * current setting. The list's listener gets the same kind, so it knows which setting to write.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

// The map's "add city" options: 0 text size, 1 transparency, 2 map type; DialogClickListener stores the pick.
public final class AddCityClickHandler implements View.OnClickListener {
    public final AddCityDialog dialog;
    public final int kind;

    public AddCityClickHandler(AddCityDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        // The current values are read from the owning dialog's settings each time the row is
        // clicked, and a new list is built on every click.
        MapWidgetSettings settings = dialog.settings;
        AlertDialog.Builder builder = new AlertDialog.Builder(dialog.getContext());
        switch (kind) {
            case 0:
                // indexOfValue finds the current size's place in the value array, so the label and
                // value arrays must be parallel.
                builder.setSingleChoiceItems(OptionsBase.fontSizeLabels, OptionsBase.indexOfValue(settings.getWidgetTextSize(0, false), OptionsBase.fontSizes), new DialogClickListener(this, 0));
                break;
            case 1:
                builder.setSingleChoiceItems(OptionsBase.percentStepLabels, OptionsBase.indexOfValue(settings.getWeatherMapTransparent(0, 3), OptionsBase.percentSteps), new DialogClickListener(this, 1));
                break;
            default:
                // The names are loaded first, so the map type names array is filled before the
                // list uses it.
                MapWidgetSettings.loadLocalizedNames();
                builder.setSingleChoiceItems(MapWidgetSettings.GOOGLE_MAP_TYPE_NAMES, OptionsBase.indexOfValue(settings.getMapType(0), MapWidgetSettings.MAP_TYPE_INDEXES), new DialogClickListener(this, 2));
                break;
        }
        builder.create().show();
    }
}
