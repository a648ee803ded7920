/*
 * Maps alert weather types to fixed categories, each with a title, an icon and an ARGB map colour.
 * find searches the table and also stores the given settings on the shared category. Later
 * isVisible calls on that category then read the visibility option from those settings.
 */
package unnamed;

import com.Galrarel.Map.R;

// The kinds of weather an alert can be about (AlertKind.getWeatherType()): title, icon and map colour of each.
public final class AlertCategory {
    /**
     * The grey fallback has type 0 and is not in all, so find returns it only for type 13.
     */
    public static final AlertCategory defaultCategory = new AlertCategory(0, R.string.id_AlertItem_unknown, R.drawable.alerts_other, 0xFF9E9E9E);
    /**
     * Types run from 1 to 16 without 13.
     */
    public static final AlertCategory[] all = {
            new AlertCategory(1, R.string.id_Tornado, R.drawable.alerts_tornado, 0xFFD50000),
            new AlertCategory(2, R.string.id_Flood, R.drawable.alerts_flood, 0xFF00C853),
            new AlertCategory(3, R.string.id_Snow, R.drawable.alerts_snow, 0xFF2979FF),
            new AlertCategory(4, R.string.id_AlertItem_Wind, R.drawable.alerts_wind, 0xFFBCAAA4),
            new AlertCategory(5, R.string.id_Freeze, R.drawable.alerts_freeze, 0xFF00B8D4),
            new AlertCategory(6, R.string.id_AlertItem_Marine_Weather, R.drawable.alerts_marine, 0xFF1A237E),
            new AlertCategory(7, R.string.id_AlertItem_Air_Quality, R.drawable.alerts_air, 0xFF795548),
            new AlertCategory(8, R.string.id_Avalanche, R.drawable.alerts_avalanche, 0xFFE0E0E0),
            new AlertCategory(9, R.string.id_AlertItem_Earthquake, R.drawable.alerts_quake, 0xFF6D4C41),
            new AlertCategory(10, R.string.id_Fire, R.drawable.alerts_fire, 0xFFFF6D00),
            new AlertCategory(11, R.string.id_AlertItem_Severe_Weather, R.drawable.alerts_weather, 0xFFFFD600),
            new AlertCategory(12, R.string.id_AlertType_Advisory, R.drawable.alerts_few, 0xFF9575CD),
            new AlertCategory(14, R.string.id_AlertItem_Hurricane, R.drawable.alerts_hurricane, 0xFFAA00FF),
            new AlertCategory(15, R.string.id_AlertItem_Heat, R.drawable.alerts_hot, 0xFFFF1744),
            new AlertCategory(16, R.string.id_AlertItem_Solstice, R.drawable.alerts_day, 0xFFFFAB00)};
    public static boolean initialized = false;

    public final int weatherType;
    public final int titleResId;
    public final int iconId;
    public final int color;
    /**
     * Every user of the static category objects shares this field, and the last non-null settings
     * passed to find wins.
     */
    public MapWidgetSettings settings;

    public AlertCategory(int weatherType, int titleResId, int iconId, int color) {
        this.weatherType = weatherType;
        this.titleResId = titleResId;
        this.iconId = iconId;
        this.color = color;
    }

    // the category of a weather type, null when there is none (13, the alert lists' own filter, the default one: its list's Select all / Clear all)
    public static AlertCategory find(int weatherType, MapWidgetSettings settings) {
        for (AlertCategory category : all) {
            if (category.weatherType == weatherType) {
                // A null settings leaves the earlier one in place.
                if (settings != null) category.settings = settings;
                return category;
            }
        }
        return weatherType == 13 ? defaultCategory : null;
    }

    public static AlertCategory forWeatherType(int weatherType, MapWidgetSettings settings) {
        AlertCategory category = find(weatherType, settings);
        // Unlike find, this never returns null: type 17 gives the grey default category.
        return category != null ? category : defaultCategory;
    }

    public final String getTitle(MapWidgetSettings settings) {
        // The argument is not used; the text comes from the static resources of MapWidgetSettings.
        return MapWidgetSettings.resources.getString(titleResId);
    }

    public final int getColor() {
        return color;
    }

    // whether alerts of this kind are drawn on the map ("AlertCategory_<type>", on by default)
    public final boolean isVisible(int pass) {
        // pass is not used. With no settings, every category counts as shown; the default
        // category's key is AlertCategory_0.
        return settings == null || settings.options.getBoolean("AlertCategory_" + weatherType, true);
    }
}
