package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Vibrator;

import com.Galrarel.Map.GalrarelWeatherArchive365View;
import com.Galrarel.Map.USARadarActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Set;

// Widget and map settings: colors, sizes, visibility flags and the current location.
public final class MapWidgetSettings extends WeatherWidgetBase {
    public static final String[] LANGUAGES = {"", "en", "de", "ru", "ko", "ja", "zh", "cs", "uk", "el", "es", "fr", "it", "nl",
            "pt", "ro", "hu", "pl", "sk", "tr", "lt", "fa", "bg"};
    public static String language = null;
    public static MapWidgetSettings instance = null;
    public static final int[] defaultModes = {0};
    public static final int[] MAP_MODES = {0, 7, 8, 1, 5, 6};
    public static final String[] MAP_TYPE_NAMES = {"Google map (day and night)", "Google map - day mode always",
            "Google map - night mode always", "Google satellite map", "Open Street Map", "Open Cycle Map",
            "MapQuest Open Aerial"};
    public static final String[] OSM_MAP_TYPE_NAMES = {"Open Street Map", "Open Cycle Map", "MapQuest Open Aerial"};
    public static final String[] GOOGLE_MAP_TYPE_NAMES = {"Google map (day and night)", "Google map - day mode always",
            "Google map - night mode always", "Google satellite map", "Google terrain", "Google hybrid"};
    public static boolean timeZoneCached = false;
    public static float densityScale = 0.0F;
    public static final long[] errorTimes = {0L, 0L};
    public static final HashMap valueCache = new HashMap<>(8);
    public static int languageIndex = -1;
    public static Resources resources = null;
    public LocationMapController locationHelper;
    public Point screenSize;
    public final DirtyFlag dirtyMap = new DirtyFlag();
    public final DirtyFlag dirtyRadar = new DirtyFlag();
    public final DirtyFlag dirtyAppWidgets = new DirtyFlag();
    public final DirtyFlag colorDirty = new DirtyFlag();
    public final DirtyFlag dirtyHeader = new DirtyFlag();
    public final DirtyFlag dirtyForecast = new DirtyFlag();
    public final DirtyFlag alertState = new DirtyFlag();
    public final UsaRadarItemList[] pageSlots = {null, null, null, null, null, null, null, null, null, null};
    public ArrayList cities = new ArrayList<>();
    public final Preferences options;
    public int selectedTab;
    public boolean fahrenheit;
    public int chartHeight;
    public int graphLeft;
    public int clockType;
    public int clockColor;
    public int defaultTextColor;
    public int defaultColor;
    public int backgroundColor;
    public int bkColorNight;
    public int refreshMinutes;
    public int clockBackgroundTransparent;
    public int clockHourColor;
    public int clockMinuteColor;
    public int clockTextSize1;
    public int chartTextSize;
    public int labelSize;
    public boolean archiveEnabled;
    public int alarmId;
    public Vibrator vibrator;
    public final int maxHistory;
    public String activationKey;
    public ArrayList alertList;
    public ArrayList clockActivityNames;
    public long lastUpdateTime;
    public int screenWidth;
    public int screenHeight;
    public WidgetFactory clockElement;
    public WidgetFactory radarElement;
    public WidgetFactory humidityElement;
    public WidgetFactory clockWidgets;
    public WidgetFactory airQualityWidgets;
    public WidgetFactory alertWidgets;
    public WidgetFactory dailyChart;
    public WidgetFactory alertChart;
    public WidgetFactory currentTiles;
    public WidgetFactory feelsLikeChart;
    public WidgetFactory radarLegendElement;
    public int hourFormat;
    public int extendedDescription;
    public int displaySizeMode;
    public boolean loaded;
    public boolean dataReady;
    public boolean alertsEnabled;
    public boolean hasAlert;
    public boolean showSecondHand;
    public int darkTheme;
    public WeatherSource weatherSource;
    public int alertColor;
    public int forecastViewDefault;
    public int connectionType;
    public int chartWidthMinutes;
    public int earthQuakeDistanceMax;
    public int clockMinuteSize;
    public DashPathEffect dashEffect;

    public static void loadLocalizedNames() {
        if (!timeZoneCached) {
            timeZoneCached = true;
            StringBuilder sb = new StringBuilder("Google - ");
            ResourceStrings.append(resources, com.Galrarel.Map.R.string.id_Day_0_0_198, sb, "/");
            String str = ResourceStrings.appendAndBuild(resources, com.Galrarel.Map.R.string.id_Night_0_0_151, sb);
            String[] googleNames = GOOGLE_MAP_TYPE_NAMES;
            googleNames[0] = str;
            String[] mapNames = MAP_TYPE_NAMES;
            mapNames[0] = str;

            StringBuilder sb2 = new StringBuilder("Google - ");
            mapNames[1] = googleNames[1] = ResourceStrings.appendAndBuild(resources, com.Galrarel.Map.R.string.id_Day_0_0_198, sb2);

            StringBuilder sb3 = new StringBuilder("Google - ");
            mapNames[2] = googleNames[2] = ResourceStrings.appendAndBuild(resources, com.Galrarel.Map.R.string.id_Night_0_0_151, sb3);

            String satellite = resources.getString(com.Galrarel.Map.R.string.id_satellite);
            mapNames[3] = googleNames[3] = MathUtils.concat("Google ", satellite);

            String mapQuestName = mapNames[6] = MathUtils.concat("MapQuest ", satellite);
            OSM_MAP_TYPE_NAMES[2] = mapQuestName;

            StringBuilder sb5 = new StringBuilder("Google ");
            googleNames[4] = ResourceStrings.appendAndBuild(resources, com.Galrarel.Map.R.string.id_terrain, sb5);
        }
    }

    public static int getIconId(int id, int paint, int textSize) {
        if (id >= 0 && id <= 8) {
            int[] ids;
            if (textSize < 26 && paint == 1) {
                ids = ICON_IDS_01_24;
            } else if (textSize < 40 && paint == 1) {
                ids = ICON_IDS_01;
            } else if (textSize < 200 && paint == 1) {
                ids = ICON_IDS_01_2X;
            } else
            if (textSize < 26) {
                ids = ICON_IDS_DEFAULT;
            } else {
                ids = ICON_IDS_2X;
            }

            return ids[id];
        }

        return com.Galrarel.Map.R.drawable.moon;
    }

    public static String getPressureUnitName(int unit) {
        if (unit != 0) {
            if (unit != 1) {
                if (unit != 2) {
                    if (unit != 3) {
                        return "";
                    }
                    return resources.getString(com.Galrarel.Map.R.string.id_mmHg_0_0_106);
                }
                return resources.getString(com.Galrarel.Map.R.string.id_hPa_0_0_132);
            }
            return resources.getString(com.Galrarel.Map.R.string.id_mBar_0_0_131);
        }
        return resources.getString(com.Galrarel.Map.R.string.id_inHg_0_0_130);
    }

    public static String getLanguage() {
        String cached = language;
        if (cached != null) {
            return cached;
        }
        Locale locale = Locale.getDefault();
        String code = "en";
        if (locale == null) {
            language = "en";
        } else if ((language = locale.getLanguage()) == null) {
            language = "en";
        }
        String current = language;
        if (current == null) {
            current = "en";
        }
        int length = current.length();
        int index = 1;
        if (length >= 1) {
            code = current;
        }
        // Index of the language in LANGUAGES, 0 when it is not listed
        while (true) {
            if (index >= 23) {
                index = 0;
                break;
            }
            if (code.compareTo(LANGUAGES[index]) == 0) {
                break;
            }
            index++;
        }
        languageIndex = index;
        return language;
    }

    public static String removeWord(String text, String word, boolean[] found, int index) {
        if (text.indexOf(word.concat(" ")) >= 0) {
            found[index] = true;
            return text.replaceFirst(word.concat(" "), "");
        }
        if (text.indexOf(" ".concat(word)) >= 0) {
            found[index] = true;
            text = text.replaceFirst(" ".concat(word), "");
        }
        return text;
    }

    public static boolean isModeOne() {
        return getRegionMode() == 1;
    }

    public static boolean isModeTwo() {
        return getRegionMode() == 2;
    }

    public static int getForecastLimit(int forecastView, int daysCount) {
        if (forecastView != 0) {
            if (forecastView != 1) {
                if (forecastView != 2) {
                    return 1;
                }
                return 9;
            }
            return 23;
        }
        if (daysCount > 1) {
            return daysCount;
        }
        return 1;
    }

    public static boolean isModeFive() {
        return getRegionMode() == 5;
    }

    public static BaseActivity getCurrentActivity() {
        int mode = AppConstants.mode;
        BaseActivity staticThis = BaseActivity.getStaticThis();
        if (staticThis != null) {
            return staticThis;
        }
        return USARadarActivity.getContextStatic();
    }

    public static int getForecastTitleId(int forecastView) {
        if (forecastView != 1) {
            if (forecastView != 2) {
                return com.Galrarel.Map.R.string.id_Now_0_0_104;
            }
            return com.Galrarel.Map.R.string.id_10_day_trend_0_0_419;
        }
        return com.Galrarel.Map.R.string.id_Hour_by_Hour_0_0_278;
    }

    public static boolean isModeFour() {
        return getRegionMode() == 4;
    }

    public static boolean isAnyLayerShown(int widgetId, int source) {
        return instance.isRadarLayerOn(widgetId, source) || instance.isSatelliteLayerOn(widgetId, source)
                || instance.isSnowLayerOn(widgetId, source) || instance.isLightningLayerOn(widgetId, source)
                || instance.isQuakeLayerOn(widgetId, source) || instance.isFireLayerOn(widgetId, source)
                || instance.isHurricaneLayerOn(widgetId, source) || instance.isTemperatureLayerOn(widgetId, source)
                || instance.isCloudLayerOn(widgetId, source) || instance.getAlertLayerMode() == 1
                || instance.isWarningLayerOn(widgetId, source);
    }

    public static Resources getAppResources() {
        return resources;
    }

    public static void invalidateAppWidgets() {
        instance.dirtyAppWidgets.dirty = true;
    }

    public static String getResourceString(int resourceId) {
        return resources.getString(resourceId);
    }

    public static void updateWidgetAndStartService(Context context) {
        if (context == null) {
            int level = AppLogState.level;
            AppLog.log("UpdateWidgetAndStartService with null context", true);
            return;
        }
        WidgetService.updateRequested = true;
    }

    public static boolean updateWidgets(int period, WidgetUpdateInfo info, AppWidgetManager manager, Context context) {
        boolean updated = false;
        try {
            if (period == 1) {
                for (Integer widgetId : (Set<Integer>) WidgetFactory.secondWidgets.keySet()) {
                    int id = widgetId;
                    if (((WidgetFactory) WidgetFactory.secondWidgets.get(widgetId)).update(id, info, manager, context)) {
                        updated = true;
                    }
                }
                return updated;
            }
            if (period == 60) {
                long lastSecondUpdate = System.currentTimeMillis();
                for (Integer widgetId : (Set<Integer>) WidgetFactory.minuteWidgets.keySet()) {
                    int id = widgetId;
                    if (((WidgetFactory) WidgetFactory.minuteWidgets.get(widgetId)).update(id, info, manager, context)) {
                        updated = true;
                    }
                    // Keep the per-second widgets running while a long update goes on
                    if (System.currentTimeMillis() > lastSecondUpdate + 1000L) {
                        for (Integer secondWidgetId : (Set<Integer>) WidgetFactory.secondWidgets.keySet()) {
                            int secondId = secondWidgetId;
                            ((WidgetFactory) WidgetFactory.secondWidgets.get(secondWidgetId)).update(secondId, info, manager, context);
                        }
                        lastSecondUpdate = System.currentTimeMillis();
                    }
                }
                return updated;
            }
            if (period == 3600) {
                long lastSecondUpdate = System.currentTimeMillis();
                for (Integer widgetId : (Set<Integer>) WidgetFactory.hourWidgets.keySet()) {
                    int id = widgetId;
                    if (((WidgetFactory) WidgetFactory.hourWidgets.get(widgetId)).update(id, info, manager, context)) {
                        updated = true;
                    }
                    // Keep the per-second widgets running while a long update goes on
                    if (System.currentTimeMillis() > lastSecondUpdate + 1000L) {
                        for (Integer secondWidgetId : (Set<Integer>) WidgetFactory.secondWidgets.keySet()) {
                            int secondId = secondWidgetId;
                            ((WidgetFactory) WidgetFactory.secondWidgets.get(secondWidgetId)).update(secondId, info, manager, context);
                        }
                        lastSecondUpdate = System.currentTimeMillis();
                    }
                }
                return updated;
            }
            return false;
        } catch (Exception e) {
            return true;
        }
    }

    public static boolean isRecentError(int idx) {
        if (idx >= 0 && idx < 2) {
            long[] errorTimestamps = MapWidgetSettings.errorTimes;
            if (errorTimestamps[idx] != 0L) {
                long timeDiff = System.currentTimeMillis() - errorTimestamps[idx];
                if (timeDiff >= 0L && timeDiff <= 30000L) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void vibrate() {
        Vibrator vibrator = this.vibrator;
        if (vibrator != null && loaded) {
            vibrator.vibrate(maxHistory);
        }
    }

    public final boolean isForecastEnabled() {
        if (this.extendedDescription < 0) {
            if (isModeOne()) return true;
            else return false;
        }
        return (this.extendedDescription != 0);
    }

    public final boolean isShowTime(int widgetId, boolean ignoreLimit) {
        if (!ignoreLimit && isLimitedMode()) {
            return false;
        }
        if (widgetId == -1) {
            return true;
        }
        return MathUtils.getBoolean("ShowTime_", widgetId, options, true);
    }

    public final int getWidgetBackgroundColor(int widgetId, boolean night) {
        String key = KeyUtils.key(widgetId, "widgetBkColor_");
        int defaultColor = night ? bkColorNight : backgroundColor;
        return options.getInt(key, defaultColor);
    }

    public final void reportAdsColor(int color) {
        saveInt(null, color, "AdsColorReport");
    }

    public final int dpToPx(int dp) {
        if (densityScale == 0.0F) {
            densityScale = getDensity();
        }
        int px = (int) (dp * densityScale + 0.5F);
        if (px < 1) {
            return 1;
        }
        return px;
    }

    public final boolean isShowFeelsLike(int widgetId) {
        return MathUtils.getBoolean("FeelLiks_", widgetId, options, false);
    }

    public final boolean isShowWind(int widgetId, int widgetType) {
        boolean defaultValue;
        if (widgetType != 10 && widgetType != 9) {
            defaultValue = true;
        } else {
            defaultValue = false;
        }
        if (widgetId == -1) {
            return defaultValue;
        }
        return MathUtils.getBoolean("ShowWind_", widgetId, options, defaultValue);
    }

    public final int getTransparency(int index, boolean fullBackground) {
        int defaultOpacity = fullBackground ? this.clockBackgroundTransparent : this.refreshMinutes;
        if (index == 0) {
            defaultOpacity = 0;
        }

        String key = "widgetTrasnparent_" + index;
        return this.options.getInt(key, defaultOpacity);
    }

    public final void reportAdsRewardedColor(int color) {
        saveInt(null, color, "AdsColorRewardedVideo");
    }

    public final float dpToPx(float dp) {
        if (densityScale == 0.0F) {
            densityScale = getDensity();
        }
        return dp * densityScale + 0.5F;
    }

    public final int getForecastViewPosition(int forecastView) {
        Preferences prefs = this.options;
        if (forecastView == 1) return prefs.getInt("ForecastViewPositionHH", 0);
        if (forecastView == 2) return prefs.getInt("ForecastViewPosition10", 0);
        if (forecastView == 0) return this.forecastViewDefault;
        return 0;
    }

    public final boolean isShowWindText(int widgetId) {
        if (widgetId == -1) {
            return false;
        }
        return MathUtils.getBoolean("ShowWindText_", widgetId, options, false);
    }

    public final int getBorderColor(int widgetId) {
        int widgetType = getWidgetType(widgetId, -1);
        int defaultColor = widgetType != 17 && widgetType != 18 && widgetType != 19 ? 0 : -1;
        String key = "BorderColor_" + widgetId;
        return options.getInt(key, defaultColor);
    }

    public final void reportAdsSubscriptionColor(int color) {
        saveInt(null, color, "AdsColorSubscription");
    }

    public final void cycleForecastView(int direction, int daysCount) {
        int position = 0;
        int forecastView = getForecastMode(0);
        if (forecastView != 1 && forecastView != 2) {
            return;
        }
        int currentPosition = getForecastViewPosition(forecastView);
        if (direction >= 0) {
            int nextPosition = currentPosition + 1;
            if (nextPosition < getForecastLimit(forecastView, daysCount)) {
                position = nextPosition;
            }
        } else {
            position = currentPosition - 1;
            if (position < 0) {
                position = getForecastLimit(forecastView, daysCount) - 1;
            }
        }
        saveForecastViewPosition(position, forecastView);
    }

    public final boolean isSmallIcons() {
        return getWidgetBoolean("SmallIcons", 0, false);
    }

    public final boolean isBorderTransparent(int widgetId) {
        return Color.alpha(getBorderColor(widgetId)) == 0;
    }

    public final void reportAdsRewardedVideo(boolean success) {
        saveBoolean(null, "AdsRewaredVideo", success);
    }

    public final boolean isIntervalElapsed() {
        if (!isLimitedMode()) {
            return false;
        }
        long now = System.currentTimeMillis();
        String[] adKeys = AdsConfig.KEYS;
        if (!isAfterDelay(now, -1L)) {
            return false;
        }
        if (!isAfterDelay(now, AdsState.lastShowTime)) {
            return false;
        }
        int mode = AppConstants.mode;
        if (!isAfterDelay(now, -1L)) {
            return false;
        }
        return true;
    }

    public final int getForecastViewType() {
        return options.getInt("ForecastViewType", 1);
    }

    public final int getHourHandColor(int widgetId) {
        int defaultColor = widgetId == 0 ? instance.clockColor : clockHourColor;
        String key = "widgetHourColor_" + widgetId;
        return options.getInt(key, defaultColor);
    }

    public final boolean isForecastDisplayed(int widgetId) {
        if (widgetId == 0) {
            int forecastView = getForecastMode(widgetId);
            if (forecastView != 0 && (isForecastViewLocked() || getForecastViewPosition(forecastView) != 0)) {
                return true;
            }
        }
        return false;
    }

    public final String getWidgetString(int widgetId, String key, String defaultValue) {
        String fullKey = key + widgetId;
        return options.getString(fullKey, defaultValue);
    }

    public final int getMinuteHandColor(int widgetId) {
        int defaultColor = widgetId == 0 ? instance.clockColor : clockMinuteColor;
        String key = "widgetMinuteColor_" + widgetId;
        return options.getInt(key, defaultColor);
    }

    public final void setArchive365Step(int step, Context context) {
        if (step >= 1 && step <= 31) {
            saveWidgetInt(context, step, 0, "Archive365Step");
            int viewCount = GalrarelWeatherArchive365View.viewCount;
            ArchiveViewBase.needsRedraw = true;
        }
    }

    public final int getSubscriptionMonth() {
        return this.options.getInt("SubscriptionMonth", 3);
    }

    public final int getClockType(int widgetId) {
        String key = KeyUtils.key(widgetId, "WidgetClockType_");
        int clockType = this.clockType;
        return options.getInt(key, clockType);
    }

    public final void setClockNames(Context context, int widgetId, String nextName, String currentName, String previousName) {
        if (nextName != null && currentName != null && previousName != null && nextName.length() != 0
                && currentName.length() != 0 && previousName.length() != 0) {
            saveWidgetString("ClockPN", previousName, widgetId, null);
            saveWidgetString("ClockCN", currentName, widgetId, null);
            saveWidgetString("ClockNN", nextName, widgetId, context);
        }
    }

    public final int getGmtMinutesError() {
        Preferences options = this.options;
        if (options.getInt("GMTMinutesErrorTZ1", 0) != getTimeZoneOffset()) {
            return 0;
        }
        return options.getInt("GMTMinutesError1", 0);
    }

    public final int getSunCircleSize(int widgetId) {
        return getWidgetInt(widgetId, getWidgetBoolean("ShowSunOnClock", 0, true) ? instance.dpToPx(3) : 0, "SunCircleSize");
    }

    public final boolean isShowDescription(int widgetId) {
        return MathUtils.getBoolean("widgetDescription_", widgetId, options, true);
    }

    public final void setColor(int color, Context context, int colorIndex) {
        Preferences options = this.options;
        switch (colorIndex) {
            case 1:
                saveWidgetInt(context, color, 0, "BkColorTop");
                return;
            case 2:
                saveWidgetInt(context, color, 0, "BkColorBottom");
                return;
            case 3:
                if (this.clockColor == color) {
                    break;
                }
                this.clockColor = color;
                refreshWidgets(context, true);
                return;
            case 4:
                {
                    options.putInt(color, "widgetSecondColor_0");
                    refreshWidgets(context, true);
                    return;
                }
            case 5:
                {
                    options.putInt(color, "widgetMinuteColor_0");
                    refreshWidgets(context, true);
                    return;
                }
            case 6:
                {
                    options.putInt(color, "widgetHourColor_0");
                    refreshWidgets(context, true);
                    return;
                }
            case 7:
                saveWidgetInt(context, color, 0, "BarometerColor");
                return;
            case 8:
                saveWidgetInt(context, color, 0, "BarometerColorAlert");
                return;
            case 9:
                saveWidgetInt(context, color, 0, "ColorTempZero");
                return;
            case 10:
                saveWidgetInt(context, color, 0, "ColorTempAboveZero");
                return;
            case 11:
                saveWidgetInt(context, color, 0, "ColorTempBelowZero");
                return;
            case 12:
                saveWidgetInt(context, color, 0, "ColorAlert");
                return;
            case 13:
                {
                    options.putInt(color, "BorderColor_0");
                    refreshWidgets(context, true);
                    return;
                }
            case 14:
                saveWidgetInt(context, color, 0, "ColorMenu");
                return;
            case 15:
                saveWidgetInt(context, color, 0, "ColorClock");
                return;
            case 16:
                saveWidgetInt(context, color, 0, "ColorSunRise");
                return;
            case 17:
                saveWidgetInt(context, color, 0, "ColorSunSet");
                return;
            default:
                break;
        }
    }

    public final boolean isGoesEnabled(int paintWidget, int sourceWidget) {
        if (sourceWidget != 4 || isForecastDisplayed(paintWidget)) {
            return false;
        }
        return getWidgetSourceBoolean(false, "GoesEnable", paintWidget, sourceWidget);
    }

    public final boolean isLargeScreen() {
        if (Math.max(this.screenWidth, this.screenHeight) > 700) {
            int sizeMode = this.displaySizeMode;
            if (sizeMode < 0 ? this.options.getFloat("PhoneDisplaySize", 4.0F) > 7.5F : sizeMode != 0) {
                return true;
            }
        }

        return false;
    }

    public final boolean isWidgetHidden(int widgetId) {
        return getWidgetBoolean("WidgetHide", widgetId, false);
    }

    public final void setTempOnMapColor(int color, int temperature, Context context, boolean satellite) {
        if (satellite) {
            if (temperature == 0) {
                saveInt(context, color, "TempOnMapZeroSat");
                return;
            }
            if (temperature > 0) {
                saveInt(context, color, "TempOnMapAboveSat");
                return;
            }
            saveInt(context, color, "TempOnMapBelowSat");
            return;
        }
        if (temperature == 0) {
            saveInt(context, color, "TempOnMapZeroNoSat");
            return;
        }
        if (temperature > 0) {
            saveInt(context, color, "TempOnMapAboveNoSat");
            return;
        }
        saveInt(context, color, "TempOnMapBelowNoSat");
    }

    public final int getTenDayMode() {
        boolean landscape = isLandscape();
        Preferences options = this.options;
        int mode;
        if (landscape) {
            mode = options.getInt("tenDayMode_l", -1);
        } else {
            mode = options.getInt("tenDayMode_p", -1);
        }
        if (mode == -1) {
            return options.getInt("tenDayMode", 0);
        }
        return mode;
    }

    public final int getHDayNumber(int widgetId) {
        Preferences options = this.options;
        if (widgetId == 0) {
            int number;
            if (isLandscape()) {
                number = options.getInt("HDayNumber_l", -1);
            } else {
                number = options.getInt("HDayNumber_p", -1);
            }
            if (number != -1) {
                return number;
            }
        }
        return options.getInt("HDayNumber_" + widgetId, 24);
    }

    public final String formatTemperature(Integer temperature) {
        if (temperature.intValue() == -1000) {
            return "";
        }
        return new StringBuilder().append(temperature.toString()).append(fahrenheit ? "\u00b0F" : "\u00b0C").toString();
    }

    public final boolean isShowNextDay(int widgetId) {
        return MathUtils.getBoolean("widgetNextDay_", widgetId, options, false);
    }

    public final void setCurrentConditionsMode(int mode) {
        if (mode > 2) {
            mode = 0;
        }
        boolean landscape = isLandscape();
        Preferences options = this.options;
        if (landscape) {
            options.putInt(mode, "CurrentConditionsMode_l");
            return;
        }
        options.putInt(mode, "CurrentConditionsMode_p");
    }

    public final boolean is24Hour() {
        return hourFormat == 24;
    }

    public final int getHourByHourMode() {
        boolean landscape = isLandscape();
        Preferences options = this.options;
        int mode;
        if (landscape) {
            mode = options.getInt("HHMode_l", -1);
        } else {
            mode = options.getInt("HHMode_p", -1);
        }
        if (mode == -1) {
            return options.getInt("HHMode", 0);
        }
        return mode;
    }

    public final boolean isShowNextNextDay(int widgetId) {
        return MathUtils.getBoolean("widgetNextNextDay_", widgetId, options, false);
    }

    public final void setCurrentLocation(LatLng loc, USARadarActivity el, GoogleMap mapEl) {
        if (loc != null && !Double.isNaN(loc.longitude) && !Double.isNaN(loc.latitude)) {
            PointF curPoint = new PointF((float) loc.longitude, (float) loc.latitude);
            float x = curPoint.x;
            float y = curPoint.y;
            float defaultLongitude = isModeTwo() ? 13.411F : getRegionMode() == 3 ? 37.616F : -74.006F;
            Preferences options = this.options;
            float lastX = options.getFloat("LastX", defaultLongitude);
            float lastY = options.getFloat("LastY", isModeTwo() ? 52.524F : getRegionMode() == 3 ? 55.752F : 40.714F);
            if (x != lastX || y != lastY) {
                try {
                    Projection projection = mapEl != null ? mapEl.getProjection() : null;
                    Point point = projection != null ? projection.toScreenLocation(new LatLng(y, x)) : null;

                    boolean changed = true;
                    if (point != null) {
                        boolean first = this.screenSize == null;
                        if (first) {
                            this.screenSize = point;
                        }

                        Point lastPoint = this.screenSize;
                        if (lastPoint.x == point.x && lastPoint.y == point.y && !first) {
                            changed = false;
                        } else {
                            lastPoint.x = point.x;
                            lastPoint.y = point.y;
                            this.dirtyHeader.dirty = true;
                            this.dirtyForecast.dirty = true;
                        }
                    }

                    this.saveFloat("LastX", x, (Context) null);
                    this.saveFloat("LastY", y, (Context) (changed ? el : null));
                    if (changed) {
                        RefreshManager.getInstance(this).requestRefresh("setCurrentLocation");
                        return;
                    }
                } catch (Throwable e) {
                    AppLog.logException("GalrarelWeatherCityList", "setCurrentLocation", e);
                }
            }
        }
    }

    public final boolean isHour24Button() {
        return options.getBoolean("Hour24Button", true);
    }

    public final String getTemperatureUnit() {
        if (fahrenheit) {
            return "\u00b0F";
        }
        return "\u00b0C";
    }
}
