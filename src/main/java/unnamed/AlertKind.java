/*
 * Holds a fixed table of alert kinds, each pairing a numeric code with a title resource, an
 * optional type resource and a default weather type. A kind reads its text and its user-chosen
 * weather type through a MapWidgetSettings it is bound to. Binding happens through bindContext,
 * which looks the code up in the static table, or on the first getTitle or getDisplayName call
 * that gets non-null settings. The weather type is read once from the "WeatherType_<code>"
 * preference and cached; toggleType and setWeatherType change it, write it back and bump a shared
 * counter. Type 13 is handled apart, as an on/off filter stored under "AlertFilter_<code>".
 */
package unnamed;

import android.content.Context;

import com.Galrarel.Map.R;

import java.io.Serializable;

/**
 * Each instance is shared through the static table, so its cached title, cached type and bound
 * settings last for the whole process and are seen by every caller that looks the same code up.
 */
public final class AlertKind {
    public final int titleResId;            // title string resource
    /**
     * Only getWeatherType replaces the -1 sentinel with a stored value, and only when settings are
     * bound. setWeatherType overwrites it directly, after which the preference is no longer
     * reread.
     */
    public int cachedType;      // selected weather type, -1 = not loaded yet
    public int defaultType;    // default weather type
    public int code;     // alert code
    public static final AlertKind[] values;                // all alert kinds, looked up by code
    /**
     * Every method casts this to MapWidgetSettings, so it must hold either null or a
     * MapWidgetSettings. Once it is non-null, getTitle and getDisplayName never replace it.
     */
    public Object context;            // settings the kind is bound to
    public Serializable cachedTitle;               // cached title
    public int typeResId;              // alert type string resource
    /**
     * Static and shared by all kinds: setWeatherType increments it once for every actual change of
     * any kind's weather type, so its value only grows from 1.
     */
    public static int changeCount = 1;
    public static boolean enabled;

    /**
     * The cache fields start empty (null title, type -1), so nothing is read from resources or
     * preferences until a kind is bound and asked.
     */
    public AlertKind(int code, int titleResId, int typeResId, int defaultType) {
        cachedTitle = null;
        context = null;
        this.code = code;
        cachedType = -1;
        this.defaultType = defaultType;
        this.titleResId = titleResId;
        this.typeResId = typeResId;
    }

    /**
     * Returns true only when settings are non-null, the code is positive and a kind with that code
     * exists in the table. Only that kind is bound; the rest stay as they were.
     */
    public static boolean bindContext(int code, MapWidgetSettings settings) {
        if (settings != null) {
            if (code <= 0) {
                return false;
            }
            // The scan compares codes rather than indexing by code, because the table order does
            // not follow the codes everywhere. Code 126 sits at index 127 and code 127 at index
            // 126, so values[126] would give the wrong kind.
            AlertKind[] kinds = values;
            AlertKind kind = kinds[0];
            for (int i = 0; i < kinds.length; ++i) {
                // The loop stops at the first kind whose code matches, so only one entry is ever
                // bound per call.
                if (code == kinds[i].code) {
                    kind = kinds[i];
                    kind.context = settings;
                    break;
                }
            }
            // an unknown code falls back to the first kind, whose code is 0
            return kind != null && kind.code != 0;
        }
        // Null settings bind nothing, so the kind keeps any settings it already had.
        return false;
    }
    
    static {
        enabled = false;
        // Entries are built in code order from 0 to 153, except that 126 and 127 swap places.
        // Several codes share a title resource and differ only in their type resource or default
        // weather type. For example, 35, 36 and 37 use the same flash-flood title with three
        // different type resources.
        values = new AlertKind[]{
                new AlertKind(0, R.string.id_AlertItem_unknown, 0, 0),
                new AlertKind(1, R.string.id_AlertItem_911_Telephone_Outage, 0, 0),
                new AlertKind(2, R.string.id_AlertItem_Administrative, R.string.id_AlertType_Message, 0),
                new AlertKind(3, R.string.id_AlertItem_Air_Quality, R.string.id_AlertType_Alert, 7),
                new AlertKind(4, R.string.id_AlertItem_Air_Stagnation, R.string.id_AlertType_Advisory, 7),
                new AlertKind(5, R.string.id_AlertItem_Ashfall, R.string.id_AlertType_Advisory, 9),
                new AlertKind(6, R.string.id_AlertItem_Ashfall, R.string.id_AlertType_Warning, 9),
                new AlertKind(7, R.string.id_Avalanche, R.string.id_AlertType_Warning, 3),
                new AlertKind(8, R.string.id_Avalanche, R.string.id_AlertType_Watch, 3),
                new AlertKind(9, R.string.id_AlertItem_Beach_Hazards, R.string.id_AlertType_Statement, 6),
                new AlertKind(10, R.string.id_AlertItem_Blizzard, R.string.id_AlertType_Warning, 3),
                new AlertKind(11, R.string.id_AlertItem_Blizzard, R.string.id_AlertType_Watch, 3),
                new AlertKind(12, R.string.id_AlertItem_Blowing_Dust, R.string.id_AlertType_Advisory, 4),
                new AlertKind(13, R.string.id_AlertItem_Blowing_Snow, R.string.id_AlertType_Advisory, 3),
                new AlertKind(14, R.string.id_AlertItem_Brisk_Wind, R.string.id_AlertType_Advisory, 4),
                new AlertKind(15, R.string.id_AlertItem_Child_Abduction, R.string.id_AlertType_Emergency, 0),
                new AlertKind(16, R.string.id_AlertItem_Civil_Danger, R.string.id_AlertType_Warning, 0),
                new AlertKind(17, R.string.id_AlertItem_Civil_Emergency, R.string.id_AlertType_Message, 0),
                new AlertKind(18, R.string.id_AlertItem_Coastal_Flood, R.string.id_AlertType_Advisory, 2),
                new AlertKind(19, R.string.id_AlertItem_Coastal_Flood, R.string.id_AlertType_Statement, 2),
                new AlertKind(20, R.string.id_AlertItem_Coastal_Flood, R.string.id_AlertType_Warning, 2),
                new AlertKind(21, R.string.id_AlertItem_Coastal_Flood, R.string.id_AlertType_Watch, 2),
                new AlertKind(22, R.string.id_AlertItem_Dense_Fog, R.string.id_AlertType_Advisory, 11),
                new AlertKind(23, R.string.id_AlertItem_Dense_Smoke, R.string.id_AlertType_Advisory, 7),
                new AlertKind(24, R.string.id_AlertItem_Dust_Storm, R.string.id_AlertType_Warning, 7),
                new AlertKind(25, R.string.id_AlertItem_Earthquake, R.string.id_AlertType_Warning, 9),
                new AlertKind(26, R.string.id_AlertItem_Evacuation, R.string.id_AlertType_Immediate, 0),
                new AlertKind(27, R.string.id_AlertItem_Excessive_Heat, R.string.id_AlertType_Warning, 15),
                new AlertKind(28, R.string.id_AlertItem_Excessive_Heat, R.string.id_AlertType_Watch, 15),
                new AlertKind(29, R.string.id_AlertItem_Extreme_Cold, R.string.id_AlertType_Warning, 5),
                new AlertKind(30, R.string.id_AlertItem_Extreme_Cold, R.string.id_AlertType_Watch, 5),
                new AlertKind(31, R.string.id_AlertItem_Extreme_Fire, R.string.id_AlertType_Danger, 10),
                new AlertKind(32, R.string.id_AlertItem_Extreme_Wind, R.string.id_AlertType_Warning, 4),
                new AlertKind(33, R.string.id_Fire, R.string.id_AlertType_Warning, 10),
                new AlertKind(34, R.string.id_AlertItem_Fire_Weather, R.string.id_AlertType_Watch, 10),
                new AlertKind(35, R.string.id_AlertItem_Flash_Flood, R.string.id_AlertType_Statement, 2),
                new AlertKind(36, R.string.id_AlertItem_Flash_Flood, R.string.id_AlertType_Warning, 2),
                new AlertKind(37, R.string.id_AlertItem_Flash_Flood, R.string.id_AlertType_Watch, 2),
                new AlertKind(38, R.string.id_Flood, R.string.id_AlertType_Advisory, 2),
                new AlertKind(39, R.string.id_Flood, R.string.id_AlertType_Statement, 2),
                new AlertKind(40, R.string.id_Flood, R.string.id_AlertType_Warning, 2),
                new AlertKind(41, R.string.id_Flood, R.string.id_AlertType_Watch, 2),
                new AlertKind(42, R.string.id_Freeze, R.string.id_AlertType_Warning, 5),
                new AlertKind(43, R.string.id_Freeze, R.string.id_AlertType_Watch, 5),
                new AlertKind(44, R.string.id_AlertItem_Freezing_Drizzle, R.string.id_AlertType_Advisory, 5),
                new AlertKind(45, R.string.id_AlertItem_Freezing_Fog, R.string.id_AlertType_Advisory, 5),
                new AlertKind(46, R.string.id_AlertItem_Freezing_Rain, R.string.id_AlertType_Advisory, 5),
                new AlertKind(47, R.string.id_AlertItem_Freezing_Spray, R.string.id_AlertType_Advisory, 5),
                new AlertKind(48, R.string.id_AlertItem_Frost, R.string.id_AlertType_Advisory, 5),
                new AlertKind(49, R.string.id_AlertItem_Gale, R.string.id_AlertType_Warning, 4),
                new AlertKind(50, R.string.id_AlertItem_Gale, R.string.id_AlertType_Watch, 4),
                new AlertKind(51, R.string.id_AlertItem_Hard_Freeze, R.string.id_AlertType_Warning, 5),
                new AlertKind(52, R.string.id_AlertItem_Hard_Freeze, R.string.id_AlertType_Watch, 5),
                new AlertKind(53, R.string.id_AlertItem_Hazardous_Materials, R.string.id_AlertType_Warning, 0),
                new AlertKind(54, R.string.id_AlertItem_Hazardous_Seas, R.string.id_AlertType_Warning, 6),
                new AlertKind(55, R.string.id_AlertItem_Hazardous_Seas, R.string.id_AlertType_Watch, 6),
                new AlertKind(56, R.string.id_AlertItem_Hazardous_Weather, R.string.id_AlertType_Outlook, 0),
                new AlertKind(57, R.string.id_AlertItem_Heat, R.string.id_AlertType_Advisory, 15),
                new AlertKind(58, R.string.id_AlertItem_Heavy_Freezing_Spray, R.string.id_AlertType_Warning, 5),
                new AlertKind(59, R.string.id_AlertItem_Heavy_Freezing_Spray, R.string.id_AlertType_Watch, 5),
                new AlertKind(60, R.string.id_AlertItem_Heavy_Snow, R.string.id_AlertType_Warning, 3),
                new AlertKind(61, R.string.id_AlertItem_High_Surf, R.string.id_AlertType_Advisory, 6),
                new AlertKind(62, R.string.id_AlertItem_High_Surf, R.string.id_AlertType_Warning, 6),
                new AlertKind(63, R.string.id_AlertItem_High_Wind, R.string.id_AlertType_Warning, 4),
                new AlertKind(64, R.string.id_AlertItem_High_Wind, R.string.id_AlertType_Watch, 4),
                new AlertKind(65, R.string.id_AlertItem_Hurricane_Force_Wind, R.string.id_AlertType_Warning, 4),
                new AlertKind(66, R.string.id_AlertItem_Hurricane_Force_Wind, R.string.id_AlertType_Watch, 4),
                new AlertKind(67, R.string.id_AlertItem_Hurricane, R.string.id_AlertType_Statement, 14),
                new AlertKind(68, R.string.id_AlertItem_Hurricane, R.string.id_AlertType_Warning, 14),
                new AlertKind(69, R.string.id_AlertItem_Hurricane, R.string.id_AlertType_Watch, 14),
                new AlertKind(70, R.string.id_AlertItem_Hurricane_Wind, R.string.id_AlertType_Warning, 14),
                new AlertKind(71, R.string.id_AlertItem_Hurricane_Wind, R.string.id_AlertType_Watch, 14),
                new AlertKind(72, R.string.id_AlertItem_Hydrologic, R.string.id_AlertType_Advisory, 0),
                new AlertKind(73, R.string.id_AlertItem_Hydrologic, R.string.id_AlertType_Outlook, 0),
                new AlertKind(74, R.string.id_AlertItem_Ice_Storm, R.string.id_AlertType_Warning, 5),
                new AlertKind(75, R.string.id_AlertItem_Lake_Effect_Snow, R.string.id_AlertType_Advisory, 3),
                new AlertKind(76, R.string.id_AlertItem_Lake_Effect_Snow_and_Blowing_Snow, R.string.id_AlertType_Advisory, 3),
                new AlertKind(77, R.string.id_AlertItem_Lake_Effect_Snow, R.string.id_AlertType_Warning, 3),
                new AlertKind(78, R.string.id_AlertItem_Lake_Effect_Snow, R.string.id_AlertType_Watch, 3),
                new AlertKind(79, R.string.id_AlertItem_Lakeshore_Flood, R.string.id_AlertType_Advisory, 2),
                new AlertKind(80, R.string.id_AlertItem_Lakeshore_Flood, R.string.id_AlertType_Statement, 2),
                new AlertKind(81, R.string.id_AlertItem_Lakeshore_Flood, R.string.id_AlertType_Warning, 2),
                new AlertKind(82, R.string.id_AlertItem_Lakeshore_Flood, R.string.id_AlertType_Watch, 2),
                new AlertKind(83, R.string.id_AlertItem_Lake_Wind, R.string.id_AlertType_Advisory, 4),
                new AlertKind(84, R.string.id_AlertItem_Law_Enforcement, R.string.id_AlertType_Warning, 0),
                new AlertKind(85, R.string.id_AlertItem_Local_Area, R.string.id_AlertType_Emergency, 0),
                new AlertKind(86, R.string.id_AlertItem_Low_Water, R.string.id_AlertType_Advisory, 0),
                new AlertKind(87, R.string.id_AlertItem_Marine_Weather, R.string.id_AlertType_Statement, 6),
                new AlertKind(88, R.string.id_AlertItem_Nuclear_Power_Plant, R.string.id_AlertType_Warning, 0),
                new AlertKind(89, R.string.id_AlertItem_Radiological_Hazard, R.string.id_AlertType_Warning, 0),
                new AlertKind(90, R.string.id_AlertItem_Red_Flag, R.string.id_AlertType_Warning, 0),
                new AlertKind(91, R.string.id_AlertItem_Rip_Current, R.string.id_AlertType_Statement, 0),
                new AlertKind(92, R.string.id_AlertItem_Severe_Thunderstorm, R.string.id_AlertType_Warning, 11),
                new AlertKind(93, R.string.id_AlertItem_Severe_Thunderstorm, R.string.id_AlertType_Watch, 11),
                new AlertKind(94, R.string.id_AlertItem_Severe_Weather, R.string.id_AlertType_Statement, 11),
                new AlertKind(95, R.string.id_AlertItem_Shelter_In_Place, R.string.id_AlertType_Warning, 0),
                new AlertKind(96, R.string.id_AlertItem_Sleet, R.string.id_AlertType_Advisory, 5),
                new AlertKind(97, R.string.id_AlertItem_Sleet, R.string.id_AlertType_Warning, 5),
                new AlertKind(98, R.string.id_AlertItem_Small_Craft, R.string.id_AlertType_Advisory, 6),
                new AlertKind(99, R.string.id_Snow, R.string.id_AlertType_Advisory, 3),
                new AlertKind(100, R.string.id_AlertItem_Snow_and_Blowing_Snow, R.string.id_AlertType_Advisory, 3),
                new AlertKind(101, R.string.id_AlertItem_Special_Marine, R.string.id_AlertType_Warning, 6),
                new AlertKind(102, R.string.id_AlertItem_Special_Weather, R.string.id_AlertType_Statement, 11),
                new AlertKind(103, R.string.id_AlertItem_Storm, R.string.id_AlertType_Warning, 14),
                new AlertKind(104, R.string.id_AlertItem_Storm, R.string.id_AlertType_Watch, 14),
                new AlertKind(105, R.string.id_AlertItem_Test, 0, 0),
                new AlertKind(106, R.string.id_Tornado, R.string.id_AlertType_Warning, 1),
                new AlertKind(107, R.string.id_Tornado, R.string.id_AlertType_Watch, 1),
                new AlertKind(108, R.string.id_AlertItem_Tropical_Storm, R.string.id_AlertType_Warning, 14),
                new AlertKind(109, R.string.id_AlertItem_Tropical_Storm, R.string.id_AlertType_Watch, 14),
                new AlertKind(110, R.string.id_AlertItem_Tropical_Storm_Wind, R.string.id_AlertType_Warning, 14),
                new AlertKind(111, R.string.id_AlertItem_Tropical_Storm_Wind, R.string.id_AlertType_Watch, 14),
                new AlertKind(112, R.string.id_AlertItem_Tsunami, R.string.id_AlertType_Advisory, 6),
                new AlertKind(113, R.string.id_AlertItem_Tsunami, R.string.id_AlertType_Warning, 6),
                new AlertKind(114, R.string.id_AlertItem_Tsunami, R.string.id_AlertType_Watch, 6),
                new AlertKind(115, R.string.id_AlertItem_Typhoon, R.string.id_AlertType_Statement, 14),
                new AlertKind(116, R.string.id_AlertItem_Typhoon, R.string.id_AlertType_Warning, 14),
                new AlertKind(117, R.string.id_AlertItem_Typhoon, R.string.id_AlertType_Watch, 14),
                new AlertKind(118, R.string.id_AlertItem_Volcano, R.string.id_AlertType_Warning, 9),
                new AlertKind(119, R.string.id_AlertItem_Wind, R.string.id_AlertType_Advisory, 4),
                new AlertKind(120, R.string.id_AlertItem_Wind_Chill, R.string.id_AlertType_Advisory, 4),
                new AlertKind(121, R.string.id_AlertItem_Wind_Chill, R.string.id_AlertType_Warning, 4),
                new AlertKind(122, R.string.id_AlertItem_Wind_Chill, R.string.id_AlertType_Watch, 4),
                new AlertKind(123, R.string.id_AlertItem_Winter_Storm, R.string.id_AlertType_Warning, 11),
                new AlertKind(124, R.string.id_AlertItem_Winter_Storm, R.string.id_AlertType_Watch, 11),
                new AlertKind(125, R.string.id_AlertItem_Winter_Weather, R.string.id_AlertType_Advisory, 11),
                new AlertKind(127, R.string.id_AlertItem_AviationWeatherWarning, R.string.id_AlertType_Warning, 11),
                new AlertKind(126, R.string.id_AlertItem_BlackIce, R.string.id_AlertType_Alert, 5),
                new AlertKind(128, R.string.id_AlertItem_Rain, R.string.id_AlertType_Advisory, 11),
                new AlertKind(129, R.string.id_AlertItem_Rain, R.string.id_AlertType_Watch, 11),
                new AlertKind(130, R.string.id_AlertItem_Rain, R.string.id_AlertType_Warning, 11),
                new AlertKind(131, R.string.id_AlertItem_Severe_Thunderstorm, R.string.id_AlertType_Advisory, 11),
                new AlertKind(132, R.string.id_AlertItem_Dense_Fog, R.string.id_AlertType_Watch, 11),
                new AlertKind(133, R.string.id_AlertItem_Dense_Fog, R.string.id_AlertType_Warning, 11),
                new AlertKind(134, R.string.id_AlertItem_Severe_Weather, R.string.id_AlertType_Watch, 11),
                new AlertKind(135, R.string.id_AlertItem_Severe_Weather, R.string.id_AlertType_Warning, 11),
                new AlertKind(136, R.string.id_AlertItem_Severe_Weather, R.string.id_AlertType_Advisory, 11),
                new AlertKind(137, R.string.id_AlertItem_Rain, R.string.id_AlertType_Watch, 11),
                new AlertKind(138, R.string.id_AlertItem_Flash_Flood, R.string.id_AlertType_Advisory, 2),
                new AlertKind(139, R.string.id_AlertItem_Fire_Weather, R.string.id_AlertType_Advisory, 10),
                new AlertKind(140, R.string.id_AlertItem_Fire_Weather, R.string.id_AlertType_Warning, 10),
                new AlertKind(141, R.string.id_AlertItem_Tropical_Cyclone, R.string.id_AlertItem_Storm, 14),
                new AlertKind(142, R.string.id_AlertItem_Tropical_Cyclone, R.string.id_AlertItem_Depression, 14),
                new AlertKind(143, R.string.id_AlertItem_Tropical_Cyclone, R.string.id_AlertItem_Hurricane, 14),
                new AlertKind(144, R.string.id_AlertItem_Post_Tropical_Cyclone, R.string.id_AlertType_Watch, 14),
                new AlertKind(145, R.string.id_AlertItem_Tropical_Cyclone, R.string.id_AlertItem_Remnants, 14),
                new AlertKind(146, R.string.id_AlertItem_Tropical_Cyclone, R.string.id_AlertItem_MajorHurricane, 14),
                new AlertKind(147, R.string.id_AlertItem_Small_Craft_For_Hazardous_Seas, R.string.id_AlertType_Advisory, 6),
                new AlertKind(148, R.string.id_AlertItem_Solstice, R.string.id_AlertType_inform, 16),
                new AlertKind(149, R.string.id_AlertItem_Equinox, R.string.id_AlertType_inform, 16),
                new AlertKind(150, R.string.id_AlertItem_PolarNight, R.string.id_AlertType_inform, 16),
                new AlertKind(151, R.string.id_AlertItem_PolarDay, R.string.id_AlertType_inform, 16),
                new AlertKind(152, R.string.id_AlertItem_SolarEclipse, R.string.id_AlertType_inform, 16),
                new AlertKind(153, R.string.id_AlertItem_LunarEclipse, R.string.id_AlertType_inform, 16)};

    }



    /**
     * For weatherType 13 with settings bound, the answer comes from the "AlertFilter_<code>" flag,
     * which defaults to true. The kind's own weather type is not compared in that case.
     */
    public boolean matchesType(int weatherType){
        // Called before the 13 check on purpose, so the cached type is loaded as a side effect
        // even when the filter flag decides the result.
        int type = getWeatherType();
        if (weatherType == 13) {
            MapWidgetSettings ctx = (MapWidgetSettings) this.context;
            if (ctx != null) {
                String key = "AlertFilter_" + code;
                return ctx.options.getBoolean(key, true);
            }
        }
        // Without bound settings, getWeatherType yields 0, so an unbound kind matches only
        // weatherType 0. A query for 13 also falls through to this comparison.
        return type == weatherType;

    }



    /**
     * The title is built once per kind and then reused, so later changes to isModeTwo() or to
     * resources do not alter an already cached title. If neither the argument nor the stored
     * settings are set, nothing is built and null is returned.
     */
    public String getTitle(MapWidgetSettings context){
        if (context != null && this.context == null) {
            this.context = context;
        }
        // The settings object is only tested for null here; the strings come from the static
        // MapWidgetSettings.resources.
        if ((String) cachedTitle == null && this.context != null) {
            this.cachedTitle = MapWidgetSettings.resources.getString(titleResId);
            // A type resource of 0 (for example codes 0, 1 and 105), or the Alert type resource,
            // leaves the title as the bare item text. Any other type appends its text in lower
            // case.
            if (typeResId != 0 && typeResId != R.string.id_AlertType_Alert) {
                String typeText = MapWidgetSettings.resources.getString(typeResId).toLowerCase();
                String title = (String) cachedTitle;
                // Code 36 gives the text of id_AlertItem_Flash_Flood, then " - " (or a single
                // space in mode two), then the lower-cased text of id_AlertType_Warning.
                this.cachedTitle = MapWidgetSettings.isModeTwo()
                        ? (CommonHelpers.concat3(title, " ", typeText))
                        : ((CommonHelpers.concat3(title, " - ", typeText)));
            }
            // Keeps a null result from getString as "?", so the method does not build the title
            // again and return null on later calls.
            if (this.cachedTitle == null) this.cachedTitle = "?";
        }
        return (String) this.cachedTitle;
    }

    /**
     * Binds settings the same way getTitle does, before looking up the category. This way the
     * weather type used for the lookup can be read from preferences.
     */
    public String getDisplayName(MapWidgetSettings context){
        if (context != null && this.context == null) {
            this.context = context;
        }
        // When AlertCategory.find returns null, the plain title is returned with no parenthesised
        // suffix.
        AlertCategory category = AlertCategory.find(getWeatherType(), (MapWidgetSettings) this.context);
        // The result is the title followed by a space and the lower-cased category title in
        // parentheses.
        return category != null
                ? (getTitle(context) + " ("
                + category.getTitle(context).toLowerCase() + ")")
                : getTitle(context);
    }


    /**
     * Reads lazily. An unbound kind returns 0 without touching the cache, so a later bind still
     * loads the real stored value.
     */
    public int getWeatherType() {
        if (cachedType == -1) {

            MapWidgetSettings settings = (MapWidgetSettings) context;
            if (settings == null) return 0;


            String key = "WeatherType_" + code;
            // The preference key is "WeatherType_" plus the code, for example "WeatherType_36".
            // When nothing is stored, the table's defaultType is used, which is 2 for code 36.
            cachedType = settings.options.getInt(key, defaultType);


         }
    return cachedType;


        }



    /**
     * Called when the user checks or unchecks weatherType for this kind. The Android Context is
     * passed on only for writing preferences. With settings bound, type 13 changes only the filter
     * flag; every other type moves the kind's single stored type.
     */
    public  void toggleType(int weatherType, Context context, boolean isChecked ){

        int normal = defaultType;
        int alertCode = code;
        // Loaded before the 13 branch, so the comparisons below see the stored type even if type
        // 13 falls through.
        int type = getWeatherType();

        if(weatherType == 13){
             MapWidgetSettings ctx = (MapWidgetSettings) this.context;
            String key;
            // With no settings bound, a type 13 request skips the filter branch. It then goes
            // through the general logic below like any other type.
            if(ctx !=null){
                key=StringUtils.concat( alertCode, "AlertFilter_");
                // Writes the filter flag only when the requested state differs from the current
                // one, which avoids needless preference writes.
                if(ctx.options.getBoolean(key,true) !=isChecked)
                   ctx.setPreference(context,"AlertFilter_" + alertCode,isChecked);
                return;
            }
        }

        // Does nothing if the request already matches the state. That is, checking the current
        // type, or unchecking a type the kind does not have, changes nothing.
        if ((type == weatherType && isChecked) || (type != weatherType && !isChecked)) return;
        // Checking any type other than 12 simply makes it the kind's type.
        if (weatherType != 12 && isChecked) {
            setWeatherType(weatherType, context);
        } else if (weatherType != 12 && !isChecked && weatherType == normal) {
            setWeatherType(12, context);
        } else if (weatherType != 12 && !isChecked && weatherType != normal) {
            setWeatherType(normal, context);
        } else {
            if (isChecked) {
                setWeatherType(12, context);
            } else if (cachedType != normal) {

                setWeatherType(normal, context);
            }
        }
    }

            /**
             * Does nothing when the type is unchanged, so neither the counter nor the preference
             * changes. The cache is updated even when no settings are bound; in that case the new
             * value lives only in memory.
             */
            public void setWeatherType(int type, Context context){
                    if (type != cachedType) {

                        cachedType = type;

                        changeCount++;
                        MapWidgetSettings ctx = (MapWidgetSettings) this.context;
                        if(ctx != null) {
                            // Stores under "WeatherType_<code>", the same key getWeatherType
                            // reads. The options are saved with the given Context only when putInt
                            // returns true.
                            boolean flagged = ctx.options.putInt(type,
                                    "WeatherType_" + code) ;
                            if (flagged)
                                ctx.options.save(context,  false);
                            }
                        }
                    }

}
