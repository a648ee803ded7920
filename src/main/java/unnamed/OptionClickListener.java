/*
 * Click handler for the weather map options screen; an int chosen at construction decides what a
 * click does. Most options open a single-choice dialog whose checked item is the current setting's
 * position in a values array. Each dialog's choices go to a SingleChoiceListener built with this
 * listener and its own code (7 to 15). Options 6 and 7 instead mark the map settings dirty and
 * swap option dialogs through OptionsBase.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

public final class OptionClickListener implements View.OnClickListener {
    public final int option;
    public final WeatherMapOptions owner;

    public OptionClickListener(WeatherMapOptions weatherMapOptions, int i) {
        this.option = i;
        this.owner = weatherMapOptions;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        WeatherMapOptions weatherMapOptions = this.owner;
        // Option values not matched by a case, including anything above 9, fall to the default
        // branch, the text size dialog.
        switch (this.option) {
            case 0: {
                AlertDialog.Builder builder = new AlertDialog.Builder(weatherMapOptions.getContext());
                CharSequence[] labels = OptionsBase.scalePercentLabels;
                int[] values = OptionsBase.scalePercents;
                // The stored icon size, 100 when "IconSize" is absent, is turned into an index of
                // scalePercents. scalePercentLabels is read by the same index, so both arrays must
                // stay parallel.
                int value = weatherMapOptions.settings.options.getInt("IconSize", 100);
                int mapIndex = OptionsBase.indexOfValue(value, values);
                // The code passed to SingleChoiceListener picks how it handles the choice; each
                // dialog here passes a different code.
                builder.setSingleChoiceItems(labels, mapIndex, new SingleChoiceListener(this, 7));
                builder.create().show();
                break;
            }
            case 1: {
                AlertDialog.Builder builder = new AlertDialog.Builder(weatherMapOptions.getContext());
                CharSequence[] labels = OptionsBase.colorLabels;
                int[] values = OptionsBase.colorValues;
                int value = weatherMapOptions.settings.getWidgetTextColor(0);
                int mapIndex = OptionsBase.indexOfValue(value, values);
                builder.setSingleChoiceItems(labels, mapIndex, new SingleChoiceListener(this, 8));
                builder.create().show();
                break;
            }
            case 2: {
                AlertDialog.Builder builder = new AlertDialog.Builder(weatherMapOptions.getContext());
                // The localized map type names are loaded just before GOOGLE_MAP_TYPE_NAMES is
                // handed to the dialog as labels.
                MapWidgetSettings.loadLocalizedNames();
                // The current map type is looked up in MAP_TYPE_INDEXES, not in an OptionsBase
                // array, so its order must match GOOGLE_MAP_TYPE_NAMES.
                int mapIndex = OptionsBase.indexOfValue(weatherMapOptions.settings.getMapType(0), MapWidgetSettings.MAP_TYPE_INDEXES);
                SingleChoiceListener listener = new SingleChoiceListener(this, 9);
                builder.setSingleChoiceItems(MapWidgetSettings.GOOGLE_MAP_TYPE_NAMES, mapIndex, listener);
                builder.create().show();
                break;
            }
            case 3: {
                AlertDialog.Builder builder = new AlertDialog.Builder(weatherMapOptions.getContext());
                CharSequence[] labels = OptionsBase.surfaceSourceLabels;
                // Water temperature and air quality sources share one values array, sourceValues,
                // each with its own labels array.
                int[] values = OptionsBase.sourceValues;
                int value = weatherMapOptions.settings.getWaterTempEx(0, 4);
                int mapIndex = OptionsBase.indexOfValue(value, values);
                builder.setSingleChoiceItems(labels, mapIndex, new SingleChoiceListener(this, 10));
                builder.create().show();
                break;
            }
            case 4: {
                AlertDialog.Builder builder = new AlertDialog.Builder(weatherMapOptions.getContext());
                String[] labels = OptionsBase.airSourceLabels;
                int[] values = OptionsBase.sourceValues;
                int value = weatherMapOptions.settings.getIndexedInt(0, 0, "AirQualitySource");
                int mapIndex = OptionsBase.indexOfValue(value, values);
                builder.setSingleChoiceItems(labels, mapIndex, new SingleChoiceListener(this, 11));
                builder.create().show();
                break;
            }
            case 5: {
                AlertDialog.Builder builder = new AlertDialog.Builder(weatherMapOptions.getContext());
                CharSequence[] labels = OptionsBase.countLabels;
                int[] values = OptionsBase.countValues;
                int value = weatherMapOptions.settings.getFormattedInt(0, 4, 1, "RadarClockType");
                int mapIndex = OptionsBase.indexOfValue(value, values);
                builder.setSingleChoiceItems(labels, mapIndex, new SingleChoiceListener(this, 12));
                builder.create().show();
                break;
            }
            case 6:
                // Marks the map settings dirty, then removes dialog 34 and refreshes dialog 41;
                // option 7 does the same but refreshes 38.
                weatherMapOptions.settings.dirtyMap.dirty = true;
                OptionsBase.removeDialogSafely(34);
                OptionsBase.refreshDialog(41);
                break;
            case 7:
                weatherMapOptions.settings.dirtyMap.dirty = true;
                OptionsBase.removeDialogSafely(34);
                OptionsBase.refreshDialog(38);
                break;
            case 8: {
                AlertDialog.Builder builder = new AlertDialog.Builder(weatherMapOptions.getContext());
                CharSequence[] labels = OptionsBase.iconStyleLabels;
                int[] values = OptionsBase.optionIndexes;
                MapWidgetSettings settings = weatherMapOptions.settings;
                // The current theme index depends on whether the satellite map is active, so the
                // checked item can differ between map modes.
                int value = settings.getThemeMapIndex(MapWidgetSettings.isSatelliteMapActive());
                int mapIndex = OptionsBase.indexOfValue(value, values);
                builder.setSingleChoiceItems(labels, mapIndex, new SingleChoiceListener(this, 13));
                builder.create().show();
                break;
            }
            case 9: {
                AlertDialog.Builder builder = new AlertDialog.Builder(weatherMapOptions.getContext());
                String[] labels = OptionsBase.percentStepLabels;
                int[] values = OptionsBase.percentSteps;
                int value = weatherMapOptions.settings.getWeatherMapTransparent(0, 4);
                int mapIndex = OptionsBase.indexOfValue(value, values);
                builder.setSingleChoiceItems(labels, mapIndex, new SingleChoiceListener(this, 14));
                builder.create().show();
                break;
            }
            default: {
                AlertDialog.Builder builder = new AlertDialog.Builder(weatherMapOptions.getContext());
                CharSequence[] labels = OptionsBase.fontSizeLabels;
                int[] values = OptionsBase.fontSizes;
                int value = weatherMapOptions.settings.getWidgetTextSize(0, false);
                int mapIndex = OptionsBase.indexOfValue(value, values);
                builder.setSingleChoiceItems(labels, mapIndex, new SingleChoiceListener(this, 15));
                builder.create().show();
                break;
            }
        }
    }
}
