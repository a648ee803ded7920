/*
 * Writes the value picked in a list into the setting chosen by option, then has the tide screen
 * save and redraw. value comes from SelectionHolder. Some settings go to the shared preferences
 * and a static cache together. Others go under a key tied to the screen's widget id. The map type
 * goes through MapWidgetSettings.
 */
package unnamed;

import android.content.Context;

import com.galrarel.tide.TideActivityConfig;

// Keeps a tide option picked from a drop-down list: 0 tide unit, 1 distance unit, 2 time zone, 3 time format,
// 4 map type, 5 text size, 6 line width, 7 widget type, 8 measurement mode
public final class ConfigAdapterListener extends SelectionHolder {
    public final TideActivityConfig config;
    public final int option;

    public ConfigAdapterListener(TideActivityConfig config, int option) {
        this.config = config;
        this.option = option;
    }

    @Override
    public final void onSelected(Context context) {
        PreferencesStorage storage = PreferencesStorage.getInstance(context);
        // The widget id matters only for options 5 to 8. For option 5, an id of 0 picks the
        // app-wide text size key. Options 6 to 8 build their key from the id with suffixWithId.
        int widgetId = config.getWidgetID();
        switch (option) {
            case 0:
                storage.setTideUnit(value);
                break;
            case 1:
                // The static cache is set together with the stored int, so both hold the new
                // choice.
                PreferencesStorage.distanceUnitCache = value;
                storage.putInt("UnitDistanceLength", value);
                break;
            case 2:
                PreferencesStorage.timeZoneCache = value;
                storage.putInt("TimeZone", value);
                break;
            case 3:
                PreferencesStorage.timeUnitFormatCache = value;
                storage.putInt("TimeUnitFormat", value);
                break;
            case 4:
                MapWidgetSettings.getInstance(context).setMainMapType(value, context);
                break;
            case 5:
                storage.putInt(widgetId == 0 ? "TextSize_a" : "TextSize_w", value);
                break;
            case 6:
                storage.putInt(PreferencesStorage.suffixWithId(widgetId, "TideLineMeasurementWidth"), value);
                break;
            case 7:
                storage.putInt(PreferencesStorage.suffixWithId(widgetId, "TideType"), value);
                break;
            // Every option outside 0 to 7 lands here, so option 8 and any larger value write the
            // measurement mode.
            default:
                storage.putInt(PreferencesStorage.suffixWithId(widgetId, "TideMeasurementMode"), value);
                break;
        }
        // These two calls run after every branch, so each choice is saved and the screen
        // refreshed.
        config.saveOptions();
        config.refresh();
    }
}
