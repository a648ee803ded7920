/*
 * Opens the choice list for one radar option. It picks the labels and values, reads the current
 * setting and preselects the matching entry. The pick goes to a listener built with this object
 * and a kind. Options 4, 5 and 7 keep the default percent steps.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

// The radar page's choices (0 map type, 1 update period, 2 frames, 3 animation, 4 and 5 radar and forecast
// transparency, 7 background): each opens a list whose pick SettingsChoiceListener stores; 6, the future radar's
// minutes, SingleChoiceListener's last kind (29) stores.
public final class RadarOptionClickListener implements View.OnClickListener {
    public final MapOptionsDialog optionsDialog;
    public final int action;

    public RadarOptionClickListener(MapOptionsDialog optionsDialog, int action) {
        this.optionsDialog = optionsDialog;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        MapOptionsDialog dialog = optionsDialog;
        MapWidgetSettings settings = dialog.settings;
        int mode = dialog.getRadarMode();
        CharSequence[] labels = OptionsBase.percentStepLabels;
        int[] values = OptionsBase.percentSteps;
        int current;
        // The kind equals the action, except that 7 and higher become kind 6; action 6 returns
        // before reaching SettingsChoiceListener, so kind 6 there only comes from the background
        // choice.
        int kind = action;
        switch (action) {
            case 0:
                // Called before the map type names are read.
                MapWidgetSettings.loadLocalizedNames();
                labels = MapWidgetSettings.GOOGLE_MAP_TYPE_NAMES;
                values = MapWidgetSettings.MAP_TYPE_INDEXES;
                current = settings.getMapType(0);
                break;
            case 1:
                labels = MapOptionsDialog.UPDATE_PERIOD_LABELS;
                values = MapOptionsDialog.UPDATE_PERIOD_MINUTES;
                // Read from the settings' options under UpdatePeriodMinutes1, giving 0 when it was
                // never set.
                current = settings.options.getInt("UpdatePeriodMinutes1", 0);
                break;
            case 2:
                labels = MapOptionsDialog.PERIOD_COUNT_LABELS;
                values = MapOptionsDialog.PERIOD_COUNT_VALUES;
                current = settings.getGoesFramesCount(false);
                break;
            case 3:
                labels = MapOptionsDialog.animationLabels;
                values = MapOptionsDialog.ANIMATION_VALUES;
                current = settings.radarAnimation;
                break;
            case 4:
                // These two transparencies and the background one below depend on the dialog's
                // radar mode, which is 4 in RadarMapDialog.
                current = settings.getRadarTransparency(0, mode);
                break;
            case 5:
                current = settings.getForecastRadarTransparency(0, mode);
                break;
            case 6:
                new AlertDialog.Builder(dialog.getContext())
                        .setSingleChoiceItems(OptionsBase.intervalLabels, OptionsBase.indexOfValue(settings.getRadarForecast(0), OptionsBase.hourlyIntervalMinutes), new SingleChoiceListener(this, 29))
                        .create().show();
                return;
            default:
                current = settings.getWeatherMapTransparent(0, mode);
                kind = 6;
                break;
        }
        // A label array that is still null opens no dialog.
        if (labels == null) {
            return;
        }
        new AlertDialog.Builder(dialog.getContext())
                .setSingleChoiceItems(labels, OptionsBase.indexOfValue(current, values), new SettingsChoiceListener(this, kind))
                .create().show();
    }
}
