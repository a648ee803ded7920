/*
 * Holds the app's options and shared runtime state behind one lazily created static instance:
 * getInstance builds it, loadFast reads the options store and the saved cities, and save and
 * saveOptions write them back. Most getters build a key from a prefix and a widget id, or use the
 * "%s_%d_%d" form with a prefix, mode and index, and read the store with a per-key default; most
 * setters save only when the stored value changed. Setters that affect drawing set the public
 * DirtyFlag fields, which the map and widget views read. Static helpers cover unit conversion and
 * unit names, weather icon lookup, language detection and translation from raw resource files,
 * error timestamps and widget update passes. The static resources field is set by the constructor
 * or initStatic, and the string helpers need it before they run.
 */
package unnamed;

import android.app.UiModeManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Vibrator;
import android.text.TextUtils;
import com.Galrarel.Map.GalrarelWeatherBarometerWidget11;
import com.Galrarel.Map.GalrarelWeatherClockWidget;
import com.Galrarel.Map.GalrarelWeatherClockWidget14;
import com.Galrarel.Map.GalrarelWeatherClockWidget21;
import com.Galrarel.Map.GalrarelWeatherClockWidget22;
import com.Galrarel.Map.GalrarelWeatherClockWidget33;
import com.Galrarel.Map.GalrarelWeatherClockWidget34;
import com.Galrarel.Map.GalrarelWeatherClockWidget41;
import com.Galrarel.Map.GalrarelWeatherClockWidget42;
import com.Galrarel.Map.GalrarelWeatherClockWidget43;
import com.Galrarel.Map.GalrarelWeatherClockWidget52;
import com.Galrarel.Map.GalrarelWeatherClockWidget55;
import com.Galrarel.Map.GalrarelWeatherCurrentConditionsWidget11;
import com.Galrarel.Map.GalrarelWeatherEarthQuakeWidget11;
import com.Galrarel.Map.GalrarelWeatherMoonWidget11;
import com.Galrarel.Map.GalrarelWeatherTimeWidget11;
import com.Galrarel.Map.GalrarelWeatherTodayWidget11;
import com.Galrarel.Map.GalrarelWeatherTomorrowWidget11;
import com.Galrarel.Map.GalrarelWeatherWidget22;
import com.Galrarel.Map.GalrarelWeatherWindWidget11;
import com.Galrarel.Map.GalrarelWeatherArchive365View;
import com.Galrarel.Map.R;
import com.Galrarel.Map.USARadarActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.LatLng;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeMap;

public final class MapWidgetSettings extends MemoryStats {

    /**
     * Redraw flags. Setters set .dirty to true, and the views that draw each part read them.
     * Several public names further down hold the same objects under other names.
     */
    public final DirtyFlag currentWeatherState = new DirtyFlag();
    public final DirtyFlag colorDirty = new DirtyFlag();
    public final DirtyFlag dailyState = new DirtyFlag();
    public final DirtyFlag dirtyMap = new DirtyFlag();
    public final DirtyFlag alertState = new DirtyFlag();
    public final DirtyFlag dirtyRadar = new DirtyFlag();
    public final DirtyFlag dirtyHeader = new DirtyFlag();
    public final DirtyFlag dirtyForecast = new DirtyFlag();
    public final DirtyFlag dirtySun = new DirtyFlag();
    public final DirtyFlag dirtyMoon = new DirtyFlag();
    // what changed for the map since USARadarActivity last looked (read with getAndReset)
    public final DirtyFlag alertChanged = new DirtyFlag();
    public final DirtyFlag buttonsChanged = new DirtyFlag();
    /**
     * Each alias field holds the very same DirtyFlag object as the field it is assigned from.
     * Marking dirtySun, dirtyRadar, alertState, dirtyForecast or colorDirty therefore also shows
     * through flashChanged, iconsChanged, iconsOptionsChanged, locationChanged or radarChanged.
     */
    public final DirtyFlag flashChanged = dirtySun; // the map's flash view: the lightning picks (Options' Lightning box, the duration) mark dirtySun
    public final DirtyFlag iconsChanged = dirtyRadar; // the map's temperatures (the places' view): the forecast hour shown, sea temperatures loaded and their source mark dirtyRadar
    public final DirtyFlag iconsDataChanged = new DirtyFlag();
    public final DirtyFlag iconsOptionsChanged = alertState; // the map's "highs lows": the places' options and loader mark alertState
    public final DirtyFlag layersChanged = new DirtyFlag();
    public final DirtyFlag locationChanged = dirtyForecast; // the map's location view (buttons, location mark, scale): the location-mark box and setRadarButtons mark dirtyForecast
    public final DirtyFlag quakesChanged = new DirtyFlag();
    public final DirtyFlag radarChanged = colorDirty; // the map's radar view: the tiles and frames loaded and the map transparency mark colorDirty

    /**
     * There are two error slots, 0 and 1. errorTimes holds when setErrorState last raised each
     * slot (0 while it is clear) and errorMessages holds the text. isRecentError treats a raise
     * within the last 30 seconds as current.
     */
    public static final long[] errorTimes = {0L, 0L};
    public static final String[] errorMessages = {null, null};

    /**
     * The options store is built by the constructor with its file and backup names but stays
     * unread until loadFast loads it.
     */
    public final PreferencesStorage options;
    /**
     * getInstance assigns this field. Many static helpers dereference it directly, so they need
     * getInstance to have run first.
     */
    public static MapWidgetSettings instance = null;

    // reentrance counter passed to ManagedThread.acquire while the instance is being created
    public static final int[] defaultModes = new int[1];

    /**
     * Each of these icon sets has eight drawables, picked by getIconId with an id from 0 to 7. The
     * 01, 01_24 and 01_2X sets serve icon style 1 at growing sizes. DEFAULT and 2X serve the other
     * styles, below and from 26 px.
     */
    public static final int[] ICON_IDS_DEFAULT = new int[]{
            R.drawable.mpicon_0, R.drawable.mpicon_1, R.drawable.mpicon_2, R.drawable.mpicon_3,
            R.drawable.mpicon_4, R.drawable.mpicon_5, R.drawable.mpicon_6, R.drawable.mpicon_7};

    public static final int[] ICON_IDS_01 = new int[]{
            R.drawable.mpicon_01, R.drawable.mpicon_11, R.drawable.mpicon_21, R.drawable.mpicon_31,
            R.drawable.mpicon_41, R.drawable.mpicon_51, R.drawable.mpicon_61, R.drawable.mpicon_71};

    public static final int[] ICON_IDS_01_2X = new int[]{
            R.drawable.mpicon_01_2x, R.drawable.mpicon_11_2x, R.drawable.mpicon_21_2x, R.drawable.mpicon_31_2x,
            R.drawable.mpicon_41_2x, R.drawable.mpicon_51_2x, R.drawable.mpicon_61_2x, R.drawable.mpicon_71_2x};

    public static final int[] ICON_IDS_01_24 = new int[]{
            R.drawable.mpicon_01_24, R.drawable.mpicon_11_24, R.drawable.mpicon_21_24, R.drawable.mpicon_31_24,
            R.drawable.mpicon_41_24, R.drawable.mpicon_51_24, R.drawable.mpicon_61_24, R.drawable.mpicon_71_24};

    public static final int[] ICON_IDS_2X = new int[]{
            R.drawable.mpicon_0_2x, R.drawable.mpicon_1_2x, R.drawable.mpicon_2_2x, R.drawable.mpicon_3_2x,
            R.drawable.mpicon_4_2x, R.drawable.mpicon_5_2x, R.drawable.mpicon_6_2x, R.drawable.mpicon_7_2x};

    /**
     * Each row holds a display name, a package name and an activity class name. getClockApp tries
     * the rows in this order and takes the first whose activity the package manager finds.
     */
    public static final String[][] ALARM_CLOCK_APPS = new String[][]{
            {"HTC Alarm Clock", "com.htc.android.worldclock", "com.htc.android.worldclock.WorldClockTabControl"},
            {"Froyo Nexus Alarm Clock", "com.google.android.deskclock", "com.android.deskclock.DeskClock"},
            {"Moto Blur Alarm Clock", "com.motorola.blur.alarmclock", "com.motorola.blur.alarmclock.AlarmClock"},
            {"Android Alarm Clock", "com.android.deskclock", "com.android.deskclock.AlarmClock"},
            {"Google Alarm Clock", "com.google.android.deskclock", "com.android.deskclock.DeskClock"},
            {"Standar Alarm Clock", "com.android.alarmclock", "com.android.alarmclock.AlarmClock"},
            {"Sony Ericsson Alarm Clock", "com.sonyericsson.alarm", "com.sonyericsson.alarm.Alarm"},
            {"Samsung Alarm Clock", "com.sec.android.app.clockpackage", "com.sec.android.app.clockpackage.ClockPackage"}
    };

    /**
     * Holds the default locale's language code. getLanguage fills it once and then returns it as
     * is, so a locale change while the process runs is not picked up.
     */
    public static String cachedLanguage = null;

    /**
     * Holds the map type stored for each entry of MAP_TYPE_NAMES, by position. Entries 1 and 2
     * give 7 and 8, which setMainMapType turns into the forced day and night modes.
     */
    public static final int[] MAP_TYPE_INDEXES = new int[]{0, 7, 8, 1, 5, 6};
    /**
     * loadLocalizedNames overwrites entries 0 to 3 and 6 with localized text the first time it
     * runs; entries 4 and 5 keep this text.
     */
    public static final String[] MAP_TYPE_NAMES = new String[]{
            "Google map (day and night)",
            "Google map - day mode always",
            "Google map - night mode always",
            "Google satellite map",
            "Open Street Map",
            "Open Cycle Map",
            "MapQuest Open Aerial"};

    /**
     * loadLocalizedNames replaces entry 2 with the same satellite label it puts in
     * MAP_TYPE_NAMES[6].
     */
    public static final String[] OSM_MAP_TYPE_NAMES = new String[]{
            "Open Street Map", "Open Cycle Map", "MapQuest Open Aerial"};

    /**
     * loadLocalizedNames replaces entries 0 to 4 with localized text; entry 5 keeps this built-in
     * text.
     */
    public static final String[] GOOGLE_MAP_TYPE_NAMES = new String[]{
            "Google map (day and night)",
            "Google map - day mode always",
            "Google map - night mode always",
            "Google satellite map",
            "Google terrain",
            "Google hybrid"
    };

    /**
     * Serves as the once-flag of loadLocalizedNames. Nothing shown resets it, so the name arrays
     * are built only on the first run.
     */
    public static boolean isTimeZoneCached = false;
    /**
     * Cache of getTimeZoneOffsetMinutes: the raw offset in minutes and the time it was read. The
     * value is reused for 30 seconds.
     */
    public static int rawOffsetMinutes = 0;
    public static long timeZoneCheckedMillis = 0L;

    public static float cachedFloatValue = 0.0F;

    /**
     * Set at the end of loadFast, so later calls to loadFast skip the reload.
     */
    public boolean isLoadFlagSet = false;
    /**
     * Application resources shared by every static string helper. The constructor sets it on each
     * construction, and initStatic sets it only while it is still null.
     */
    public static Resources resources = null;

    /**
     * Ten layer slots, indexed by position and created on demand. getOrCreateLayer fills a slot on
     * first use. getLayer returns null for an empty or out-of-range slot.
     */
    public final UsaRadarItemList[] pageSlots = new UsaRadarItemList[]{null, null, null, null, null, null, null, null, null, null};

    /**
     * getLanguage stores the position of the locale language in this table as languageIndex, and
     * getRegionMode returns that index. Position 0 means the language is not listed, so mode 1 is
     * "en", 2 is "de", 3 is "ru", 4 is "ko" and 5 is "ja".
     */
    public static final String[] languageCodes = new String[]{
            "", "en", "de", "ru", "ko", "ja", "zh", "cs", "uk",
            "el", "es", "fr", "it", "nl", "pt", "ro", "hu", "pl", "sk", "tr", "lt", "fa", "bg"
    };

    public LocationMapController locationHelper;
    public Point screenSize;

    /**
     * Holds the position of cachedLanguage in languageCodes, or -1 until getLanguage has run.
     */
    public static int languageIndex = -1;
    public static boolean isLanguageLoaded = false;

    public static final HashMap translationCache = new HashMap(8);
    public static final String[] sharedStrings = new String[3];

    /**
     * Translation maps loaded by the first translate call. cityNameMap comes from "key#value"
     * lines and cityStateMap from "key##value" lines; both are keyed by the lower-cased source
     * text.
     */
    public static TreeMap cityNameMap = null;
    public static TreeMap cityStateMap = null;

    /**
     * The saved cities in display order. loadFast rebuilds the list from CityCount entries, and
     * save writes it back by index.
     */
    public ArrayList cities = new ArrayList();

    public int activationStatus = 0;
    public String statusText = "";
    public long lastUpdateMillis = 0;
    public boolean fahrenheit = false;
    public int tempUnit = 0;
    public int temperatureUnitIndex = 2;
    public int defaultTheme = 2;
    public int darkTheme = 2;
    public int clockType = 0;
    public int defaultColor = -1;
    public int defaultTextColor = -1;
    public int alarmId = -1;
    public int backgroundColor = 0xFF000000;
    public int bkColorNight = 0xFF000000;
    /**
     * getTransparency uses this as the default opacity when fullBackground is false;
     * clockBackgroundTransparent is the default when it is true.
     */
    public int refreshMinutes = 60;
    public int clockBackgroundTransparent = 60;
    public boolean isNightMode = false;
    public boolean isAutoRefresh = true;
    public int clockHourColor = -1;
    public int clockMinuteColor = -1;
    public int alertColor = 0xFFFF0000;
    public int clockTextSize1 = 0;
    public int defaultTextSize = 0;
    public int clockTextSize = 0;
    /**
     * Start and end of the allowed update window, in minutes of the day, stored as UpdateFrom and
     * UpdateTo. The defaults 0 and 1439 cover the whole day and switch off the window check in
     * getNextUpdateTime.
     */
    public int minuteEndOfDay = 0;
    public int minuteOfDayLimit = 24 * 60 - 1;
    /**
     * getConnectionType fills this from the first non-null context it receives and reuses it after
     * that.
     */
    public ConnectivityManager connectivityManager = null;
    public String error = "";
    public boolean refreshEnabled = true;
    public boolean isDebug = false;
    public boolean isShowDetails = false;
    public int mapType = 0;
    public int connectionType = 0;
    public int defaultUpdateInterval = 60;
    public long lastFetchMillis = 0;
    public boolean forceRefresh = false;
    public int earthQuakeDistanceMax = 0;
    public int dayIndex = 0;
    /**
     * Index of the selected city in cities. getCurrentCityIndex snaps -1 or any other out-of-range
     * value to the last city.
     */
    public int currentCityIndex = -1;
    public String defaultCountry = "united_states";
    public String lastVersion = "";
    public int hourlyCount = 30;
    public int dailyCount = 2;
    public boolean isTablet = false;
    public boolean isVisible = true;
    public int fontSize = 20;
    public boolean diagonalColors = false;
    public Vibrator vibrator = null;
    /**
     * vibrate also uses this value as the vibration length in milliseconds.
     */
    public final int maxHistory = 20;
    public final String appPackage = "";
    public final String appVersion = "";
    public String activationKey = "";
    public String clockCityName = "";
    public CityWeatherForecast currentCity = null;
    public int selectedViewId = -1;
    public HashMap cityMap = new HashMap();
    public HashMap dayItemsPrecip = new HashMap();
    public HashMap dayItemsTemp = new HashMap();
    public long lastFetchTime = 0;
    public long lastDrawTime = 0;
    public ArrayList clockLabels = null;
    public ArrayList clockActivityNames = null;
    public ArrayList alertList = null;
    public long cacheTimestamp = 0;
    public int screenWidth = 800;
    public int screenHeight = 480;
    public WidgetFactory clockElement = null;
    public WidgetFactory dailyChart = null;
    public WidgetFactory hourlyWidgets = null;
    public WidgetFactory alertChart = null;
    public WidgetFactory alertWidgets = null;
    public WidgetFactory airQualityWidgets = null;
    public WidgetFactory clockWidgets = null;
    public WidgetFactory humidityElement = null;
    public WidgetFactory humidityChart = null;
    public WidgetFactory cloudChart = null;
    public WidgetFactory visibilityChart = null;
    public WidgetFactory dailyTiles = null;
    public WidgetFactory currentTiles = null;
    public WidgetFactory feelsLikeChart = null;
    public WidgetFactory alertTiles = null;
    public WidgetFactory barometerWidgets = null;
    public WidgetFactory humidityWidgets = null;
    public WidgetFactory moonChart = null;
    public WidgetFactory radarElement = null;
    public WidgetFactory iconSource = null;
    public boolean customFlag = false;
    /**
     * Either 12 or 24, read from the stored 24or12HoursFormat. getInstance fills it from the
     * system setting while it is still 0 or less. is24Hour and formatTime read it.
     */
    public int hourFormat = -1;
    /**
     * Stored as "IsTablet". When the longer screen side exceeds 700 px, a negative value lets
     * isLargeScreen decide from the stored display size, 0 forces a small screen and any other
     * value a large one.
     */
    public int displaySizeMode = -1;
    public int pendingIndex = -1;
    /**
     * Persisted under the key "Vibrate"; vibrate only acts while this is true.
     */
    public boolean loaded = true;
    public boolean archiveEnabled = true;
    public boolean forceRefresh2 = true;
    public boolean notificationPressure = false;
    public boolean dataReady = false;
    public boolean anyAlertOn = false;
    public boolean hurricaneAlertOn = false;
    public boolean alertsEnabled = false;
    public boolean notificationSky = true;
    public boolean notificationPrecipitationAmount = false;
    public boolean notificationGeomagnetic = false;
    public boolean forecastOn = false;
    public boolean notificationPrecipitation = false;
    public boolean notificationHumidity = false;
    public boolean hasAlert = false;
    public boolean hasWarning = false;
    public int chartStyle = 0;
    public int lineWidth = 1;
    public int lineColor = 0xFF0000FF;
    public int chartHeight = 0xFFFFFF00;
    public int axisColor = 0xFFFFFFFF;
    public int notificationIconZero = -1;
    public RadarBitmapTree chartRenderer = null;
    /**
     * checkRefreshTimer uses this field as its call counter and cycles it from 0 to 4.
     */
    public int graphLeft = 0;
    /**
     * Position for forecast view 0, kept in memory only. getForecastViewPosition and
     * setForecastViewPosition use it instead of a stored key.
     */
    public int forecastViewDefault = 0;
    public int chartHeightMinutes = 60 / 2;
    public int chartWidthMinutes = 60;
    public int labelSize = 20;
    public int iconSize = 5;
    public int lastSelectedTab = 5;
    /**
     * getDashPathEffect builds this on its first call and caches it here.
     */
    public DashPathEffect dashEffect = null;

    /**
     * Creates the options store with its file names but does not load it; loadFast does that
     * later. An exception while fetching resources, the vibrator or currentCity is dropped and
     * leaves the remaining fields unset.
     */
    public MapWidgetSettings(Context context) {
        PreferencesStorage storage = new PreferencesStorage();
        storage.loaded = false;
        storage.modified = false;
        storage.map = new TreeMap();
        storage.fileName = "GalrarelWeatherOptions";
        storage.backupFileName = "GalrarelWeatherOptionsBackup";
        options = storage;
        new PointF();
        try {
            // Sets the shared static resources, so the static helpers use the resources of the
            // last context passed to this constructor.
            resources = context.getResources();
            statusText = resources.getString(R.string.id_unknown_status_0_0_235);
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            // currentCity is kept outside the cities list; updateCities updates it separately
            // after the listed cities.
            currentCity = new CityWeatherForecast(this);
            currentCity.earthquakeMode = true;
        } catch (Exception ignored) {
        }
    }

    // Haversine distance in kilometres; the points are given as longitude, latitude in degrees
    public static double distanceKm(double lon1, double lat1, double lon2, double lat2) {
        // 0.0174532… converts degrees to radians. Worked example: from (0, 0) to (1, 0), one
        // degree of longitude on the equator, a is sin²(0.0087266) ≈ 7.615e-5, so the result is
        // 2·atan2(0.0087266, 1.0)·6367 ≈ 111.1 km.
        double sinLat = Math.pow(Math.sin((lat2 - lat1) * 0.017453292519943295 / 2.0), 2.0);
        double cosLat1 = Math.cos(lat1 * 0.017453292519943295);
        double cosProduct = Math.cos(lat2 * 0.017453292519943295) * cosLat1;
        double a = Math.pow(Math.sin((lon2 - lon1) * 0.017453292519943295 / 2.0), 2.0) * cosProduct + sinLat;
        return Math.atan2(Math.sqrt(a), Math.sqrt(1.0 - a)) * 2.0 * 6367.0;
    }

    /**
     * The index matches windSpeedUnit: 0 km/h, 1 m/s, 2 mph, 3 knots, 4 Beaufort. The last two are
     * fixed English text, and any other index gives an empty string.
     */
    public static String getSpeedUnitName(int idx) {
        if (idx == 0) {
            return resources.getString(R.string.id_km_h_0_0_138);
        }
        if (idx == 1) {
            return resources.getString(R.string.id_m_s_0_0_137);
        }
        if (idx == 2) {
            return resources.getString(R.string.id_mph_0_0_140);
        }
        if (idx == 3) {
            return "Knot";
        }
        if (idx == 4) {
            return "Beaufort";
        }
        return "";
    }


    /**
     * Replaces the alpha byte of an ARGB color, for example withAlpha(0xFF336699, 90) gives
     * 0x5A336699. Only the low eight bits of alpha survive the shift, so callers pass 0 to 255.
     */
    public static int withAlpha(int color, int alpha) {
        return color & 0x00FFFFFF | alpha << 24;
    }

    /**
     * Folds related codes together: 28, 30 and 34 become 27, and 32 and 36 become 31. Every other
     * code is returned unchanged.
     */
    public static int normalizeIconCode(int code) {
        if (code == 28 || code == 30) {
            return 27;
        }
        if (code == 32) {
            return 31;
        }
        if (code == 34) {
            return 27;
        }
        if (code == 36) {
            return 31;
        }
        return code;
    }

    /**
     * Clamps the minutes to 0..1439, sets that hour and minute on today's date and formats the
     * result with the instance's 12/24-hour setting. For example, 90 gives "01:30" in 24-hour form
     * or "1:30 AM" otherwise. Any exception, including a null instance, yields "?".
     */
    public static String formatMinuteOfDay(int minutes) {
        if (minutes < 0) {
            minutes = 0;
        }
        if (minutes > 1439) {
            minutes = 1439;
        }
        try {
            long now = System.currentTimeMillis();
            int h = minutes / 60;
            int m = minutes % 60;
            Calendar cal = new GregorianCalendar();
            cal.setTimeInMillis(now);
            // Calendar fields 1, 2 and 5 are YEAR, MONTH and DATE, so the date stays today and
            // only the time changes.
            int month = cal.get(2);
            int day = cal.get(5);
            cal.set(cal.get(1), month, day, h, m, 0);
            Date d = cal.getTime();
            return instance.formatTime(d); // the Units' 12/24 hours
        } catch (Exception ex) {
            return "?";
        }
    }

    /**
     * Shifts a time by CityWeatherForecast's local offset, converting the minutes to milliseconds
     * with the factor 60000.
     */
    public static long applyTimeZoneOffset(long millis) {
        return millis + CityWeatherForecast.getLocalOffsetMinutes() * 60000;
    }

    // Reads "key#value" lines (or "key##value" when prefixed) from the raw strings file of the current language
    public static TreeMap loadTranslations(boolean prefixed) {
        int fileId = 0;
        try {
            // In English mode (1) no map is loaded, so translate returns its text unchanged.
            if (isModeOne()) {
                return null;
            }
            String lang = getLanguage();
            if (lang == null) {
                return null;
            }
            if (lang.compareToIgnoreCase("ru") == 0) {
                fileId = R.raw.stringsru;
            } else if (lang.compareToIgnoreCase("cs") == 0) {
                fileId = R.raw.stringscs;
            } else if (lang.compareToIgnoreCase("uk") == 0) {
                fileId = R.raw.stringsuk;
            } else if (lang.compareToIgnoreCase("de") == 0) {
                fileId = R.raw.stringsde;
            } else if (lang.compareToIgnoreCase("el") == 0) {
                fileId = R.raw.stringsel;
            } else if (lang.compareToIgnoreCase("es") == 0) {
                fileId = R.raw.stringses;
            } else if (lang.compareToIgnoreCase("fr") == 0) {
                fileId = R.raw.stringsfr;
            } else if (lang.compareToIgnoreCase("it") == 0) {
                fileId = R.raw.stringsit;
            } else if (lang.compareToIgnoreCase("ja") == 0) {
                fileId = R.raw.stringsja;
            } else if (lang.compareToIgnoreCase("ko") == 0) {
                fileId = R.raw.stringsko;
            } else if (lang.compareToIgnoreCase("nl") == 0) {
                fileId = R.raw.stringsnl;
            } else if (lang.compareToIgnoreCase("pt") == 0) {
                fileId = R.raw.stringspt;
            } else if (lang.compareToIgnoreCase("ro") == 0) {
                fileId = R.raw.stringsro;
            } else if (lang.compareToIgnoreCase("zh") == 0) {
                fileId = R.raw.stringszh;
            } else if (lang.compareToIgnoreCase("hu") == 0) {
                fileId = R.raw.stringshu;
            } else if (lang.compareToIgnoreCase("pl") == 0) {
                fileId = R.raw.stringspl;
            } else if (lang.compareToIgnoreCase("sk") == 0) {
                fileId = R.raw.stringssk;
            } else if (lang.compareToIgnoreCase("tr") == 0) {
                fileId = R.raw.stringstr;
            } else if (lang.compareToIgnoreCase("lt") == 0) {
                fileId = R.raw.stringslt;
            } else if (lang.compareToIgnoreCase("fa") == 0) {
                fileId = R.raw.stringsfa;
            } else if (lang.compareToIgnoreCase("bg") == 0) {
                fileId = R.raw.stringsbg;
            }

            // Only the languages listed above have a raw strings file; any other code leaves
            // fileId at 0 and returns null.
            if (fileId == 0) {
                return null;
            }
            TreeMap map = new TreeMap();
            java.io.InputStream is = resources.openRawResource(fileId);
            java.io.InputStreamReader ir = new InputStreamReader(is);
            java.io.LineNumberReader lr = new LineNumberReader(ir);
            try {
            while (true) {
                String line = lr.readLine();
                if (line == null) {
                    break;
                }
                int len = line.length();
                // The first '#' splits the key from the value. sep > 0 skips lines that start with
                // '#', and sep + 1 < len skips lines with nothing after it.
                int sep = line.indexOf("#");
                if (sep > 0 && sep + 1 < len) {
                    // A second '#' marks a long-form entry. Such lines only go into the prefixed
                    // map, and single-'#' lines only into the other: "Rain##Heavy" is read only
                    // when prefixed is true.
                    boolean twoHash = line.charAt(sep + 1) == '#';
                    if (twoHash != prefixed) {
                        continue;
                    }
                    int valStart = sep + 1;
                    if (twoHash) {
                        if (sep + 2 >= len) {
                            continue;
                        }
                        valStart = sep + 2;
                    }
                    String val = line.substring(valStart, len);
                    int valLen = val.length();
                    // Values of two or more characters get their first letter upper-cased, and
                    // keys are lower-cased so that translate can match regardless of case.
                    // Example: "Rain#regen" stores "rain" → "Regen".
                    if (valLen >= 2) {
                        val = val.substring(0, 1).toUpperCase() + val.substring(1, valLen);
                    }
                    // A later line with the same key overwrites an earlier one.
                    map.put(line.substring(0, sep).toLowerCase(), val);
                }
            }
            } finally {
                // Closing the LineNumberReader also closes the InputStreamReader and the raw
                // resource stream it wraps.
                lr.close();
            }
            if (!prefixed) {
                // Fills in aliases from an existing translation when the file lacks them. If only
                // "Rain and Snow" is translated, "Light Wintry Mix" and "Wintry Mix to Snow" reuse
                // its text.
                copyTranslationIfAbsent(map, "Rain and Snow", "Light Wintry Mix");
                copyTranslationIfAbsent(map, "Rain and Snow", "Wintry Mix to Snow");
                copyTranslationIfAbsent(map, "Ice to Snow", "Snow to Ice");
            }
            return map;
        } catch (Throwable t) {
            Logger3.logException("fillStringArrayTranslation exception ", t);
            return null;
        }
    }

    /**
     * Copies the value stored under from to the key to, both lower-cased. It does so only when
     * from has a value and to has none, so an existing translation of to is not replaced.
     */
    public static void copyTranslationIfAbsent(TreeMap map, String from, String to) {
        String val = (String) map.get(from.toLowerCase());
        if (val == null) {
            return;
        }
        String key = to.toLowerCase();
        if (map.get(key) == null) {
            map.put(key, val);
        }
    }


    /**
     * Values below -100, such as the -1000 the converters use for a missing value, give an empty
     * string. Others get a degree sign with no unit letter: 21 gives "21°".
     */
    public static String formatTemperature(int temp) {
        if (temp < -100) {
            return "";
        }
        return String.valueOf(temp) + "\u00b0";
    }

    /**
     * Label for the 12/24-hour choice; the 12-hour label gets " (AM/PM)" appended to the localized
     * text.
     */
    static public String formatTimeFormat(boolean b24) {
        if (b24) {
            return resources.getString(R.string.id_time_24h);
        } else {
            StringBuilder sb = new StringBuilder();
            return CommonHelpers.appendResourceAndString(resources, R.string.id_time_12h, sb, " (AM/PM)");
        }
    }

    /**
     * Creates the instance on the first call: it constructs the object, loads options and cities
     * with loadFast, passes the object to createMetrics and, when no hour format was stored, takes
     * it from the system. If another instance was stored while this one was being built, that one
     * is kept and the new one is logged and dropped. Exceptions are logged and leave instance
     * null, so callers must handle null.
     */
    public static MapWidgetSettings getInstance(Context context) {
        if (instance == null) {
            ManagedThread.acquire("GalrarelWeatherCityList", defaultModes);
            try {
                MapWidgetSettings inst = new MapWidgetSettings(context);
                // Uses the static resources the constructor has just set. If the constructor could
                // not set them, this line throws and the catch below leaves instance null.
                String loading = resources.getString(R.string.id_Loading);
                Logger4.write(loading, true);
                inst.loadFast(context);
                GalrarelActivity.createMetrics(context, inst, null);
                Logger4.write(resources.getString(R.string.id_Loaded), true);
                if (inst.hourFormat <= 0) {
                    try {
                        // The first assignment leaves 24 in place if the system query throws.
                        inst.hourFormat = 24;
                        inst.hourFormat = android.text.format.DateFormat.is24HourFormat(context) ? 24 : 12;
                    } catch (Exception e) {
                        Logger3.logException("GalrarelWeatherCityList getInstance m24or12HoursFormat", e);
                    }
                }
                boolean skipFirstUpdate = WeatherUpdateThread.forceUpdate;
                if (instance == null) {
                    instance = inst;
                } else {
                    Logger4.write("GalrarelWeatherCityList getInstance mGalrarelWeatherCityList == null", true);
                }
            } catch (Exception e) {
                Logger3.logException("GalrarelWeatherCityList getInstance", e);
            }
            // Decrements the count that the acquire call added. This runs after a normal creation
            // and after a caught Exception alike.
            defaultModes[0] -= 1;
        }
        return instance;
    }


    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() <= 0;
    }

    /**
     * Only slots 0 and 1 exist; other codes are ignored. Raising a slot stores the time and
     * message; clearing it resets both and logs only if the slot was set. dirtyForecast is marked
     * when the new state differs from whether the slot counted as recent before the call. Raising
     * a clear or stale slot marks it, while clearing a slot raised 40 seconds ago does not.
     */
    public static void setErrorState(String message, int errorCode, boolean hasError) {
        if (errorCode < 0 || errorCode >= 2) {
            return;
        }

        // Read before the slot changes, so it reflects the state from before this call.
        final boolean wasMapErrorResolved = isRecentError(errorCode);

        if (hasError) {
            final String logMessage = "setError to true iType=" + errorCode + (message != null ? " " + message : "");
            Logger4.write(logMessage, true);

            errorTimes[errorCode] = System.currentTimeMillis();
            errorMessages[errorCode] = message;
        } else {
            if (errorTimes[errorCode] != 0) {
                final String logMessage = "setError to false iType=" + errorCode + (message != null ? " " + message : "");
                Logger4.write(logMessage, true);
            }

            errorTimes[errorCode] = 0;
            errorMessages[errorCode] = null;
        }

        if (wasMapErrorResolved != hasError) {
            // dirtyForecast is the object locationChanged also refers to, so the map's location
            // view redraws with the new error state.
            final MapWidgetSettings metrics = getInstance(null);
            if (metrics != null) {
                metrics.dirtyForecast.dirty = true;
            }
        }
    }

    // shown in place of the forecast columns locked without the full version
    public static int getLockedIcon() {
        return R.drawable.forecast_locked;
    }

    /**
     * Reads the tide unit from the shared storage of the active context; callers use that value as
     * the icon set index.
     */
    public static int getIconSetIndex() {
        return PreferencesStorage.getInstance(getActiveContext()).getTideUnit(getActiveContext());
    }

    /**
     * Returns false when no map activity is registered; otherwise asks that activity whether it
     * shows the satellite map.
     */
    public static boolean isSatelliteMapActive() {
        final MapBaseActivity activity = GalrarelActivity.getStaticThis();
        if (activity == null) {
            return false;
        } else {
            return activity.isMapSatellite();
        }
    }

    public static String getAppId() {
        return PreferencesStorage.getInstance(getActiveContext()).getAppId();
    }

    /**
     * Calls getLanguage when needed, because only getLanguage fills languageIndex.
     */
    public static int getLanguageIndex() {
        if (languageIndex == -1) {
            getLanguage();
        }
        return languageIndex;
    }

    /**
     * Treats null and the empty string as equal: (null, "") gives true and (null, "a") gives
     * false. Two non-null strings are compared ordinally with compareTo.
     */
    public static boolean equalsNullSafe(String first, String second) {
        if (first == null && second == null) {
            return true;
        }
        if (first == null && second != null) {
            return second.length() == 0;
        }
        if (second == null && first != null) {
            return first.length() == 0;
        }
        return first.compareTo(second) == 0;
    }

    /**
     * Stores ForecastViewType through the static instance without a context, so the instance must
     * already exist.
     */
    public static void setForecastViewType(int t) {
        instance.setIntOption(null, t, "ForecastViewType");
    }

    /**
     * Returns the default time zone's raw offset in minutes, without daylight saving, re-reading
     * it at most every 30 seconds; a zone at UTC+3 gives 180. A clock moved backwards, so that now
     * is before the cached read time, forces a re-read.
     */
    public static int getTimeZoneOffsetMinutes() {
        long now = System.currentTimeMillis();
        if (timeZoneCheckedMillis != 0 && now >= timeZoneCheckedMillis && now - timeZoneCheckedMillis < 30000) {
            return rawOffsetMinutes;
        }
        timeZoneCheckedMillis = now;
        TimeZone tz = TimeZone.getDefault();
        if (tz == null) {
            return 0;
        }
        rawOffsetMinutes = tz.getRawOffset() / 60000;
        return rawOffsetMinutes;
    }

    /**
     * -1 means expired and 0 means never set. A time in the future is not expired. Otherwise the
     * error expires 10 seconds after errorTime, so errorTime 1,000 with currentTime 11,000 returns
     * true.
     */
    public static boolean isErrorExpired(long currentTime, long errorTime) {
        if (errorTime == -1) {
            return true;
        }
        if (errorTime == 0) {
            return false;
        }
        if (errorTime > currentTime) {
            return false;
        }
        return errorTime + 10 * 1000 <= currentTime;
    }

    /**
     * Reads the distance unit from the shared storage; getPrecipUnitName maps 0 to millimetres and
     * 1 to inches.
     */
    public static int getPrecipUnitIndex() {
        return PreferencesStorage.getInstance(getActiveContext()).getDistanceUnit(getActiveContext());
    }

    public static String getPrecipUnitName() {
        int idx = getPrecipUnitIndex();
        if (idx == 0) {
            return resources.getString(R.string.id_mm);
        }
        if (idx == 1) {
            return resources.getString(R.string.id_inch);
        }
        return "";
    }

    // Picks the drawable for a weather code in the given icon style and size; clear-night codes go to getIconId.
    public static int getWeatherIcon(int dropDownPos, int weatherCode, int iconSize, int demoIconPos, boolean isDay) {
        // Style 3 ignores size and day/night and uses the 96 px set. Codes it does not list, such
        // as 44 and 48, fall through to the n/a icon.
        if (dropDownPos == 3) {
            switch (weatherCode) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 17:
                case 35:
                case 37:
                case 38:
                    return R.drawable.classic_storm_96;
                case 5:
                case 6:
                case 7:
                    return R.drawable.classic_rain_snow_96;
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 18:
                case 39:
                case 40:
                    return R.drawable.classic_rain_96;
                case 13:
                case 14:
                case 15:
                case 16:
                case 41:
                case 42:
                case 43:
                    return R.drawable.classic_snow_96;
                case 19:
                case 20:
                case 21:
                case 22:
                    return R.drawable.classic_fog_96;
                case 23:
                case 24:
                    return R.drawable.classic_windy_96;
                case 25:
                    return R.drawable.classic_frigid_96;
                case 26:
                case 27:
                    return R.drawable.classic_cloud_96;
                case 28:
                    return R.drawable.classic_sun_cloud_96;
                case 29:
                    return R.drawable.classic_cloud_96;
                case 30:
                    return R.drawable.classic_sun_cloud_96;
                case 31:
                    return R.drawable.classic_moon_96;
                case 32:
                    return R.drawable.classic_sun_96;
                case 33:
                    return R.drawable.classic_moon_96;
                case 34:
                    return R.drawable.classic_sun_cloud_96;
                case 36:
                    return R.drawable.classic_sun_96;
                case 45:
                    return R.drawable.classic_rain_96;
                case 46:
                    return R.drawable.classic_snow_96;
                case 47:
                    return R.drawable.classic_storm_96;
                case 56:
                case 57:
                    return R.drawable.classic_rain_96;
                case 58:
                case 59:
                    return R.drawable.classic_snow_96;
                default:
                    return R.drawable.classic_na_96;
            }
        }
        // Style 2 switches sets by size: below 60 the 50 px set, below 120 its 2x set, and from
        // 120 the large set at the end. For example, size 80 picks real_rain50x2x for code 11.
        if (dropDownPos == 2 && iconSize < 60) {
            switch (weatherCode) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 17:
                case 35:
                case 37:
                case 38:
                    return R.drawable.real_storm50;
                case 5:
                case 6:
                case 7:
                    return R.drawable.real_snow_rain50;
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 18:
                case 39:
                case 40:
                    return R.drawable.real_rain50;
                case 13:
                case 14:
                case 15:
                case 16:
                case 41:
                case 42:
                case 43:
                    return R.drawable.real_snow50;
                case 19:
                    return R.drawable.real_dust50;
                case 20:
                    return R.drawable.real_fog50;
                // At night, codes 21 and 22 show the moon haze icon in place of haze or smoke.
                case 21:
                    if (isDay)
                        return R.drawable.real_haze50;
                    else return R.drawable.real_haze_moon50;
                case 22:
                    if (isDay)
                        return R.drawable.real_smoke50;
                    else return R.drawable.real_haze_moon50;
                case 23:
                case 24:
                    return R.drawable.real_windy50;
                case 25:
                    return R.drawable.real_frigid50;
                case 26:
                case 27:
                    return R.drawable.real_cloud50;
                case 28:
                    return R.drawable.real_sun_cloud50;
                case 29:
                    return R.drawable.real_cloud50;
                case 30:
                    return R.drawable.real_sun_cloud50;
                case 31:
                    // Codes 31 and 33 take a phase icon from getIconId, with demoIconPos as the
                    // index and the requested size.
                    return getIconId(demoIconPos, dropDownPos, iconSize);
                case 32:
                    return R.drawable.real_sun50;
                case 33:
                    return getIconId(demoIconPos, dropDownPos, iconSize);
                case 34:
                    return R.drawable.real_sun_cloud50;
                case 36:
                    return R.drawable.real_sun50;
                case 45:
                    return R.drawable.real_rain50;
                case 46:
                    return R.drawable.real_snow50;
                case 47:
                    return R.drawable.real_storm50;
                case 56:
                    return R.drawable.cloud_slight_rain50;
                case 57:
                    return R.drawable.real_rain_big_50;
                case 58:
                case 59:
                    return R.drawable.real_snow50;
                default:
                    return R.drawable.classic_na_64_1;
            }
        }
        if (dropDownPos == 2 && iconSize < 120) {
            switch (weatherCode) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 17:
                case 35:
                case 37:
                case 38:
                    return R.drawable.real_storm50x2x;
                case 5:
                case 6:
                case 7:
                    return R.drawable.real_snow_rain50x2x;
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                case 18:
                case 39:
                case 40:
                    return R.drawable.real_rain50x2x;
                case 13:
                case 14:
                case 15:
                case 16:
                case 41:
                case 42:
                case 43:
                    return R.drawable.real_snow50x2x;
                case 19:
                    return R.drawable.real_dust50x2x;
                case 20:
                    return R.drawable.real_fog50x2x;
                case 21:
                    if (isDay)
                        return R.drawable.real_haze50x2x;
                    else
                        return R.drawable.real_haze_moon50x2x;
                case 22:
                    if (isDay)
                        return R.drawable.real_smoke50x2x;
                    else return R.drawable.real_haze_moon50x2x;
                case 23:
                case 24:
                    return R.drawable.real_windy50x2x;
                case 25:
                    return R.drawable.real_frigid50x2x;
                case 26:
                case 27:
                    return R.drawable.real_cloud50x2x;
                case 28:
                    return R.drawable.real_sun_cloud50x2x;
                case 29:
                    return R.drawable.real_cloud50x2x;
                case 30:
                    return R.drawable.real_sun_cloud50x2x;
                case 31:
                    return getIconId(demoIconPos, dropDownPos, iconSize);
                case 32:
                    return R.drawable.real_sun50x2x;
                case 33:
                    return getIconId(demoIconPos, dropDownPos, iconSize);
                case 34:
                    return R.drawable.real_sun_cloud50x2x;
                case 36:
                    return R.drawable.real_sun50x2x;
                case 45:
                    return R.drawable.real_rain50x2x;
                case 46:
                    return R.drawable.real_snow50x2x;
                case 47:
                    return R.drawable.real_storm50x2x;
                case 56:
                    return R.drawable.cloud_slight_rain50x2x;
                case 57:
                    return R.drawable.real_rain_big_50x2x;
                case 58:
                case 59:
                    return R.drawable.real_snow50x2x;
                default:
                    return R.drawable.classic_na_64_1;
            }
        }
        // Styles other than 2, up to 240 px. Style 1 under 32 px uses the 25 px symbols and style
        // 0 under 32 px the 24 px classic set. Any other style or size uses the 64 px sets.
        if (dropDownPos != 2 && iconSize <= 240) {
            if (dropDownPos == 1 && iconSize < 32) {
                switch (weatherCode) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 17:
                    case 35:
                    case 37:
                    case 38:
                        return R.drawable.symbols_storm_25;
                    case 5:
                    case 6:
                    case 7:
                        return R.drawable.symbols_rain_snow_25;
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 18:
                    case 39:
                    case 40:
                        return R.drawable.symbols_rain_25;
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                        return R.drawable.symbols_snow_25;
                    case 19:
                        return R.drawable.symbols_dust_25;
                    case 20:
                        return R.drawable.symbols_fog_25;
                    case 21:
                        return R.drawable.symbols_haze_25;
                    case 22:
                        return R.drawable.symbols_smoke_25;
                    case 23:
                    case 24:
                        return R.drawable.symbols_windy_25;
                    case 25:
                        return R.drawable.symbols_frigid_25;
                    case 26:
                    case 27:
                        return R.drawable.symbols_cloud_25;
                    case 28:
                        return R.drawable.symbols_sun_cloud_25;
                    case 29:
                        return R.drawable.symbols_cloud_25;
                    case 30:
                        return R.drawable.symbols_sun_cloud_25;
                    case 31:
                        return getIconId(demoIconPos, dropDownPos, iconSize);
                    case 32:
                        return R.drawable.symbols_sun_25;
                    case 33:
                        return getIconId(demoIconPos, dropDownPos, iconSize);
                    case 34:
                        return R.drawable.symbols_sun_cloud_25;
                    case 36:
                        return R.drawable.symbols_sun_25;
                    case 41:
                    case 42:
                    case 43:
                        return R.drawable.symbols_snow_25;
                    case 45:
                        return R.drawable.symbols_rain_25;
                    case 46:
                        return R.drawable.symbols_snow_25;
                    case 47:
                        return R.drawable.symbols_storm_25;
                    case 56:
                        return R.drawable.symbols_rain_small_25;
                    case 57:
                        return R.drawable.symbols_rain_big_25;
                    case 58:
                        return R.drawable.symbols_snow_small_25;
                    case 59:
                        return R.drawable.symbols_snow_big_25;
                    default:
                        return R.drawable.symbols_na_25;
                }
            }
            if (dropDownPos == 0 && iconSize < 32) {
                switch (weatherCode) {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                    case 4:
                    case 17:
                    case 35:
                    case 37:
                    case 38:
                        return R.drawable.classic_storm_24_1;
                    case 5:
                    case 6:
                    case 7:
                        return R.drawable.classic_rain_snow_24_1;
                    case 8:
                    case 9:
                    case 10:
                    case 11:
                    case 12:
                    case 18:
                    case 39:
                    case 40:
                        return R.drawable.classic_rain_24_1;
                    case 13:
                    case 14:
                    case 15:
                    case 16:
                        return R.drawable.classic_snow_24_1;
                    case 19:
                        // At night, codes 19, 21 and 22 show fog in the small classic set.
                        if (isDay)
                            return R.drawable.classic_dust_24_1;
                        else
                            return R.drawable.classic_fog_24_1;
                    case 20:
                        return R.drawable.classic_fog_24_1;
                    case 21:
                        if (isDay)
                            return R.drawable.classic_haze_24_1;
                        else
                            return R.drawable.classic_fog_24_1;
                    case 22:
                        if (isDay)
                            return R.drawable.classic_smoke_24_1;
                        else
                            return R.drawable.classic_fog_24_1;
                    case 23:
                    case 24:
                        return R.drawable.classic_windy_24_1;
                    case 25:
                        return R.drawable.classic_frigid_24_1;
                    case 26:
                    case 27:
                        return R.drawable.classic_cloud_24_1;
                    case 28:
                        return R.drawable.classic_sun_cloud_24_1;
                    case 29:
                        return R.drawable.classic_cloud_24_1;
                    case 30:
                        return R.drawable.classic_sun_cloud_24_1;
                    case 31:
                        return getIconId(demoIconPos, dropDownPos, iconSize);
                    case 32:
                        return R.drawable.classic_sun_24_1;
                    case 33:
                        return getIconId(demoIconPos, dropDownPos, iconSize);
                    case 34:
                        return R.drawable.classic_sun_cloud_24_1;
                    case 36:
                        return R.drawable.classic_sun_24_1;
                    case 41:
                    case 42:
                    case 43:
                        return R.drawable.classic_snow_24_1;
                    case 45:
                        return R.drawable.classic_rain_24_1;
                    case 46:
                        return R.drawable.classic_snow_24_1;
                    case 47:
                        return R.drawable.classic_storm_24_1;
                    case 56:
                        return R.drawable.classic_rain_small_24_1;
                    case 57:
                        return R.drawable.classic_rain_big_24_1;
                    case 58:
                        return R.drawable.classic_snow_small_24_1;
                    case 59:
                        return R.drawable.classic_snow_big_24_1;
                    default:
                        return R.drawable.classic_na_24_1;
                }
            }
            // Only style 0 counts as classic here; style 1, or any other value such as 4, takes
            // the symbols set.
            boolean classic = dropDownPos == 0;
            switch (weatherCode) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    return classic ? R.drawable.classic_storm_64_1 : R.drawable.symbols_storm_64_1;
                case 5:
                case 6:
                case 7:
                    return classic ? R.drawable.classic_rain_snow_64_1 : R.drawable.symbols_rain_snow_64_1;
                case 8:
                case 9:
                case 10:
                case 11:
                case 12:
                    return classic ? R.drawable.classic_rain_64_1 : R.drawable.symbols_rain_64_1;
                case 13:
                case 14:
                case 15:
                case 16:
                    return classic ? R.drawable.classic_snow_64_1 : R.drawable.symbols_snow_64_1;
                case 17:
                    return classic ? R.drawable.classic_storm_64_1 : R.drawable.symbols_storm_64_1;
                case 18:
                    return classic ? R.drawable.classic_rain_64_1 : R.drawable.symbols_rain_64_1;
                // In the symbols set the day and night icons for 19, 21 and 22 are the same; only
                // the classic set switches to fog at night.
                case 19:
                    if (isDay)
                        return classic ? R.drawable.classic_dust_64_1 : R.drawable.symbols_dust_64_1;
                    else
                        return classic ? R.drawable.classic_fog_64_1 : R.drawable.symbols_dust_64_1;
                case 20:
                    return classic ? R.drawable.classic_fog_64_1 : R.drawable.symbols_fog_64_1;
                case 21:
                    if (isDay)
                        return classic ? R.drawable.classic_haze_64_1 : R.drawable.symbols_haze_64_1;
                    else
                        return classic ? R.drawable.classic_fog_64_1 : R.drawable.symbols_haze_64_1;
                case 22:
                    if (isDay)
                        return classic ? R.drawable.classic_smoke_64_1 : R.drawable.symbols_smoke_64_1;
                    else
                        return classic ? R.drawable.classic_fog_64_1 : R.drawable.symbols_smoke_64_1;
                case 23:
                case 24:
                    return classic ? R.drawable.classic_windy_64_1 : R.drawable.symbols_windy_64_1;
                case 25:
                    return classic ? R.drawable.classic_frigid_64_1 : R.drawable.symbols_frigid_64_1;
                case 26:
                case 27:
                    return classic ? R.drawable.classic_cloud_64_1 : R.drawable.symbols_cloud_64_1;
                case 28:
                    return classic ? R.drawable.classic_sun_cloud_64_1 : R.drawable.symbols_sun_cloud_64_1;
                case 29:
                    return classic ? R.drawable.classic_cloud_64_1 : R.drawable.symbols_cloud_64_1;
                case 30:
                    return classic ? R.drawable.classic_sun_cloud_64_1 : R.drawable.symbols_sun_cloud_64_1;
                case 31:
                    // Passes 64 rather than iconSize, so the phase icon comes from the set sized
                    // for 64 px: ICON_IDS_01_2X for style 1 and ICON_IDS_2X otherwise.
                    return getIconId(demoIconPos, dropDownPos, 64);
                case 32:
                    return classic ? R.drawable.classic_sun_64_1 : R.drawable.symbols_sun_64_1;
                case 33:
                    return getIconId(demoIconPos, dropDownPos, 64);
                case 34:
                    return classic ? R.drawable.classic_sun_cloud_64_1 : R.drawable.symbols_sun_cloud_64_1;
                case 35:
                    return classic ? R.drawable.classic_storm_64_1 : R.drawable.symbols_storm_64_1;
                case 36:
                    return classic ? R.drawable.classic_sun_64_1 : R.drawable.symbols_sun_64_1;
                case 37:
                case 38:
                    return classic ? R.drawable.classic_storm_64_1 : R.drawable.symbols_storm_64_1;
                case 39:
                case 40:
                    return classic ? R.drawable.classic_rain_64_1 : R.drawable.symbols_rain_64_1;
                case 41:
                case 42:
                case 43:
                    return classic ? R.drawable.classic_snow_64_1 : R.drawable.symbols_snow_64_1;
                case 44:
                    return classic ? R.drawable.classic_na_64_1 : R.drawable.symbols_na_64_1;
                case 45:
                    return classic ? R.drawable.classic_rain_64_1 : R.drawable.symbols_rain_64_1;
                case 46:
                    return classic ? R.drawable.classic_snow_64_1 : R.drawable.symbols_snow_64_1;
                case 47:
                    return classic ? R.drawable.classic_storm_64_1 : R.drawable.symbols_storm_64_1;
                case 48:
                    return classic ? R.drawable.classic_na_64_1 : R.drawable.symbols_na_64_1;
                case 56:
                    return classic ? R.drawable.classic_rain_small_64_1 : R.drawable.symbols_rain_small_64_1;
                case 57:
                    return classic ? R.drawable.classic_rain_big_64_1 : R.drawable.symbols_rain_big_64_1;
                case 58:
                    return classic ? R.drawable.classic_snow_small_64_1 : R.drawable.symbols_snow_small_64_1;
                case 59:
                    return classic ? R.drawable.classic_snow_big_64_1 : R.drawable.symbols_snow_big_64_1;
                default:
                    return classic ? R.drawable.classic_na_64_1 : R.drawable.symbols_na_64_1;
            }
        }
        // Reached for style 2 at 120 px or more and for other styles above 240 px; these are the
        // large drawables without a size suffix.
        switch (weatherCode) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 17:
            case 35:
            case 37:
            case 38:
                return R.drawable.storm;
            case 5:
            case 6:
            case 7:
                return R.drawable.snow_rain;
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
                return R.drawable.rain;
            case 13:
            case 14:
            case 15:
            case 16:
            case 41:
            case 42:
            case 43:
                return R.drawable.snow;
            case 18:
                return R.drawable.rain;
            case 19:
                return R.drawable.dust;
            case 20:
                return R.drawable.fog;
            case 21:
                if (isDay)
                    return R.drawable.haze;
                else
                    return R.drawable.haze_moon;
            case 22:
                if (isDay)
                    return R.drawable.smoke;
                else
                    return R.drawable.haze_moon;
            case 23:
            case 24:
                return R.drawable.windy;
            case 25:
                return R.drawable.frigid;
            case 26:
            case 27:
                return R.drawable.cloud;
            case 28:
                return R.drawable.sun_cloud;
            case 29:
                return R.drawable.cloud;
            case 30:
                return R.drawable.sun_cloud;
            case 31:
                return getIconId(demoIconPos, dropDownPos, iconSize);
            case 32:
                return R.drawable.sun;
            case 33:
                return getIconId(demoIconPos, dropDownPos, iconSize);
            case 34:
                return R.drawable.sun_cloud;
            case 36:
                return R.drawable.sun;
            case 39:
            case 40:
                return R.drawable.rain;
            case 45:
                return R.drawable.rain;
            case 46:
                return R.drawable.snow;
            case 47:
                return R.drawable.storm;
            case 56:
                return R.drawable.cloud_slight_rain;
            case 57:
                return R.drawable.rain_big;
            case 58:
            case 59:
                return R.drawable.snow;
            default:
                return R.drawable.classic_na_64_1;
        }
    }
    /**
     * Display density cached by both dpToPx overloads on their first use; 0 means it has not been
     * read yet.
     */
    public static float densityScale = 0.0F;
    /**
     * Set by invalidateAppWidgets so the app widgets redraw.
     */
    public final DirtyFlag dirtyAppWidgets = new DirtyFlag();
    public int selectedTab;
    public int clockColor = -1;
    public int chartTextSize;
    public WidgetFactory radarLegendElement;
    public int extendedDescription;
    public boolean showSecondHand;
    public int clockMinuteSize;

    /**
     * Rewrites the map type names once from the localized day, night, satellite and terrain
     * strings, with isTimeZoneCached as the once-flag. Entries 1 to 3 of MAP_TYPE_NAMES and
     * GOOGLE_MAP_TYPE_NAMES receive the same string objects.
     */
    public static void loadLocalizedNames() {
        if (!isTimeZoneCached) {
            isTimeZoneCached = true;
            StringBuilder sb = new StringBuilder("Google - ");
            CommonHelpers.appendResourceAndString(resources, com.Galrarel.Map.R.string.id_Day_0_0_198, sb, "/");
            String str = CommonHelpers.appendResourceString(resources, com.Galrarel.Map.R.string.id_Night_0_0_151, sb);
            String[] googleNames = GOOGLE_MAP_TYPE_NAMES;
            // Entry 0 of both lists becomes the prefix followed by the day and night labels joined
            // by "/".
            googleNames[0] = str;
            String[] mapNames = MAP_TYPE_NAMES;
            mapNames[0] = str;

            StringBuilder sb2 = new StringBuilder("Google - ");
            mapNames[1] = googleNames[1] = CommonHelpers.appendResourceString(resources, com.Galrarel.Map.R.string.id_Day_0_0_198, sb2);

            StringBuilder sb3 = new StringBuilder("Google - ");
            mapNames[2] = googleNames[2] = CommonHelpers.appendResourceString(resources, com.Galrarel.Map.R.string.id_Night_0_0_151, sb3);

            String satellite = resources.getString(com.Galrarel.Map.R.string.id_satellite);
            mapNames[3] = googleNames[3] = CommonHelpers.concat("Google ", satellite);

            // The satellite label built here is shared with OSM_MAP_TYPE_NAMES[2].
            String mapQuestName = mapNames[6] = CommonHelpers.concat("MapQuest ", satellite);
            OSM_MAP_TYPE_NAMES[2] = mapQuestName;

            StringBuilder sb5 = new StringBuilder("Google ");
            googleNames[4] = CommonHelpers.appendResourceString(resources, com.Galrarel.Map.R.string.id_terrain, sb5);
        }
    }

    /**
     * Picks one of the eight-icon sets by style (paint) and size, then returns entry id; an id
     * outside 0..7 gives the plain moon drawable. Style 1 uses the 01 sets: below 26 px the 24 px
     * set, below 40 the normal one, below 200 the 2x one. From 200 px, and for every other style,
     * a size below 26 gives ICON_IDS_DEFAULT and anything else ICON_IDS_2X. Example: id 3, style
     * 1, size 30 gives R.drawable.mpicon_31.
     */
    public static int getIconId(int id, int paint, int textSize) {
        if (id >= 0 && id < 8) {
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

    /**
     * Uses the same unit index as convertPressure: 0 inHg, 1 mBar, 2 hPa, 3 mmHg. Any other index
     * gives an empty string.
     */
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

    /**
     * Caches the default locale's language, falling back to "en" when the locale or its language
     * is null. On the first call it also sets languageIndex by a linear search from position 1 of
     * languageCodes. Example: "de" gives 2; "sv" is not listed, so the search runs past 22 and
     * sets 0.
     */
    public static String getLanguage() {
        String cached = cachedLanguage;
        if (cached != null) {
            return cached;
        }
        Locale locale = Locale.getDefault();
        String code = "en";
        if (locale == null) {
            cachedLanguage = "en";
        } else if ((cachedLanguage = locale.getLanguage()) == null) {
            cachedLanguage = "en";
        }
        String current = cachedLanguage;
        if (current == null) {
            current = "en";
        }
        int length = current.length();
        int index = 1;
        // An empty language code searches as "en", while cachedLanguage stays empty and is what
        // the method returns.
        if (length >= 1) {
            code = current;
        }
        // Index of the cachedLanguage in languageCodes, 0 when it is not listed
        while (true) {
            // 23 is the length of languageCodes.
            if (index >= 23) {
                index = 0;
                break;
            }
            if (code.compareTo(languageCodes[index]) == 0) {
                break;
            }
            index++;
        }
        languageIndex = index;
        return cachedLanguage;
    }

    /**
     * Removes the first "word " (the word with a trailing space) or, failing that, the first "
     * word", and sets found[index] when either was present. Example: ("AM Showers", "AM") gives
     * "Showers" with found[index] true. replaceFirst treats its pattern as a regular expression,
     * so word must not contain regex metacharacters.
     */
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

    /**
     * getRegionMode is the languageCodes index, so mode 1 is "en".
     */
    public static boolean isModeOne() {
        return getRegionMode() == 1;
    }

    /**
     * Mode 2 is "de" in languageCodes.
     */
    public static boolean isModeTwo() {
        return getRegionMode() == 2;
    }

    /**
     * Number of positions in a forecast view: view 0 has daysCount (at least 1), view 1 has 23,
     * view 2 has 9 and any other view 1. cycleForecastView wraps at this limit.
     */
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

    /**
     * Mode 5 is "ja" in languageCodes.
     */
    public static boolean isModeFive() {
        return getRegionMode() == 5;
    }

    /**
     * Prefers the main activity. When none is registered it falls back to the radar activity's
     * static context, which may also be null.
     */
    public static GalrarelActivity getActiveContext() {
        GalrarelActivity staticThis = GalrarelActivity.getStaticThis();
        if (staticThis != null) {
            return staticThis;
        }
        return USARadarActivity.getContextStatic();
    }

    /**
     * Title string for a forecast view: 1 gives hour by hour, 2 the 10-day trend and any other
     * value "Now".
     */
    public static int getForecastTitleId(int forecastView) {
        if (forecastView != 1) {
            if (forecastView != 2) {
                return com.Galrarel.Map.R.string.id_Now_0_0_104;
            }
            return com.Galrarel.Map.R.string.id_10_day_trend_0_0_419;
        }
        return com.Galrarel.Map.R.string.id_Hour_by_Hour_0_0_278;
    }

    /**
     * Mode 3 is "ru" in languageCodes.
     */
    public static boolean isModeThree() {
        return getRegionMode() == 3;
    }

    /**
     * Mode 4 is "ko" in languageCodes.
     */
    public static boolean isModeFour() {
        return getRegionMode() == 4;
    }

    /**
     * True when any map layer is on for the widget and source. Two alert settings in the list
     * ignore both arguments, and HurricaneAlert defaults to on, so the result stays true until
     * that option is turned off. The instance must exist.
     */
    public static boolean isAnyLayerShown(int widgetId, int source) {
        return instance.isRadarEnabledFor(widgetId, source) || instance.isGoesEnabled(widgetId, source)
                || instance.isSnowLayerOn(widgetId, source) || instance.isMapFlashEnabled(widgetId, source)
                || instance.isRadarQuakesShown(widgetId, source) || instance.isFireLayerOn(widgetId, source)
                || instance.isHurricaneAlertEnabled() || instance.isWeatherMapTemperatureEnabled(widgetId, source)
                || instance.isCloudLayerOn(widgetId, source) || instance.isRadarAlertNewEnabled()
                || instance.isWarningLayerOn(widgetId, source);
    }

    public static Resources getAppResources() {
        return resources;
    }

    /**
     * Static, so that widget code can request a redraw without holding the instance; the instance
     * must exist.
     */
    public static void invalidateAppWidgets() {
        instance.dirtyAppWidgets.dirty = true;
    }

    public static String getResourceString(int resourceId) {
        return resources.getString(resourceId);
    }

    /**
     * Starts nothing itself: it only raises WeatherUpdateThread.widgetUpdateJustNow for the update
     * thread to act on. A null context is logged and ignored.
     */
    public static void updateWidgetAndStartService(Context context) {
        if (context == null) {
            Logger4.write("UpdateWidgetAndStartService with null context", true);
            return;
        }
        WeatherUpdateThread.widgetUpdateJustNow = true;
    }

    /**
     * Runs one widget update pass for a period given in seconds: 1 updates widgetsWithAlarm, 60
     * widgetsWithDays and 3600 widgetsRegular. Any other period does nothing and returns false.
     * The result is true when any widget reported an update, and also when an exception cut the
     * pass short.
     */
    public static boolean updateWidgets(int period, IconDrawer info, AppWidgetManager manager, Context context) {
        boolean updated = false;
        try {
            if (period == 1) {
                for (Integer widgetId : (Set<Integer>) WidgetFactory.widgetsWithAlarm.keySet()) {
                    int id = widgetId;
                    if (((WidgetFactory) WidgetFactory.widgetsWithAlarm.get(widgetId)).updateWidget(id, info, manager, context)) {
                        updated = true;
                    }
                }
                return updated;
            }
            if (period == 60) {
                long lastSecondUpdate = System.currentTimeMillis();
                for (Integer widgetId : (Set<Integer>) WidgetFactory.widgetsWithDays.keySet()) {
                    int id = widgetId;
                    if (((WidgetFactory) WidgetFactory.widgetsWithDays.get(widgetId)).updateWidget(id, info, manager, context)) {
                        updated = true;
                    }
                    // Keep the per-second widgets running while a long update goes on
                    if (System.currentTimeMillis() > lastSecondUpdate + 1000L) {
                        for (Integer secondWidgetId : (Set<Integer>) WidgetFactory.widgetsWithAlarm.keySet()) {
                            int secondId = secondWidgetId;
                            ((WidgetFactory) WidgetFactory.widgetsWithAlarm.get(secondWidgetId)).updateWidget(secondId, info, manager, context);
                        }
                        // The timer restarts after each inner pass, so the alarm widgets are
                        // refreshed at most about once a second while a long outer loop runs.
                        lastSecondUpdate = System.currentTimeMillis();
                    }
                }
                return updated;
            }
            if (period == 3600) {
                long lastSecondUpdate = System.currentTimeMillis();
                for (Integer widgetId : (Set<Integer>) WidgetFactory.widgetsRegular.keySet()) {
                    int id = widgetId;
                    if (((WidgetFactory) WidgetFactory.widgetsRegular.get(widgetId)).updateWidget(id, info, manager, context)) {
                        updated = true;
                    }
                    // Keep the per-second widgets running while a long update goes on
                    if (System.currentTimeMillis() > lastSecondUpdate + 1000L) {
                        for (Integer secondWidgetId : (Set<Integer>) WidgetFactory.widgetsWithAlarm.keySet()) {
                            int secondId = secondWidgetId;
                            ((WidgetFactory) WidgetFactory.widgetsWithAlarm.get(secondWidgetId)).updateWidget(secondId, info, manager, context);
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

    /**
     * True when slot 0 or 1 was raised no more than 30 seconds ago. A raise time in the future,
     * for example after the clock moved back, counts as not recent.
     */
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

    /**
     * Vibrates for maxHistory milliseconds (20) when a vibrator exists and the persisted Vibrate
     * option, held in loaded, is on.
     */
    public final void vibrate() {
        Vibrator vibrator = this.vibrator;
        if (vibrator != null && loaded) {
            vibrator.vibrate(maxHistory);
        }
    }

    /**
     * A negative extendedDescription means not set; the forecast is then on only in English mode
     * (1). Otherwise any nonzero value turns it on.
     */
    public final boolean isForecastEnabled() {
        if (this.extendedDescription < 0) {
            if (isModeOne()) return true;
            else return false;
        }
        return (this.extendedDescription != 0);
    }

    /**
     * In limited (unpurchased) mode the time is hidden unless ignoreLimit is set. Widget -1 always
     * shows it. Otherwise the per-widget ShowTime_ flag decides, defaulting to on.
     */
    public final boolean isShowTime(int widgetId, boolean ignoreLimit) {
        if (!ignoreLimit && isLimitedMode()) {
            return false;
        }
        if (widgetId == -1) {
            return true;
        }
        return isFlagSet("ShowTime_", widgetId, true);
    }

    /**
     * The night flag only picks the default, bkColorNight or backgroundColor; both cases read the
     * same per-widget key.
     */
    public final int getWidgetBackgroundColor(int widgetId, boolean night) {
        String key = "widgetBkColor_" + widgetId;
        int defaultColor = night ? bkColorNight : backgroundColor;
        return options.getInt(key, defaultColor);
    }

    public final void reportAdsColor(int color) {
        setIntOption(null, color, "AdsColorReport");
    }

    /**
     * Rounds dp × density to the nearest pixel with a floor of 1, so 0 dp also gives 1 px.
     * Example: 3 dp at density 2.75 is 8.25 + 0.5, truncated to 8.
     */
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
        return isFlagSet("FeelLiks_", widgetId, false);
    }

    /**
     * Wind is off by default for widget types 9 and 10 and on for all others. Widget -1 returns
     * that default without reading the store.
     */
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
        return isFlagSet("ShowWind_", widgetId, defaultValue);
    }

    /**
     * The default opacity is clockBackgroundTransparent for a full background and refreshMinutes
     * otherwise, but 0 for index 0 whatever the flag. A stored widgetTrasnparent_ value always
     * wins.
     */
    public final int getTransparency(int index, boolean fullBackground) {
        int defaultOpacity = fullBackground ? this.clockBackgroundTransparent : this.refreshMinutes;
        if (index == 0) {
            defaultOpacity = 0;
        }

        String key = "widgetTrasnparent_" + index;
        return this.options.getInt(key, defaultOpacity);
    }

    public final void reportAdsRewardedColor(int color) {
        setIntOption(null, color, "AdsColorRewardedVideo");
    }

    /**
     * Same scaling as the int overload but without truncation or floor, so the added 0.5 stays in
     * the result: 3 dp at density 2 gives 6.5.
     */
    public final float dpToPx(float dp) {
        if (densityScale == 0.0F) {
            densityScale = getDensity();
        }
        return dp * densityScale + 0.5F;
    }

    /**
     * Positions of views 1 and 2 are stored. View 0 uses the in-memory forecastViewDefault, and
     * any other view gives 0.
     */
    public final int getForecastViewPosition(int forecastView) {
        PreferencesStorage prefs = this.options;
        if (forecastView == 1) return prefs.getInt("ForecastViewPositionHH", 0);
        if (forecastView == 2) return prefs.getInt("ForecastViewPosition10", 0);
        if (forecastView == 0) return this.forecastViewDefault;
        return 0;
    }

    public final boolean isShowWindText(int widgetId) {
        if (widgetId == -1) {
            return false;
        }
        return isFlagSet("ShowWindText_", widgetId, false);
    }

    /**
     * Map widget types 17, 18 and 19 default to an opaque white border (-1); all other types
     * default to 0, which is fully transparent. The widget type is read with -1 as its default.
     */
    public final int getBorderColor(int widgetId) {
        int widgetType = getWidgetType(widgetId, -1);
        int defaultColor = widgetType != 17 && widgetType != 18 && widgetType != 19 ? 0 : -1;
        String key = "BorderColor_" + widgetId;
        return options.getInt(key, defaultColor);
    }

    public final void reportAdsSubscriptionColor(int color) {
        setIntOption(null, color, "AdsColorSubscription");
    }

    /**
     * Moves the map forecast position of widget 0 one step, only in views 1 and 2, wrapping at
     * both ends. In view 1 (limit 23), forward from 22 goes to 0 because position keeps its
     * initial 0, and backward from 0 goes to 22.
     */
    public final void cycleForecastView(int direction, int daysCount) {
        int position = 0;
        int forecastView = getWeatherMapForecast(0);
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
        setForecastViewPosition(position, forecastView);
    }

    public final boolean isSmallIcons() {
        return isFlagSet("SmallIcons", 0, false);
    }

    /**
     * Alpha 0 means transparent, so widgets of types other than 17 to 19 count as transparent
     * until a border color is stored.
     */
    public final boolean isBorderTransparent(int widgetId) {
        return Color.alpha(getBorderColor(widgetId)) == 0;
    }

    public final void reportAdsRewardedVideo(boolean success) {
        setPreference(null, "AdsRewaredVideo", success);
    }

    /**
     * Only in limited mode: true when no ad show time is stored, or when the AdsIntervalSec delay
     * (default 60 s) has passed since AdsLastShowTime. With a purchase recorded it returns false.
     */
    public final boolean isIntervalElapsed() {
        if (!isLimitedMode()) {
            return false;
        }
        long now = System.currentTimeMillis();
        if (!isAfterDelay(now, -1L)) {
            return false;
        }
        if (!isAfterDelay(now, options.getLong("AdsLastShowTime", -1L))) {
            return false;
        }
        if (!isAfterDelay(now, -1L)) {
            return false;
        }
        return true;
    }

    public final int getForecastViewType() {
        return options.getInt("ForecastViewType", 1);
    }

    /**
     * Widget 0 defaults to the shared instance's clockColor; other widgets default to
     * clockHourColor.
     */
    public final int getHourHandColor(int widgetId) {
        int defaultColor = widgetId == 0 ? instance.clockColor : clockHourColor;
        String key = "widgetHourColor_" + widgetId;
        return options.getInt(key, defaultColor);
    }

    /**
     * Only widget 0 can show the map forecast. It does when its map forecast view is not 0 and the
     * view is either locked or not at position 0. The radar and GOES checks return false while
     * this holds.
     */
    public final boolean isForecastDisplayed(int widgetId) {
        if (widgetId == 0) {
            int forecastView = getWeatherMapForecast(widgetId);
            if (forecastView != 0 && (isForecastViewLocked() || getForecastViewPosition(forecastView) != 0)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The key is the prefix with the widget id appended and no separator: "ClockNN" with id 3
     * gives "ClockNN3".
     */
    public final String getWidgetString(int widgetId, String key, String defaultValue) {
        String fullKey = key + widgetId;
        return options.getString(fullKey, defaultValue);
    }

    public final int getMinuteHandColor(int widgetId) {
        int defaultColor = widgetId == 0 ? instance.clockColor : clockMinuteColor;
        String key = "widgetMinuteColor_" + widgetId;
        return options.getInt(key, defaultColor);
    }

    /**
     * Steps outside 1..31 are ignored. A valid step is stored as Archive365Step0 and the forecast
     * area is marked for redraw.
     */
    public final void setArchive365Step(int step, Context context) {
        if (step >= 1 && step <= 31) {
            setPrefixedInt(context, step, 0, "Archive365Step");
            dirtyForecast.dirty = true;
        }
    }

    public final int getSubscriptionMonth() {
        return this.options.getInt("SubscriptionMonth", 3);
    }

    /**
     * Defaults to clockType, which loadFast replaces with 1 or 2 when the stored value is 0.
     */
    public final int getClockType(int widgetId) {
        String key = "WidgetClockType_" + widgetId;
        int clockType = this.clockType;
        return options.getInt(key, clockType);
    }

    /**
     * Stores the three parts only when all are non-empty. The first two saves run without a
     * context; only the last save gets one. getClockApp calls this with (name, class, package), so
     * ClockNN holds the display name, ClockCN the activity class and ClockPN the package.
     */
    public final void setClockNames(Context context, int widgetId, String nextName, String currentName, String previousName) {
        if (nextName != null && currentName != null && previousName != null && nextName.length() != 0
                && currentName.length() != 0 && previousName.length() != 0) {
            saveStringSetting("ClockPN", previousName, widgetId, null);
            saveStringSetting("ClockCN", currentName, widgetId, null);
            saveStringSetting("ClockNN", nextName, widgetId, context);
        }
    }

    /**
     * The stored clock correction applies only while the raw zone offset still equals the one
     * syncGmtMinutesError saved beside it. After a zone change it reads as 0.
     */
    public final int getGmtMinutesError() {
        PreferencesStorage options = this.options;
        if (options.getInt("GMTMinutesErrorTZ1", 0) != getTimeZoneOffsetMinutes()) {
            return 0;
        }
        return options.getInt("GMTMinutesError1", 0);
    }

    /**
     * The default size is 3 dp in pixels when the ShowSunOnClock0 flag is on (its default) and 0
     * otherwise; isSunCircleShown reads 0 as hidden.
     */
    public final int getSunCircleSize(int widgetId) {
        return getIndexedInt(widgetId, isFlagSet("ShowSunOnClock", 0, true) ? instance.dpToPx(3) : 0, "SunCircleSize");
    }

    public final boolean isShowDescription(int widgetId) {
        return isFlagSet("widgetDescription_", widgetId, true);
    }

    /**
     * colorIndex uses the numbering of getColorForSetting and getColorLabel. Indexes 3 to 6 and 13
     * change widget-0 values and commit through refreshWidgets, which also asks the widgets to
     * redraw. The other indexes store "<name>0" and save only on change. Index 3 sets the
     * in-memory clockColor and does nothing when the color is unchanged. Indexes outside 1..17 are
     * ignored.
     */
    public final void setColor(int color, Context context, int colorIndex) {
        PreferencesStorage options = this.options;
        switch (colorIndex) {
            case 1:
                setPrefixedInt(context, color, 0, "BkColorTop");
                return;
            case 2:
                setPrefixedInt(context, color, 0, "BkColorBottom");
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
                setPrefixedInt(context, color, 0, "BarometerColor");
                return;
            case 8:
                setPrefixedInt(context, color, 0, "BarometerColorAlert");
                return;
            case 9:
                setPrefixedInt(context, color, 0, "ColorTempZero");
                return;
            case 10:
                setPrefixedInt(context, color, 0, "ColorTempAboveZero");
                return;
            case 11:
                setPrefixedInt(context, color, 0, "ColorTempBelowZero");
                return;
            case 12:
                setPrefixedInt(context, color, 0, "ColorAlert");
                return;
            case 13:
                {
                    options.putInt(color, "BorderColor_0");
                    refreshWidgets(context, true);
                    return;
                }
            case 14:
                setPrefixedInt(context, color, 0, "ColorMenu");
                return;
            case 15:
                setPrefixedInt(context, color, 0, "ColorClock");
                return;
            case 16:
                setPrefixedInt(context, color, 0, "ColorSunRise");
                return;
            case 17:
                setPrefixedInt(context, color, 0, "ColorSunSet");
                return;
            default:
                break;
        }
    }

    /**
     * GOES applies only to source 4 and is hidden while widget 0 shows the map forecast. The key
     * is "GoesEnable_<source>_<widget>", default off.
     */
    public final boolean isGoesEnabled(int paintWidget, int sourceWidget) {
        if (sourceWidget != 4 || isForecastDisplayed(paintWidget)) {
            return false;
        }
        return isKeyedFlagSet(false, "GoesEnable", paintWidget, sourceWidget);
    }

    /**
     * Counts as large only when the longer screen side exceeds 700 px and either displaySizeMode
     * is set and nonzero, or it is unset (negative) and the stored PhoneDisplaySize is above 7.5.
     * Example: 1280×800 with mode -1 and no stored size uses 4.0 and returns false.
     */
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
        return isFlagSet("WidgetHide", widgetId, false);
    }

    public final void setWidgetHidden(boolean hidden, int widgetId, Context context) {
        options.putBoolean("WidgetHide" + widgetId, hidden);
    }

    public final void setHideUnusedWidgets(boolean hide) {
        options.putBoolean("HideUnusedWidgets", hide);
    }

    public final boolean isWeatherTextShown(int widgetId) {
        return isFlagSet("WeatherText_", widgetId, true);
    }

    public final boolean isExtendedShown(int widgetId) {
        return isFlagSet("ExtendedText_", widgetId, false);
    }

    public final boolean isWidgetTempBarVisible(int widgetId, boolean defaultValue) {
        return isFlagSet("TempBar_", widgetId, defaultValue);
    }

    public final boolean isWidgetVisibilityShown(int widgetId) {
        return isFlagSet("Visibility_", widgetId, false);
    }

    public final boolean isWidgetHumidityTextVisible(int widgetId) {
        return isFlagSet("HumidityText_", widgetId, false);
    }

    public final int getBorderWidth(int widgetId) {
        return options.getInt("BorderWidth_" + widgetId, 1);
    }

    // the update service may stop when no screen of the app is shown
    public final boolean canStopService() {
        return getActiveContext() == null;
    }

    public static void initStatic(Context context) {
        if (resources == null) resources = context.getResources();
    }

    // the city an update request covers: -1 updates every city
    public final int getUpdateMode() {
        return -1;
    }

    public final boolean isNoUpdateWhenScreenOff() {
        return options.getBoolean("DisableUpdateWhenScreenIsOff", true);
    }

    // the update schedule's Update On Unlock row: on unlock the weather older than these minutes is updated; 0: off
    public final boolean isUpdateOnUnlock() {
        return getUnlockMinutes() > 0;
    }

    /**
     * -1 means no minutes are stored. The older NeedUpdateRepeatOnUnlocked flag then maps to 10
     * minutes when on and 0 when off.
     */
    private int getUnlockMinutes() {
        int minutes = options.getInt("NeedUpdateRepeatOnUlockMin", -1);
        return minutes == -1 ? (options.getBoolean("NeedUpdateRepeatOnUnlocked", false) ? 10 : 0) : minutes;
    }

    // the update schedule's Update On Internet row (its minutes; 0: off): the connection coming up updates the weather by the schedule
    public final boolean isUpdateOnInternetOn() {
        // -1 falls back to the older NeedUpdateRepeatOnUnInternet flag (default on). Otherwise any
        // positive number of minutes turns the update on.
        int minutes = options.getInt("NeedUpdateRepeatOnUnInternetMin", -1);
        return minutes == -1 ? options.getBoolean("NeedUpdateRepeatOnUnInternet", true) : minutes > 0;
    }

    // the next update time has passed
    public final boolean isUpdateNeeded(Context context) {
        // getNextUpdateTime returns 0 when no update is scheduled, which counts here as not
        // needed.
        long next = getNextUpdateTime(context);
        return next != 0 && next < System.currentTimeMillis();
    }

    // the update schedule's Update On Start row: the full-screen forecast started updates the weather older than these minutes; 0: off
    public final boolean isUpdateOnStartEnabled() {
        return getStartMinutes() > 0;
    }

    /**
     * Any negative stored value falls back to the older NeedUpdateRepeatOnStart flag (default on),
     * which gives 10 minutes or 0.
     */
    private int getStartMinutes() {
        int minutes = options.getInt("NeedUpdateRepeatOnStartMin", -1);
        return minutes < 0 ? (options.getBoolean("NeedUpdateRepeatOnStart", true) ? 10 : 0) : minutes;
    }

    /**
     * On start, the weather also counts as stale when the last update is older than the start
     * minutes. With 10 minutes and an update 15 minutes ago, it returns true.
     */
    public final boolean isUpdateNeeded(Context context, boolean onStart) {
        return isUpdateNeeded(context) || (onStart && lastStatTime + getStartMinutes() * 60 * 1000L < System.currentTimeMillis());
    }

    /**
     * force wins. Otherwise the update is due when the last one is older than the unlock minutes,
     * so with 0 minutes any earlier update time counts as due.
     */
    public final boolean isUpdateDue(Context context, boolean force) {
        return force || lastStatTime + getUnlockMinutes() * 60 * 1000L < System.currentTimeMillis();
    }

    /**
     * Six keys, chosen by map kind (satellite or not) and by the sign of the temperature.
     * getTempOnMapColor reads the same keys, each with its own default.
     */
    public final void setTempOnMapColor(int color, int temperature, Context context, boolean satellite) {
        if (satellite) {
            if (temperature == 0) {
                setIntOption(context, color, "TempOnMapZeroSat");
                return;
            }
            if (temperature > 0) {
                setIntOption(context, color, "TempOnMapAboveSat");
                return;
            }
            setIntOption(context, color, "TempOnMapBelowSat");
            return;
        }
        if (temperature == 0) {
            setIntOption(context, color, "TempOnMapZeroNoSat");
            return;
        }
        if (temperature > 0) {
            setIntOption(context, color, "TempOnMapAboveNoSat");
            return;
        }
        setIntOption(context, color, "TempOnMapBelowNoSat");
    }

    /**
     * The orientation-specific value is read first; -1 there falls back to the shared tenDayMode
     * key (default 0). getHourByHourMode and getCurrentConditionsMode follow the same pattern.
     */
    public final int getTenDayMode() {
        boolean landscape = isLandscape();
        PreferencesStorage options = this.options;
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

    /**
     * Widget 0 first tries the key for the current orientation. Other widgets, and widget 0
     * without such a value, use HDayNumber_<id> with default 24.
     */
    public final int getHDayNumber(int widgetId) {
        PreferencesStorage options = this.options;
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

    /**
     * -1000 marks a missing value and gives an empty string. Otherwise the number is followed by
     * °F or °C according to the fahrenheit flag: 21 gives "21°C".
     */
    public final String formatTemperature(Integer temperature) {
        if (temperature.intValue() == -1000) {
            return "";
        }
        return new StringBuilder().append(temperature.toString()).append(fahrenheit ? "\u00b0F" : "\u00b0C").toString();
    }

    public final boolean isShowNextDay(int widgetId) {
        return isFlagSet("widgetNextDay_", widgetId, false);
    }

    /**
     * Values above 2 wrap to 0. The mode is stored only for the current orientation.
     */
    public final void setCurrentConditionsMode(int mode) {
        if (mode > 2) {
            mode = 0;
        }
        boolean landscape = isLandscape();
        PreferencesStorage options = this.options;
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
        PreferencesStorage options = this.options;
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
        return isFlagSet("widgetNextNextDay_", widgetId, false);
    }

    /**
     * Stores a new map location as LastX (longitude) and LastY (latitude) when it differs from the
     * stored one, whose defaults depend on the language mode. With a map, the location's screen
     * point is compared with the previous one kept in screenSize. Only a moved or first point
     * marks the header and forecast dirty, passes the activity as save context and requests an
     * update of every city. Without a projection the change always counts.
     */
    public final void setCurrentLocation(LatLng loc, USARadarActivity el, GoogleMap mapEl) {
        if (loc != null && !Double.isNaN(loc.longitude) && !Double.isNaN(loc.latitude)) {
            PointF curPoint = new PointF((float) loc.longitude, (float) loc.latitude);
            float x = curPoint.x;
            float y = curPoint.y;
            float defaultLongitude = isModeTwo() ? 13.411F : getRegionMode() == 3 ? 37.616F : -74.006F;
            PreferencesStorage options = this.options;
            float lastX = options.getFloat("LastX", defaultLongitude);
            float lastY = options.getFloat("LastY", isModeTwo() ? 52.524F : getRegionMode() == 3 ? 55.752F : 40.714F);
            if (x != lastX || y != lastY) {
                try {
                    Projection projection = mapEl != null ? mapEl.getProjection() : null;
                    Point point = projection != null ? projection.toScreenLocation(new LatLng(y, x)) : null;

                    boolean changed = true;
                    if (point != null) {
                        // screenSize holds the last screen point of the location and is updated in
                        // place rather than replaced.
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

                    // LastX is saved without a context; LastY gets the activity as context only
                    // when the point moved.
                    this.setFloatValue("LastX", x, (Context) null);
                    this.setFloatValue("LastY", y, (Context) (changed ? el : null));
                    if (changed) {
                        // -1 asks WeatherState to update every city.
                        WeatherState.requestUpdate(-1, "setCurrentLocation");
                        return;
                    }
                } catch (Throwable e) {
                    Logger4.logException("GalrarelWeatherCityList", "setCurrentLocation", e);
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

    public static TreeMap namesMap = null;
    public boolean showDetails;


    /**
     * Widget 0 reads the satellite or non-satellite color, then widget 0's own, treating 0 as
     * unset at each step, and ends with white on satellite and black otherwise. Other widgets
     * default to defaultTextColor, except map types 17 to 19, which default to blue, or to white
     * when their map type is 4.
     */
    public final int getWidgetTextColor(int widgetId) {
        int col;
        if (widgetId == 0) {
            boolean sat = isSatelliteMapActive();
            if (sat) {
                col = options.getInt("widgetTextColor_sat", 0);
            } else {
                col = options.getInt("widgetTextColor_nosat", 0);
            }
            if (col == 0) col = options.getInt("widgetTextColor_0", 0);
            if (col == 0) {
                if (sat) {
                    return Color.WHITE;
                } else {
                    return Color.BLACK;
                }
            }
            return col;
        } else {
            int def = Color.WHITE;
            int type = getWidgetType(widgetId, -1);
            // map widget types 17..19 use blue text unless the map type is 4
            if ((type != 17) && (type != 18) && (type != 19)) {
                def = defaultTextColor;
            } else if (getMapType(widgetId) != 4) {
                def = Color.BLUE;
            }
            return options.getInt("widgetTextColor_" + widgetId, def);
        }
    }

    /**
     * Stores DayBeforeDate and saves only when the value changed; despite the parameter name,
     * reset is simply the value written.
     */
    public final void clearDayBeforeDate(Context c, boolean reset) {
        if (options.setBoolean("DayBeforeDate", reset))
            options.save(c, false);
    }

    /**
     * 365 is the default, so the result is true only when the day count was changed from it.
     * Widget 0 reads the value for the current orientation.
     */
    public final boolean is365DaysUsed(int forWidgetId) {
        int v;
        if (forWidgetId != 0) {
            v = getIndexedInt(forWidgetId, 365, "365Days");
        } else {
            if (isLandscape())
                v = options.getInt("365Days_l", 365);
            else v = options.getInt("365Days_p", 365);
        }
        return (v != 365);
    }

    /**
     * Hour24TypeEnable 0 or 1 fixes the result. With its default 2, the stored type is picked by
     * screen class and orientation, and only small screens in landscape default to 1.
     */
    public final int getHour24Type() {
        int typeEnable = getIndexedInt(0, 2, "Hour24TypeEnable");

        if (typeEnable == 0) return 0;
        if (typeEnable == 1) return 1;
        if (isLargeScreen()) {
            if (isLandscape()) {
                return getIndexedInt(0, 0, "Hour24Type_t_l");
            } else {
                return getIndexedInt(0, 0, "Hour24Type_t_p");
            }
        } else {
            if (isLandscape()) {
                return getIndexedInt(0, 1, "Hour24Type_l");
            }
            return getIndexedInt(0, 0, "Hour24Type");
        }
    }

    public final int getTextMode(int widgetId) {
        return options.getInt("TextMode_" + widgetId, 0);
    }


    /**
     * 0 means unset and gives 14. forDisplay converts the result to pixels, so a stored 0 at
     * density 2 gives 28 px.
     */
    public final int getWidgetTextSize(int widgetId, boolean forDisplay) {
        String n = "widgetTextSize_" + widgetId;
        int def = defaultTextSize;
        int r = options.getInt(n, def);
        if (forDisplay) return dpToPx(r == 0 ? 14 : r);
        if (r == 0) r = 14;
        return r;
    }

    /**
     * When paid is set and no purchase is recorded, activates the app if either of two companion
     * packages is installed. The paid flag is saved as DiscountWeatherNew in every case, with the
     * activity as context only when the check ran.
     */
    public final void checkDiscountWeather(boolean paid)
    {
        GalrarelActivity a = null;
        if (paid && !PreferencesStorage.getInstance(null).isPurchasedWith(true, true, true))
        {
            try {
                a = getActiveContext();
                boolean weatherClockInstalled = AboutDialog.isWeatherClockInstalled(a, "com.Galrarel.WeatherClock") || AboutDialog.isWeatherClockInstalled(a, "com.Galrarel.WeatherClock.free");
                if (weatherClockInstalled) {
                    Logger4.write("setLicenseActivationWeather from onResume", true);
                    activateWeather(null);
                    setActivationStatus("allowed by eWeather HD purchase");
                }
            } catch (Throwable e) {
                Logger3.logException("setDiscountWeather", e);
            }
        }
        setPreference(a, "DiscountWeatherNew", paid);
    }

    public final int getWidgetActionIndex(int widgetId) {
        int y = options.getInt("WidgetActionIndex_" + widgetId, 0);
        return y;
    }

    public final boolean isIndependentTemperature(int widgetId) {
        boolean b = isFlagSet("IndependentTemperature_", widgetId, false);
        return b;
    }

    public final int getThemeMapIndex(boolean day) {
        return options.getInt(day ? "theme_map_s" : "theme_map_n", 3);
    }

    /**
     * The result is at least 1. Widgets other than 0 get 3600 while AutoUnloadApp is on, which is
     * its default.
     */
    public final int getWidgetUpdateInterval(int widgetId) {
        String n = "widgetUpdate_" + widgetId;
        int i = options.getInt(n, this.defaultUpdateInterval);
        if (i < 1) i = 1;
        if ((widgetId != 0) && (isAutoUnloadApp())) i = 3600;
        return i;
    }

    public final void setEnableAlert(Context c, boolean value) {
        setPreference(c, "EnableAlert", value);
    }

    public final boolean isAdsMobEnabled() {
        return options.getBoolean("AdsMob", true);
    }


    public final int getWidgetTheme(int widgetId, boolean forDisplay) {
        String n = "widgetTheme_" + widgetId;
        int def;
        if (forDisplay) {
            def = darkTheme;
        } else {
            def = defaultTheme;
        }
        return options.getInt(n, def);
    }

    /**
     * -1 means unset; the older boolean key then gives 0 when on (its default) and 1 when off.
     */
    public final int getAirQualitySource() {
        int i = getIndexedInt(0, -1, "AirQualitySource");
        if (i == -1) {
            boolean c = options.getBoolean("AirQualityCopernic", true);
            if (!c) i = 1; else i = 0;
        }
        return i;
    }


    /**
     * The key is "<format>_<index>_<widget>": ("MapForecast", index 4, widget 0) gives
     * "MapForecast_4_0".
     */
    public final int getFormattedInt(int forWidgetId, int index, int def, String format) {
        String s = String.format("%s_%d_%d", format, index, forWidgetId);

        return options.getInt(s, def);
    }

    public final int getWidgetThemeOr(int widgetId, int def) {
        String n = "widgetTheme_" + widgetId;
        return options.getInt(n, def);
    }

    /**
     * A width equal to the height counts as portrait.
     */
    public final boolean isLandscape() {
        int h = this.screenHeight;
        int w = this.screenWidth;

        return w > h;

    }

    /**
     * With a nonzero flag, the chosen city gets the flag and every other city of the same
     * preferred provider is cleared to 0. Cities of other providers that already had a nonzero
     * mode take the new flag. Flag 0 clears only the chosen city. An invalid index returns without
     * saving; otherwise everything is saved.
     */
    public final void setLocationFlag(int cityIndex, Context c, int flag) {
        if ((cityIndex < 0) || (cityIndex >= cities.size())) return;
        CityWeatherForecast city = (CityWeatherForecast) cities.get(cityIndex);
        if (city == null) return;


        if (flag != 0) {
            for (int i = cities.size() - 1; i >= 0; i--) {
                CityWeatherForecast other = (CityWeatherForecast) cities.get(i);
                if (other.getPreferredProvider() == city.getPreferredProvider()) {
                    other.followByMode = (i == cityIndex) ? flag : 0;
                } else {
                    if (other.followByMode != 0) other.followByMode = flag;
                }
            }
        } else city.followByMode = 0;


        save(c);
    }

    /**
     * -1 falls back to the older Animation flag: 1 when it is on (its default) and 0 when it is
     * off.
     */
    public final int getAnimationSwipe() {
        int r = options.getInt("AnimationSwipe", -1);
        if (r == -1) {
            return options.getBoolean("Animation", true) ? 1 : 0;
        }
        return r;
    }

    /**
     * The key is the prefix followed directly by the widget id: ("BkColorTop", 2) gives
     * "BkColorTop2".
     */
    public final int getIndexedInt(int forWidgetId, int def, String format) {
        String s = format + forWidgetId;
        return options.getInt(s, def);
    }

    /**
     * v is the position and pos is the forecast view. An unchanged position returns before any
     * flag is set, and views other than 0..2 are ignored. A real change stores views 1 and 2,
     * keeps view 0 in memory, and marks radar, forecast, color and header for redraw.
     */
    public final void setForecastViewPosition(int v, int pos) {


        if (v == getForecastViewPosition(pos)) return; // avoid setting


        if (pos == 1)  setIntOption(null, v, "ForecastViewPositionHH");
        else if (pos == 2)  setIntOption(null, v, "ForecastViewPosition10");
        else if (pos == 0)  forecastViewDefault = v;
        else return;

        dirtyRadar.dirty = true;
        dirtyForecast.dirty = true;
        colorDirty.dirty = true;
        dirtyHeader.dirty = true;
    }


    /**
     * Formats with "kk:mm" when hourFormat is 24 and "h:mm AA" otherwise; a null date gives an
     * empty string.
     */
    public final String formatTime(java.util.Date date) {
        if (date == null) return "";
        if (is24Hour()) return android.text.format.DateFormat.format("kk:mm", date).toString();
        return android.text.format.DateFormat.format("h:mm AA", date).toString();
    }


    public final boolean isArchive365GraphEnabled(int widgetId) {
        return isFlagSet("Archive365Graph", widgetId, true);
    }

    /**
     * Returns the helper's single anchorPoint, updated in place, so every call hands out the same
     * object; callers copy it to keep a value. A missing location or NaN coordinates give null.
     */
    public final PointF getLocationPoint() {
        if (locationHelper == null) return null;
        LatLng locLatLng = locationHelper.getCurrentLatLng();
        if (locLatLng == null) return null;
        if ((Double.isNaN(locLatLng.longitude)) || (Double.isNaN(locLatLng.latitude))) return null;
        if (locationHelper.anchorPoint == null)
            locationHelper.anchorPoint = new PointF((float) locLatLng.longitude, (float) locLatLng.latitude);
        else locationHelper.anchorPoint.set((float) locLatLng.longitude, (float) locLatLng.latitude);
        return locationHelper.anchorPoint;
    }

    /**
     * Measures how far the device's UTC clock is from the server's UTC time and stores the
     * difference, rounded to tens of minutes, as GMTMinutesError1, with the current zone offset
     * saved beside it. "*", an unparsable date or a difference of 10 minutes or less stores 0.
     */
    public final void syncGmtMinutesError(String mDateUTC) {
        int tzoffset = getTimeZoneOffsetMinutes();
        if (mDateUTC.compareTo("*") == 0) {
            String msg = "Set GMTMinutesError to zero. mDateUTC is *. timeZone =" + tzoffset;
            Logger4.write(msg, true);
            setIntOption(null, 0, "GMTMinutesError1");
            setIntOption(null, tzoffset, "GMTMinutesErrorTZ1");
            return;
        }
        Date dateUTC = null;
        try {
            dateUTC = BaseXmlHandler.parseDate(mDateUTC, true);
        } catch (Throwable e) {
        }
        if (dateUTC == null) {
            String msg = "Set GMTMinutesError to zero. mDateUTC is null. timeZone =" + tzoffset;
            Logger4.write(msg, true);
            setIntOption(null, 0, "GMTMinutesError1");
            setIntOption(null, tzoffset, "GMTMinutesErrorTZ1");
            return;
        }
        // A calendar set to GMT still yields the current instant, so this Date can be compared
        // directly with the parsed server time.
        Date localDateUTC = new GregorianCalendar(TimeZone.getTimeZone("GMT")).getTime();
        long diff = localDateUTC.getTime() - dateUTC.getTime();
        // Worked example: a device 60 minutes ahead gives diff 3,600,000 ms, so (3,630,000 /
        // 60,000 + 5) / 10 × 10 = 65 / 10 × 10 = 60. A device 14 min 50 s ahead rounds to 15
        // minutes and then up to 20. Negative differences round away from zero the same way.
        if (Math.abs(diff) > 10 * 60 * 1000) {
            // rounded to whole tens of minutes
            long d = (diff > 0 ? ((diff + 30 * 1000) / (60 * 1000) + 5) / 10 : ((diff - 30 * 1000) / (60 * 1000) - 5) / 10) * 10;
            String msg = TextBuilders.startWith("Set GMTMinutesError to:" + d, " Diff=").append(diff / 1000).append(" timeZone =")
                    .append(tzoffset).append(" utc local =").append(localDateUTC.toGMTString()).append(" utc server =")
                    .append(dateUTC.toGMTString()).toString();
            Logger4.write(msg, true);
            setIntOption(null, (int) d, "GMTMinutesError1");
            setIntOption(null, tzoffset, "GMTMinutesErrorTZ1");
            return;
        }
        String msg = "Set GMTMinutesError to zero. Diff=" + diff / 1000 + " timeZone =" + tzoffset + " utc local =" + localDateUTC.toGMTString() + " utc server =" + dateUTC.toGMTString();
        Logger4.write(msg, true);
        setIntOption(null, 0, "GMTMinutesError1");
        setIntOption(null, tzoffset, "GMTMinutesErrorTZ1");
    }

    public final boolean isArchive365LegendEnabled(int widgetId) {
        return isFlagSet("Archive365Legend", widgetId, true);
    }

    /**
     * Returns the stored WidgetType_<id>, or def when none is stored. The first time a widget is
     * seen, that value is recorded as OriginalWidgetType_<id>. With def -1 and nothing stored, -1
     * is recorded, which reads the same as unset, so the record is written again on the next call.
     */
    public final int getWidgetType(int widgetId, int def) {
        String n="WidgetType_"+widgetId;
        def=options.getInt(n, def);
        n="OriginalWidgetType_"+widgetId;
        int originalType = options.getInt(n, -1);
        if (originalType == -1) options.setInt(def, n);
        return def;
    }

    /**
     * Calls getLanguage so that languageIndex is filled. A non-empty appPackage or appVersion
     * decides by its text; otherwise English mode (1) counts as the US region.
     */
    public final boolean isUsRegion()
    {
        getLanguage();

        if ((appPackage != null) && (appPackage.length() > 0))  {

                return appPackage.compareToIgnoreCase("US") == 0;
        }

        if ((appVersion != null) && (appVersion.length() > 0)) {
            return appVersion.compareToIgnoreCase("USA") == 0;
        }

            return isModeOne();

    }

    public final void setHhMode(int mode) {
        if (mode > 2) mode = 0;

        if (isLandscape()) options.setInt(mode, "HHMode_l");
        else  options.setInt(mode, "HHMode_p");
    }

    public final int getArchive365Step(int widgetId) {
        return getIndexedInt(widgetId, 15, "Archive365Step");
    }

    /**
     * Map current conditions (view 0) default to animated; the forecast views default to not
     * animated.
     */
    public final boolean isAnimationStateEnabled() {
        if (getWeatherMapForecast(0) == 0) return options.getBoolean("AnimationStateCC", true);
        return options.getBoolean("AnimationStateForecast", false);
    }


    /**
     * Swaps the city with the one before it, the first wrapping to the last, saves, and returns
     * the new index; with 3 cities, index 0 moves to 2. One city or none returns 0 without a
     * change. An invalid index or an exception returns -1.
     */
    public final int moveItemUp(int citiesIndex, GalrarelActivity c) {
        try {
            if (cities.size() <= 1) return 0;
            if ((citiesIndex >= 0) && (citiesIndex < cities.size())) {
                int res = citiesIndex - 1;
                if (res < 0) res = cities.size() - 1;
                CityWeatherForecast city = (CityWeatherForecast) cities.get(citiesIndex);
                CityWeatherForecast target = (CityWeatherForecast) cities.get(res);
                cities.set(citiesIndex, target);
                cities.set(res, city);
                save(c);
                return res;
            }
        } catch (Exception e) {
        }
        return -1;
    }

    public final void setHour24Type(int type, GalrarelActivity c) {
        if (isLargeScreen()) {
            if (isLandscape())  setPrefixedInt(c, type, 0, "Hour24Type_t_l");
            else  setPrefixedInt(c, type, 0, "Hour24Type_t_p");
        } else {
                if (isLandscape())  setPrefixedInt(c, type, 0, "Hour24Type_l");
                else  setPrefixedInt(c, type, 0, "Hour24Type");

        }


    }

    public final boolean isAutoUnloadApp() {
            return options.getBoolean("AutoUnloadApp", true);
    }

    /**
     * Widget 0 returns the shared storage's map type. Other widgets read mapTypeW_<id> (default
     * 3); a stored -1 gives 3, and stored 0 and 1 are reported as 2 and 4.
     */
    public final int getMapType(int forWidgetId) {
        if (forWidgetId == 0)
        {
                PreferencesStorage p = PreferencesStorage.getInstance(getActiveContext());
                return p.getMapBsvType();
        }
        int r = 3;
        int stored;
        if (forWidgetId == 0) {
            stored = options.getInt("mapTypeA_4", 6);
        } else {
            stored = options.getInt("mapTypeW_" + forWidgetId, 3);
        }
        if (stored == -1) {
            if (forWidgetId == 0) {
                r = 5;
            }
        } else {
            r = stored;
        }
        if (forWidgetId != 0) {
            if (r == 0) return 2;
            if (r == 1) return 4;
        }
        return r;

    }

    /**
     * Number of GOES or radar animation frames, default 6, clamped to 1..7.
     */
    public final int getGoesFramesCount(boolean goes) {
        int i;
        String n = null;
            if (goes) n = "GoesFramesCount";
            else n = "USARadarFramesCount";
        i = options.getInt(n, 6);
        if (i < 1) i = 1;
        if (i > 7) i = 7;
        return i;
    }

    /**
     * Copies older option keys into the shared storage once. The done marker is set and saved
     * before anything is copied, so a failure part way is logged with the step reached in code and
     * not retried. Only keys present in the old store are copied, except TideOnMap, which is
     * turned off in every case.
     */
    public final void moveSettingsToBsv(Context c)
    {
        int code = 0;
        try
        {
            if (options.getInt("moveSettingsToBsvStorage", 0) != 0) return; // moved already

            boolean old = options.setInt(1, "moveSettingsToBsvStorage");
            if (old) options.save(c, false);
            code = 1;

            PreferencesStorage.getInstance(c).putBoolean("TideOnMap", false);
            code = 2;

            int oldTideTU = options.getInt("TideUnit", -1);
            if (oldTideTU != -1) PreferencesStorage.getInstance(c).setTideUnit(oldTideTU);

            if(options.getBoolean("FullScreen", false))
                PreferencesStorage.getInstance(c).putBoolean("StatusBar", false);
            if(options.getBoolean("HideNavigationBar", false))
                PreferencesStorage.getInstance(c).putBoolean("NavigationBar", false);
            code = 3;

            int TideTimeUnit = options.getInt("TideTimeUnit", -1);
            if (TideTimeUnit != -1) {
                PreferencesStorage storage = PreferencesStorage.getInstance(c);
                PreferencesStorage.timeZoneCache = TideTimeUnit;
                storage.putInt("TimeZone", TideTimeUnit);
            }

            code = 4;
            int oldLengthU = options.getInt("LengthUnit", -1);
            if (oldLengthU != -1) {
                PreferencesStorage storage = PreferencesStorage.getInstance(c);
                PreferencesStorage.distanceUnitCache = oldLengthU;
                storage.putInt("UnitDistanceLength", oldLengthU);
            }

            code = 5;
            // Map types 7 and 8 also set the night-day mode to 1 and 2, and any other type sets
            // -1; setMainMapType applies the same rule.
            int TideMapType = options.getInt("mapTypeA_4", -1);
            if (TideMapType != -1) {
                PreferencesStorage settings = PreferencesStorage.getInstance(c);
                if (TideMapType >= 0) {
                    settings.mapBsvType = TideMapType;
                    settings.putInt("MapBsvType", TideMapType);
                    int nightDayMode;
                    if (TideMapType == 7) nightDayMode = 1;
                    else if (TideMapType == 8) nightDayMode = 2;
                    else nightDayMode = -1;
                    PreferencesStorage.nightDayMode = nightDayMode;
                    settings.putInt("NightDayMode", nightDayMode);
                }
            }

            code = 6;
            if (!options.getBoolean("TideSun", true))
            {
                PreferencesStorage.getInstance(c).putBoolean("SunRise", false);
                PreferencesStorage.getInstance(c).putBoolean("SunSet", false);
            }

            code = 7;
            if (!options.getBoolean("TideMoon", true))
            {
                PreferencesStorage.getInstance(c).putBoolean("MoonRise", false);
                PreferencesStorage.getInstance(c).putBoolean("MoonSet", false);
            }
            code = 8;
            if (!options.getBoolean("USARadarDistance", true))
                PreferencesStorage.getInstance(c).putBoolean("LocationSightVisibility", false);

            code = 9;
            long lConsent = options.getLong("ConsentDate", 0);
            if (lConsent != 0) PreferencesStorage.getInstance(c).putLong("ConsentTime", lConsent);

            code = 11;
            String createVersion = options.getString("CreateVersion", null);
            if (!TextUtils.isEmpty(createVersion)) PreferencesStorage.getInstance(c).putString("CreateVersion", createVersion);

            code = 12;
            if (!TextUtils.isEmpty(lastVersion))    PreferencesStorage.getInstance(c).putString("LastVersion", lastVersion);

            code = 13;
            String res = "moveSettingsToBsvStorage mLastVersion="+(lastVersion == null ? "null" : lastVersion) +" sCreateVersion="+(createVersion == null ? "null" : createVersion)+" mActivationStatus="+activationStatus+" lConsent="+lConsent;
            code = 14;

            Logger4.log("GalrarelWeatherCityList", res);
            code = 15;
            PreferencesStorage.getInstance(c).putString("moveSettingsToBsvStorageResult", res);

        } catch (Throwable e)
        {
            Logger3.logException("moveSettingsToBsvStorage state="+code, e);
        }
    }

    /**
     * Stores a new map type and its night-day mode, then applies the app's night mode. Type 7
     * gives UiModeManager mode 1 (MODE_NIGHT_NO), type 8 gives 2 (MODE_NIGHT_YES) and anything
     * else MODE_NIGHT_AUTO. An unchanged type returns at once; a negative type is not stored but
     * still sets auto mode; a null context skips the mode change.
     */
    public final void setMainMapType(int type, Context context) {
        PreferencesStorage provider = PreferencesStorage.getInstance(getActiveContext());
        if (provider.getMapBsvType() == type) return;
        int mode = -1;
        if (type >= 0) {
            provider.mapBsvType = type;
            provider.putInt("MapBsvType", type);
            int nightDayMode;
            if (type == 7) nightDayMode = 1;
            else if (type == 8) nightDayMode = 2;
            else nightDayMode = -1;
            PreferencesStorage.nightDayMode = nightDayMode;
            provider.putInt("NightDayMode", nightDayMode);
        }
        if (type == 7) mode = 1;
        else if (type == 8) mode = 2;
        UiModeManager uiModeManager = context == null ? null : (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        if (uiModeManager != null) uiModeManager.setApplicationNightMode(mode < 0 ? UiModeManager.MODE_NIGHT_AUTO : mode);
    }

    public final UsaRadarItemList getOrCreateLayer(int position) {
        if ((position >= 0) && (position < pageSlots.length)) {
            if (pageSlots[position] == null) pageSlots[position] = new UsaRadarItemList(position, this);
        } else return null;
        return pageSlots[position];
    }

    /**
     * Swaps the city with the next one, the last wrapping to the first; with 3 cities, index 2
     * swaps with 0 and the method returns 0. One city or none returns 0, and an invalid index or
     * an exception returns -1.
     */
    public final int moveItemDown(int citiesIndex, GalrarelActivity c) {
        try {
            int res = 0;
            if (cities.size() <= 1) return 0;
            if ((citiesIndex >= 0) && (citiesIndex < cities.size())) {
                int next = citiesIndex + 1;
                if (next < cities.size()) res = next;
                CityWeatherForecast city = (CityWeatherForecast) cities.get(citiesIndex);
                CityWeatherForecast target = (CityWeatherForecast) cities.get(res);
                cities.set(citiesIndex, target);
                cities.set(res, city);
                save(c);
                return res;
            }
        } catch (Exception e) {
        }
        return -1;
    }

    /**
     * Sets region defaults once per options file, because initialised is loaded and saved with the
     * other options. The US region gets Fahrenheit, mph (2), inHg (0), distance unit 1 and tide
     * unit 3. All others get Celsius, km/h (0), mmHg (3), distance 0 and tide 0, with hPa (2) for
     * German (mode 2). Exceptions are dropped, and the flag is still set.
     */
    public final void initSettings() {
        if (initialised) return;

        try {
                if (isUsRegion()) {
                    fahrenheit = true;
                    windSpeedUnit = 2;
                    pressureUnit = 0;
                    PreferencesStorage storage = PreferencesStorage.getInstance(getActiveContext());
                    PreferencesStorage.distanceUnitCache = 1;
                    storage.putInt("UnitDistanceLength", 1);
                    PreferencesStorage.getInstance(null).setTideUnit(3);
                    // The US region stores DayBeforeDate off; the other branch stores it on unless
                    // showDetails is set.
                    clearDayBeforeDate(null, false);
                } else {
                    fahrenheit = false;
                    windSpeedUnit = 0;
                    pressureUnit = 3;
                    PreferencesStorage storage = PreferencesStorage.getInstance(getActiveContext());
                    PreferencesStorage.distanceUnitCache = 0;
                    storage.putInt("UnitDistanceLength", 0);
                    PreferencesStorage.getInstance(null).setTideUnit(0);
                    if (showDetails) clearDayBeforeDate(null, false);
                    else   clearDayBeforeDate(null, true);
                if(isModeTwo())
                pressureUnit = 2;
                }
        } catch (Exception e) {
        }
        initialised = true;
    }

    /**
     * Widget 0 defaults to black. Other widgets default to their background color, with the alpha
     * cleared for widget type 0. A stored BkColorBottom<id> always wins.
     */
    public final int getBkColorBottom(int forWidgetId) {
        int bkColor;
        if (forWidgetId == 0) bkColor = Color.BLACK;
        else {
            boolean transparentDefault = (forWidgetId != 0) && (getWidgetType(forWidgetId, -1) == 0);
            bkColor = getBkColor(forWidgetId, transparentDefault);
        }

        bkColor = getIndexedInt(forWidgetId, bkColor, "BkColorBottom");

        return bkColor;
    }

    public final UsaRadarItemList getLayer(int position) {
        if ((position >= 0) && (position < pageSlots.length)) {
            return pageSlots[position];
        }
        return null;
    }


    /**
     * Saves only when the stored boolean actually changed.
     */
    public final void setPreference(Context c, String name, boolean value) {
        if (options.setBoolean(name, value))
            options.save(c, false);
    }

    // the radar frame the map shows, counted back from the newest, per channel
    public final int[] frameOffsets = new int[8];

    public final void setFrameOffset(int offset, int channel) {
        frameOffsets[channel] = offset;
    }

    /**
     * Sets the ten base flags, which through the aliases also covers radarChanged, iconsChanged,
     * iconsOptionsChanged, locationChanged and flashChanged. buttonsChanged, iconsDataChanged,
     * layersChanged, quakesChanged, alertChanged and dirtyAppWidgets are left as they are.
     */
    public final void markAllDirty() {
        this.dirtyRadar.dirty = true;
        this.dirtyForecast.dirty = true;
        this.colorDirty.dirty = true;
        this.currentWeatherState.dirty = true;
        this.dirtyHeader.dirty = true;
        this.dailyState.dirty = true;
        this.dirtyMap.dirty = true;
        this.alertState.dirty = true;
        this.dirtySun.dirty = true;
        this.dirtyMoon.dirty = true;
    }

    /**
     * The key is the prefix followed directly by the id: ("ShowTime_", 5) gives "ShowTime_5".
     */
    public final boolean isFlagSet(String format, int forWidgetId, boolean defaultFlag) {
        String s = format + forWidgetId;
        return options.getBoolean(s, defaultFlag);
    }

    /**
     * Returns the epoch millis of the next scheduled update, or 0 when none is due. That happens
     * with the screen off while DisableUpdateWhenScreenIsOff is on (its default), with no network
     * while DisableUpdateIfInternetOff is on, or with a period of 0 or 1 minute. Otherwise the
     * time is lastStatTime plus the period, moved into the allowed window of the day. Example:
     * last update 10:00 on WiFi, UpdatePeriodWiFi unset and UpdatePeriod 60 give 11:00.
     */
    public final long getNextUpdateTime(Context context) {
        int connectionType = getConnectionType(context);
        if (options.getBoolean("DisableUpdateWhenScreenIsOff", true)) {
            if (WeatherUpdateThread.screenOff) return 0;
        }
        if ((connectionType == -1) && (options.getBoolean("DisableUpdateIfInternetOff", false))) return 0;
        // the period the user chose for the current connection, in minutes; 0: no updates, 1: Manual (the rows' second choice)
        int period = connectionType == 1 ? options.getInt("UpdatePeriodWiFi", options.getInt("UpdatePeriod", 60)) : connectionType == 0 ? options.getInt("UpdatePeriodRoaming", 0) : getUpdatePeriod();
        if (period <= 1) return 0;

        long nexttime = lastStatTime + period * 60 * 1000L;
        // restrict updates to the allowed minutes of the day
        if ((minuteEndOfDay > 0) || (minuteOfDayLimit < (24 * 60 - 1))) {
            // Window example with UpdateFrom 420 (07:00) and UpdateTo 1320 (22:00): a computed
            // 23:30 is past the end and moves to 07:00 the next day, and a computed 05:00 is
            // before the start and moves to 07:00 today. Equal start and end skip the check.
            if ((minuteEndOfDay != minuteOfDayLimit)) {
                Calendar ca = new GregorianCalendar();
                int y = ca.get(Calendar.YEAR);
                int m = ca.get(Calendar.MONTH);
                int d = ca.get(Calendar.DATE);
                ca.set(y, m, d, minuteEndOfDay / 60, minuteEndOfDay % 60);
                long beginTime = ca.getTimeInMillis();
                if (minuteEndOfDay < minuteOfDayLimit) {
                    if (beginTime <= nexttime) {
                        ca.set(y, m, d, minuteOfDayLimit / 60, minuteOfDayLimit % 60);
                        long endTime = ca.getTimeInMillis();
                        if (endTime < nexttime) {
                            nexttime = beginTime + 86400000L;
                        }
                    } else nexttime = beginTime;
                } else {
                    if (beginTime > nexttime) {
                        ca.set(y, m, d, minuteOfDayLimit / 60, minuteOfDayLimit % 60);
                        long endTime = ca.getTimeInMillis();
                        if (endTime < nexttime) {
                            nexttime = beginTime;
                        }
                    }
                }
            }
        }
        // 0 is reserved for "no update", so a computed 0 becomes 1.
        if (nexttime == 0) nexttime = 1;
        return nexttime;
    }
    public static boolean started = false;
    public static int startCount = 0;
    public static float lastScale = 0.0F;
    /**
     * Set once getClockApp has searched the known clock apps. clockApp then holds the result, or
     * empty strings when none was found, for every later call.
     */
    public static boolean clockAppSearched = false;
    /**
     * Launch intents by widget id, filled and reused by getClockIntent.
     */
    public static final HashMap clockIntents = new HashMap<>(8);
    public static final String[] clockApp = new String[3];
    public static TreeMap sortedItems = null;
    // the city ids the day items may keep, null for all
    public static HashSet cityIds = null;
    /**
     * Plays the same role as cityIds for the water-temperature day items.
     */
    public static HashSet waterTempIds = null;
    public boolean modified;
    public int version;
    public boolean visible;
    public int widgetCount;
    public int orientation;
    public String language;
    public String country;
    public int width;
    public int height;
    public HashMap cityDayItems = new HashMap();
    public HashMap waterTempDayItems = new HashMap();
    public HashMap extraDayItems = new HashMap();
    public ArrayList widgetIds;
    /**
     * Index shared by speed and distance: 0 km/h, 1 m/s, 2 mph, 3 knots, 4 Beaufort. Value 2 also
     * switches distances to miles and marine units to feet.
     */
    public int windSpeedUnit;
    /**
     * 0 inHg, 1 mBar, 2 hPa, 3 mmHg, as in getPressureUnitName and convertPressure.
     */
    public int pressureUnit;
    public boolean active;
    public int selectedPage;
    public int selectedItem;
    public boolean paused;
    public boolean refreshing;
    public boolean locked;
    public boolean hidden;
    public boolean expanded;
    public boolean pending;
    public RadarBitmapTree osmCache;
    /**
     * Update intervals in minutes per radar layer type, set through setUpdateIntervalForType.
     * Types 1 and 2, 3 and 4, and 5 and 6 share one value each.
     */
    public int updateIntervalType3;
    public int updateIntervalType5;
    public int updateIntervalType1;
    public int updateIntervalType0;
    public int updateIntervalType7;

    /**
     * Creates the tile cache once, backed by its own store file "OSMCash", which is loaded before
     * changed is set; later calls return the same object.
     */
    public final RadarBitmapTree getOsmCache(Context context) {
        if (osmCache == null) {
            RadarBitmapTree cache = new RadarBitmapTree();
            cache.items = new ArrayList<>();
            PreferencesStorage prefs = new PreferencesStorage();
            prefs.loaded = false;
            prefs.modified = false;
            prefs.map = new TreeMap<>();
            prefs.preferences = null;
            prefs.fileName = "OSMCash";
            cache.state = prefs;
            cache.changed = false;
            cache.scratch = this;
            osmCache = cache;
            prefs.load(context);
            cache.changed = true;
        }
        return osmCache;
    }

    /**
     * The key is "<prefix>_<mode>_<index>": ("RadarEnable", index 0, mode 4) gives
     * "RadarEnable_4_0". The value is saved only when it changed.
     */
    public final void setKeyedBoolean(String prefix, boolean value, int index, int mode, Context context) {
        String key = String.format("%s_%d_%d", prefix, Integer.valueOf(mode), Integer.valueOf(index));
        PreferencesStorage preferences = this.options;
        if (preferences.setBoolean(key, value)) {
            preferences.save(context, false);
        }
    }

    /**
     * Commits all option fields, but only when the flag actually changes.
     */
    public final void setForceRefresh2(Context context, boolean flag) {
        if (this.forceRefresh2 == flag) {
            return;
        }
        this.forceRefresh2 = flag;
        saveOptions(context, true);
    }

    public final boolean isKeyedFlagSet(boolean defaultValue, String prefix, int index, int mode) {
        String key = String.format("%s_%d_%d", prefix, Integer.valueOf(mode), Integer.valueOf(index));
        return options.getBoolean(key, defaultValue);
    }

    /**
     * Steps to the next provider between WeatherProviderMin (default 0) and WeatherProviderMax
     * (default 2), wrapping around. With those defaults 2 goes to 0 and 0 to 1. An index below the
     * minimum is first raised to it, so -1 goes to 1.
     */
    public final int nextProviderIndex(int currentIndex) {
        PreferencesStorage prefs = this.options;
        int providerMin = prefs.getInt("WeatherProviderMin", 0);
        if (currentIndex < providerMin) {
            currentIndex = providerMin;
        }
        currentIndex++;
        if (currentIndex > prefs.getInt("WeatherProviderMax", 2)) {
            return providerMin;
        }
        return currentIndex;
    }

    // Returns the update interval for a layer type; radar types follow the zoom level when no period is set.
    public final int getUpdateInterval(int type, boolean ignoreLayers) {
        // For types other than 0 and 7, first looks for the layer the map actually shows. With
        // GOES on, that is slot 3, 6 or 1 on a satellite map and 4, 5 or 2 otherwise; failing
        // that, with radar on, slot 0 then 7. The first slot with data decides by its own type;
        // without one, the requested type decides.
        if (type != 0 && type != 7) {
            if (!ignoreLayers) {
                UsaRadarItemList layer;
                findLayer: {
                    if (isGoesEnabled(0, 4)) {
                        if (isSatelliteMapActive()) {
                            layer = getLayer(3);
                            if (layer != null && layer.hasData(0)) {
                                break findLayer;
                            }
                            layer = getLayer(6);
                            if (layer != null && layer.hasData(0)) {
                                break findLayer;
                            }
                            layer = getLayer(1);
                            if (layer != null && layer.hasData(0)) {
                                break findLayer;
                            }
                        } else {
                            layer = getLayer(4);
                            if (layer != null && layer.hasData(0)) {
                                break findLayer;
                            }
                            layer = getLayer(5);
                            if (layer != null && layer.hasData(0)) {
                                break findLayer;
                            }
                            layer = getLayer(2);
                            if (layer != null && layer.hasData(0)) {
                                break findLayer;
                            }
                        }
                    }
                    if (isRadarEnabledFor(0, 4)) {
                        layer = getLayer(0);
                        if (layer == null || !layer.hasData(0)) {
                            layer = getLayer(7);
                            if (layer == null || !layer.hasData(0)) {
                                layer = null;
                            }
                        }
                    } else {
                        layer = null;
                    }
                }
                if (layer != null) {
                    switch (layer.type) {
                        case 0:
                            return updateIntervalType0;
                        case 1:
                        case 2:
                            return updateIntervalType1;
                        case 3:
                        case 4:
                            return updateIntervalType3;
                        case 5:
                        case 6:
                            return updateIntervalType5;
                        case 7:
                            return updateIntervalType7;
                        default:
                            return 5;
                    }
                }
            }
            switch (type) {
                case 0:
                    return updateIntervalType0;
                case 1:
                case 2:
                    return updateIntervalType1;
                case 3:
                case 4:
                    return updateIntervalType3;
                case 5:
                case 6:
                    return updateIntervalType5;
                case 7:
                    return updateIntervalType7;
                default:
                    return 5;
            }
        }
        // For types 0 and 7 a stored UpdatePeriodMinutes1 wins. 0 derives the period from the last
        // radar zoom: above 9 gives 5, above 8 gives 10, above 7 gives 20, otherwise 30 minutes,
        // so zoom 8.5 gives 10.
        int interval = options.getInt("UpdatePeriodMinutes1", 0);
        if (interval == 0) {
            float zoom = getRadarZoomLast();
            if (zoom > 9.0F) {
                return 5;
            }
            if (zoom > 8.0F) {
                return 10;
            }
            if (zoom > 7.0F) {
                return 20;
            }
            return 30;
        }
        return interval;
    }

    public final boolean setPrefixedBoolean(int index, Context context, String prefix, boolean value) {
        String key = prefix + index;
        PreferencesStorage preferences = this.options;
        if (preferences.setBoolean(key, value)) {
            preferences.save(context, false);
            return true;
        }
        return false;
    }

    /**
     * Marks the location view dirty (locationChanged refers to dirtyForecast) even when the stored
     * value stays the same.
     */
    public final void setRadarButtons(Context context, boolean flag) {
        dirtyForecast.dirty = true;
        PreferencesStorage preferences = this.options;
        if (preferences.setBoolean("RadarButtons", flag)) {
            preferences.save(context, false);
        }
    }

    /**
     * Stored in millions of bytes, so the default 5 gives 5,000,000.
     */
    public final int getOsmCacheSizeBytes() {
        return options.getInt("OSMCashSize", 5) * 1000000;
    }

    /**
     * Needs both the flag and a WiFi-class connection. isRefreshSupported asks without a context,
     * so it only sees a connection once getConnectionType has cached the manager.
     */
    public final boolean isForceRefreshActive() {
        return forceRefresh2 && isRefreshSupported();
    }

    /**
     * Mode 0 prefers the per-widget USARadarTransparenceA<index>. Otherwise, or when that is
     * unset, the per-mode USARadarTransparence<mode> is used, default 30.
     */
    public final int getRadarTransparency(int mode, int index) {
        if (mode == 0) {
            int transparency = getIndexedInt(index, -1, "USARadarTransparenceA");
            if (transparency != -1) {
                return transparency;
            }
        }
        return getIndexedInt(mode, 30, "USARadarTransparence");
    }

    public final void setFloatValue(String key, float value, Context context) {
        PreferencesStorage preferences = this.options;
        if (preferences.setFloat(key, value)) {
            preferences.save(context, false);
        }
    }

    /**
     * Widget 0 (mode 0) and the other widgets keep separate values; RadarHighlight is refreshed
     * after the write.
     */
    public final void setRadarForecast(int value, Context context, int mode) {
        if (mode == 0) {
            setIntOption(context, value, "RadarForecastA");
        } else {
            setIntOption(context, value, "RadarForecastW");
        }
        RadarHighlight.update(false);
    }

    /**
     * Returns the day-item list for a city from the water-temperature, city or extra map, creating
     * and registering it when missing. Each call resets the list's region, columns and rows to the
     * arguments, so the latest caller's area wins. useExtraList overrides isWaterTemp for both the
     * lookup and the registration. Exceptions give null.
     */
    public final CityDayItemList getCityDayItemList(int cityId, double left, double top, double right, double bottom, int width, int height, boolean isWaterTemp, boolean useExtraList) {
        try {
            HashMap items;
            Integer key;
            if (isWaterTemp) {
                items = this.waterTempDayItems;
                key = cityId;
            } else {
                items = cityDayItems;
                key = cityId;
            }
            CityDayItemList item = (CityDayItemList) items.get(key);
            if (useExtraList) {
                item = (CityDayItemList) extraDayItems.get(cityId);
            }
            RectF rect = new RectF((float) left, (float) top, (float) right, (float) bottom);
            int created;
            if (item == null) {
                item = new CityDayItemList(this, rect);
                created = 1;
            } else {
                created = 0;
            }
            item.region = rect;
            item.columns = width;
            item.rows = height;
            if (created != 0) {
                if (useExtraList) {
                    extraDayItems.put(cityId, item);
                } else if (isWaterTemp) {
                    this.waterTempDayItems.put(cityId, item);
                } else {
                    cityDayItems.put(cityId, item);
                }
                String message = "getCityDayItemListList added " + cityId + " isWaterTemp=" + isWaterTemp;
                Logger4.write(message, true);
            }
            return item;
        } catch (Throwable e) {
            Logger3.logException("getCityDayItemListList", e);
            return null;
        }
    }

    public final float getPhoneDensity() {
        return options.getFloat("PhoneDensity", 1.0F);
    }

    /**
     * For mode 0 with no stored forecast value, derives one from the radar transparency by adding
     * three steps of ten, capped at 90. Worked example: base 30 → step 3 → 4 → 5 → 6 → 60; base 70
     * → 7 → 8 → 9 → 90. Values outside 0..99 are returned unchanged.
     */
    public final int getForecastRadarTransparency(int mode, int index) {
        if (mode != 0) {
            return getRadarTransparency(mode, index);
        }
        int transparency = getIndexedInt(index, -1, "USARadarTransparenceF");
        if (transparency != -1) {
            return transparency;
        }
        int base = getRadarTransparency(mode, index);
        if (base >= 0 && base < 100) {
            int step = base / 10;
            if (step < 9) {
                step++;
            }
            if (step < 9) {
                step++;
            }
            base = (step < 9 ? step + 1 : step) * 10;
            if (base > 90) {
                return 90;
            }
        }
        return base;
    }

    /**
     * When the widget's map forecast is displayed, it is reset to view 0. Then the radar view is
     * marked dirty and RadarHighlight is updated.
     */
    public final void setGoesEnabled(int index, int mode, Context context, boolean enabled) {
        setKeyedBoolean("GoesEnable", enabled, index, mode, context);
        if (isForecastDisplayed(index)) {
            setWeatherMapForecast(0, context, index);
        }
        colorDirty.dirty = true;
        RadarHighlight.update(true);
    }

    /**
     * Non-positive intervals are ignored and the previous value is kept; unknown types are ignored
     * as well.
     */
    public final void setUpdateIntervalForType(int type, int interval) {
        switch (type) {
            case 0:
                if (interval > 0) {
                    updateIntervalType0 = interval;
                }
                break;
            case 1:
            case 2:
                if (interval > 0) {
                    updateIntervalType1 = interval;
                    return;
                }
                break;
            case 3:
            case 4:
                if (interval > 0) {
                    updateIntervalType3 = interval;
                    return;
                }
                break;
            case 5:
            case 6:
                if (interval > 0) {
                    updateIntervalType5 = interval;
                    return;
                }
                break;
            case 7:
                if (interval > 0) {
                    updateIntervalType7 = interval;
                    return;
                }
                break;
            default:
                break;
        }
    }

    public final int addCity(Context context, String state, String country, String name, int followBy, int provider) {
        CityWeatherForecast city = new CityWeatherForecast(this);
        city.stateLong = state;
        city.countryLong = country;
        city.cityName = name;
        city.followByMode = followBy;
        city.provider = provider;
        return addCity(city, context);
    }

    /**
     * Appends the city, makes it the current one, marks every view dirty, copies its provider into
     * weatherProvider and saves everything. Returns the new index.
     */
    public final int addCity(CityWeatherForecast city, Context context) {
        int size = cities.size();
        cities.add(size, city);
        currentCityIndex = size;
        markAllDirty();
        setCityProvider(size, context, city.provider);
        save(context);
        return size;
    }

    /**
     * An empty guid returns -1 without searching; otherwise the first exact match wins.
     */
    public final int findCityByGuid(String guid) {
        if (guid.length() > 0) {
            for (int i = 0; i < cities.size(); i++) {
                if (guid.compareTo(((CityWeatherForecast) cities.get(i)).getGuid()) == 0) {
                    return i;
                }
            }
        }
        return -1;
    }

    public final boolean isPrecipitationChanceShown(int index, boolean defaultValue) {
        return isFlagSet("PrecipitationChance_", index, defaultValue);
    }

    public final float getRadarZoomLast() {
        return options.getFloat("USARadarZoomLastF", 1.0F);
    }

    /**
     * The key is the prefix followed directly by the index; the value is saved only when it
     * changed.
     */
    public final void setPrefixedInt(Context context, int value, int index, String prefix) {
        String key = prefix + index;
        PreferencesStorage preferences = this.options;
        if (preferences.setInt(value, key)) {
            preferences.save(context, false);
        }
    }

    /**
     * Links the widget to the city by GUID and commits all options; an invalid index is ignored.
     */
    public final void setWidgetCity(int cityIndex, Context context, int widgetId) {
        if (cityIndex >= 0 && cityIndex < cities.size()) {
            CityWeatherForecast city = getCity(cityIndex);
            if (city != null) {
                String guid = city.getGuid();
                String key = "WidgetCityGUID_" + widgetId;
                options.putString(key, guid);
                saveOptions(context, true);
            }
        }
    }

    /**
     * codeType is set to 0 when there is no id and to 1 when there is no code; otherwise the given
     * type is kept. The city is then added (which saves), titled, given the provider and queued
     * for its own update.
     */
    public final void addCityWithCodeAndUpdate(Context context, String code, String id, String title, int provider, int codeType) {
        try {
            CityWeatherForecast city = new CityWeatherForecast(this);
            city.code = code;
            city.id = id;
            if (id.length() <= 0) {
                city.codeType = 0;
            } else if (city.code.length() <= 0) {
                city.codeType = 1;
            } else {
                city.codeType = codeType;
            }
            int index = addCity(city, context);
            getCity(index).title = title;
            setCityProvider(index, context, provider);
            WeatherState.requestUpdate(index, "AddCityWithCodeAndUpdate");
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    // Resolves the city shown by a widget, falling back to the current city.
    public final int getWidgetCityIndex(int widgetId, Context context) {
        String key = "WidgetCityGUID_" + widgetId;
        PreferencesStorage preferences = this.options;
        String guid = preferences.getString(key, "");
        if (guid.length() > 0) {
            int index = findCityByGuid(guid);
            if (index >= 0 && index < cities.size()) {
                return index;
            }
        }
        // This branch runs when the GUID no longer matches a city; the older WidgetCityID_ value
        // is then used instead.
        String storedGuid = preferences.getString("WidgetCityGUID_" + widgetId, "");
        String cityId;
        if (storedGuid.length() <= 0) {
            cityId = preferences.getString("WidgetCityID_" + widgetId, "");
        } else {
            int index = findCityByGuid(storedGuid);
            CityWeatherForecast city;
            if (index >= 0 && index < cities.size()) {
                city = (CityWeatherForecast) cities.get(index);
            } else {
                city = null;
            }
            if (city == null) {
                cityId = preferences.getString("WidgetCityID_" + widgetId, "");
            } else {
                cityId = city.getCityId();
            }
        }
        // With no id either, the widget follows the current city, which is also stored as its GUID
        // when valid; an empty list returns -1.
        if (cityId.length() <= 0) {
            String message = "widget " + widgetId + " city converted to current city";
            Logger4.write(message, true);
            int current = getCurrentCityIndex();
            if (current >= 0 && current < cities.size()) {
                setWidgetCity(current, context, widgetId);
            }
            return current;
        }
        // Matches the id against each city's code, id and altId in turn. A hit is written back as
        // the widget's GUID, so the next call finds it in the first lookup.
        int found = 0;
        while (true) {
            if (found >= cities.size()) {
                found = -1;
                break;
            }
            if (cityId.length() > 0 && ((CityWeatherForecast) cities.get(found)).code.compareTo(cityId) == 0
                    || cityId.length() > 0 && ((CityWeatherForecast) cities.get(found)).id.compareTo(cityId) == 0
                    || cityId.length() > 0 && ((CityWeatherForecast) cities.get(found)).altId.compareTo(cityId) == 0) {
                break;
            }
            found++;
        }
        if (found >= 0 && found < cities.size()) {
            String message = "widget " + widgetId + " city converted from " + cityId + " to " + found;
            Logger4.write(message, true);
            setWidgetCity(found, context, widgetId);
            return found;
        }
        String message = "widget " + widgetId + " city converted from " + cityId + " to current city";
        Logger4.write(message, true);
        int current = getCurrentCityIndex();
        if (current >= 0 && current < cities.size()) {
            setWidgetCity(current, context, widgetId);
        }
        return current;
    }

    /**
     * A missing pressure gives empty text and no unit. Otherwise the unit label follows a space:
     * 1013 hPa with unit 3 gives "759.8" plus the localized mmHg label.
     */
    public final String formatPressureWithUnit(float pressure) {
        String text = formatPressure(pressure);
        if (text.length() <= 0) {
            return text;
        }
        return text + " " + getPressureUnitName(pressureUnit);
    }

    /**
     * Update period for mobile connections. A stored UpdatePeriodGPRS of 0 or more wins; otherwise
     * ConnectionType 1 means no updates (0), else the general UpdatePeriod applies, default 60.
     */
    public final int getUpdatePeriod() {
        PreferencesStorage preferences = this.options;
        int gprsPeriod = preferences.getInt("UpdatePeriodGPRS", -1);
        if (gprsPeriod >= 0) {
            return gprsPeriod;
        }
        if (preferences.getInt("ConnectionType", 2) == 1) {
            return 0;
        }
        return preferences.getInt("UpdatePeriod", 60);
    }

    public final void setIntOption(Context context, int value, String key) {
        PreferencesStorage preferences = this.options;
        if (preferences.setInt(value, key)) {
            preferences.save(context, false);
        }
    }

    /**
     * Stores the day count for the current orientation and commits all options.
     */
    public final void setDayNumber(int dayNumber, Context activity) {
        boolean landscape = isLandscape();
        PreferencesStorage preferences = this.options;
        if (landscape) {
            preferences.setInt(dayNumber, "DayNumber_l");
        } else {
            preferences.setInt(dayNumber, "DayNumber_p");
        }
        saveOptions(activity, true);
    }

    /**
     * Converts an integer km/h value to the wind unit. mph rounds value / 1.609, so 100 gives 62.
     * Units 0, 1, 3 and 4 return the value unchanged; unknown units and -1000 give -1000.
     */
    public final int convertSpeed(int value) {
        if (-1000 == value) {
            return -1000;
        }
        int unit = windSpeedUnit;
        if (unit != 0 && unit != 1) {
            if (unit == 2) {
                return (int) (value / 1.609 + 0.5);
            }
            if (unit != 3 && unit != 4) {
                return -1000;
            }
        }
        return value;
    }

    /**
     * Builds a MAIN/LAUNCHER intent for the widget's clock app and caches it by widget id, so
     * later calls return the cached intent even if the chosen app changes. Returns null when no
     * package and class are known.
     */
    public final Intent getClockIntent(int widgetId, String[] app, Context context) {
        HashMap intents = MapWidgetSettings.clockIntents;
        try {
            Intent intent = (Intent) intents.get(widgetId);
            if (intent != null) {
                return intent;
            }
        } catch (Exception e) {
            Logger3.logException("GalrarelWidgetFactory.getClockIntent from map", e);
        }
        try {
            String[] clock = getClockApp(widgetId, app, context);
            if (clock[1].length() != 0 && clock[2].length() != 0) {
                ComponentName name = new ComponentName(clock[1], clock[2]);
                Intent intent = new Intent("android.intent.action.MAIN");
                intent.addCategory("android.intent.category.LAUNCHER");
                intent.setComponent(name);
                try {
                    intents.put(widgetId, intent);
                } catch (Exception e) {
                    Logger3.logException("GalrarelWidgetFactory.getClockIntent to map2 ", e);
                }
                return intent;
            }
            return null;
        } catch (Exception e) {
            Logger3.logException("GalrarelWidgetFactory.getClockIntent", e);
            return null;
        }
    }

    /**
     * Uses two decimals below 10 and one otherwise, always with '.' because of Locale.US: 0.2067
     * gives "0.21" and 29.91 gives "29.9".
     */
    public final String formatPressure(float pressure) {
        if (pressure == -1000.0F) {
            return "";
        }
        float converted = convertPressure(pressure);
        return String.format(Locale.US, converted < 10.0F ? "%1.2f" : "%1.1f", Float.valueOf(converted));
    }

    /**
     * Large screens always get mode 4; a stored 4 on a smaller screen is reported as 1.
     */
    public final int getViewMode() {
        if (isLargeScreen()) {
            return 4;
        }
        int value = options.getInt("ViewMode", 1);
        if (value == 4) {
            return 1;
        }
        return value;
    }

    public final void setKeyedInt(String prefix, int value, int index, int mode, Context context) {
        String key = String.format("%s_%d_%d", prefix, Integer.valueOf(mode), Integer.valueOf(index));
        PreferencesStorage preferences = this.options;
        if (preferences.setInt(value, key)) {
            preferences.save(context, false);
        }
    }

    /**
     * Nothing is written when size equals the current value. 0 reads as 14 there, so setting 14
     * over an unset value is skipped.
     */
    public final void setWidgetTextSize(int size, Context context) {
        if (getWidgetTextSize(0, false) == size) {
            return;
        }
        options.setInt(size, "widgetTextSize_0");
        saveOptions(context, true);
    }

    // Converts a pressure in hPa to the selected pressure unit.
    public final float convertPressure(float pressure) {
        // Units: 0 inHg (hPa × 0.75 / 25.4), 1 mBar and 2 hPa (unchanged), 3 mmHg (hPa × 0.75).
        // Example: 1013 hPa gives 29.91 inHg or 759.75 mmHg. Unknown units and -1000 give -1000.
        if (-1000.0F == pressure) {
            return -1000.0F;
        }
        int unit = pressureUnit;
        if (unit != 0) {
            if (unit != 1 && unit != 2) {
                if (unit != 3) {
                    return -1000.0F;
                }
                pressure *= 0.75F;
            }
            return pressure;
        }
        return pressure * 0.75F / 25.4F;
    }

    // Reads the clock app for a widget, falling back to widget 0 and then to the first installed known clock app.
    public final String[] getClockApp(int widgetId, String[] app, Context context) {
        // Fills app when one is given, otherwise a new array: [0] display name, [1] package, [2]
        // activity class, read from ClockNN, ClockPN and ClockCN.
        String[] result;
        if (app == null) {
            result = new String[3];
        } else {
            result = app;
        }
        result[0] = getWidgetString(widgetId, "ClockNN", "");
        result[1] = getWidgetString(widgetId, "ClockPN", "");
        result[2] = getWidgetString(widgetId, "ClockCN", "");
        if (result[0].length() == 0 || result[1].length() == 0 || result[2].length() == 0) {
            // A widget without a complete entry uses widget 0's choice, filled into the same
            // array.
            if (widgetId != 0) {
                return getClockApp(0, result, context);
            }
            // Without a context nothing is searched, and the incomplete strings are returned as
            // read.
            if (context != null) {
                boolean searched = MapWidgetSettings.clockAppSearched;
                String[] cached = MapWidgetSettings.clockApp;
                if (searched) {
                    result[0] = cached[0];
                    result[1] = cached[1];
                    result[2] = cached[2];
                    return result;
                }
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    // Marked as searched before the loop, so a search that finds nothing leaves
                    // empty strings cached and is not repeated.
                    MapWidgetSettings.clockAppSearched = true;
                    cached[0] = "";
                    cached[1] = "";
                    cached[2] = "";
                    for (int i = 0; i < 8; i++) {
                        String[] candidate = ALARM_CLOCK_APPS[i];
                        String packageName = candidate[1];
                        String className = candidate[2];
                        String appName = candidate[0];
                        try {
                            // Flag 128 is PackageManager.GET_META_DATA. A row whose app is not
                            // installed throws, and the loop moves on to the next row.
                            if (packageManager.getActivityInfo(new ComponentName(packageName, className), 128) != null) {
                                result[0] = appName;
                                result[1] = packageName;
                                result[2] = className;
                                cached[0] = appName;
                                cached[1] = packageName;
                                cached[2] = className;
                                // Persists the found app for widget 0, in the argument order name,
                                // class, package that setClockNames expects.
                                setClockNames(context, widgetId, appName, className, packageName);
                                return result;
                            }
                        } catch (Exception e) {}
                    }
                }
            }
        }
        return result;
    }

    /**
     * True when any weather-map item is on for the widget, each read with its own default. Sky,
     * wind icon and temperature default to on, so the result stays true until all three are turned
     * off.
     */
    public final boolean hasWeatherMapLayers(int index) {
        boolean sky = isFlagSet("WeatherMapSky", index, true);
        boolean windIcon = isFlagSet("WeatherMapWindIcon", index, true);
        boolean overlay = isMapOverlayShown(index, 4);
        boolean temperature = isFlagSet("WeatherMapTemperature", index, true);
        boolean dewPoint = isKeyedFlagSet(false, "WeatherMapDP", index, 4);
        boolean humidity = isFlagSet("WeatherMapHumidity", index, false);
        boolean cityName = isFlagSet("WeatherMapCityName", index, false);
        boolean cityState = isFlagSet("WeatherMapCityState", index, false);
        boolean cityCountry = isFlagSet("WeatherMapCityCountry", index, false);
        boolean details = isMapDetailsShown(index, 4);
        return sky || windIcon || overlay || temperature || dewPoint || humidity || cityName || cityState || cityCountry || details;
    }

    public final void setLastXMarker(float x) {
        dirtyForecast.dirty = true;
        dirtyHeader.dirty = true;
        setFloatValue("LastXMarker", x, null);
    }

    /**
     * Prunes the chosen day-item map to the allowed city ids, refreshes each remaining list and
     * saves those whose refreshRegion returns true at consecutive positions. A list with city id 0
     * is then saved after the last one. useExtraList selects the extra map whatever isWaterTemp
     * says. Key 0 is never pruned; a change to it marks dirtySun, dirtyRadar or alertState, by
     * kind, and dirtyForecast.
     */
    public final void updateCityDayItemList(Context context, boolean isWaterTemp, boolean useExtraList) {
        try {
            HashSet allowedIds;
            if (isWaterTemp) {
                allowedIds = waterTempIds;
            } else {
                allowedIds = cityIds;
            }
            HashMap items;
            if (isWaterTemp) {
                items = this.waterTempDayItems;
            } else {
                items = cityDayItems;
            }
            if (useExtraList) {
                items = extraDayItems;
            }
            if (allowedIds != null) {
                int removed = 0;
                // Restart the key iteration after each removal, at most 20 times.
                removeLoop: while (removed < 20) {
                    try {
                        for (Integer key : (Set<Integer>) items.keySet()) {
                            if (key.intValue() == 0 || allowedIds.contains(key)) {
                                continue;
                            }
                            // Removing a key while iterating makes the key-set iterator fail on
                            // its next step, which is why the outer loop starts over after each
                            // removal. More than 20 stale keys are left for later calls.
                            items.remove(key);
                            String message = "updateCityDayItemList remove " + key + " isWaterTemp=" + isWaterTemp;
                            Logger4.write(message, true);
                            removed++;
                            continue removeLoop;
                        }
                        break;
                    } catch (Throwable e) {
                        Logger3.logException("updateCityDayItemList", e);
                        break;
                    }
                }
            }
            Iterator iterator = items.keySet().iterator();
            int position = 0;
            while (iterator.hasNext()) {
                Integer key = (Integer) iterator.next();
                int cityId = key;
                CityDayItemList item = (CityDayItemList) items.get(key);
                if (item != null && item.refreshRegion(cityId, isWaterTemp, useExtraList)) {
                    item.saveState(cityId, position, context, isWaterTemp, useExtraList);
                    position++;
                    if (cityId == 0) {
                        if (useExtraList) {
                            dirtySun.dirty = true;
                        } else if (isWaterTemp) {
                            dirtyRadar.dirty = true;
                        } else {
                            this.alertState.dirty = true;
                        }
                        this.dirtyForecast.dirty = true;
                    }
                }
            }
            // loadCityDayItems stops reading at the first position whose loadState returns 0.
            new CityDayItemList(this, null).saveState(0, position, context, isWaterTemp, useExtraList);
            if (useExtraList) {
                extraDayItems = items;
            } else if (isWaterTemp) {
                this.waterTempDayItems = items;
            } else {
                cityDayItems = items;
            }
        } catch (Throwable e) {
            Logger3.logException("updateCityDayItemList", e);
        }
    }

    // Converts a speed in km/h to the selected wind speed unit; unit 4 is the Beaufort scale.
    public final float convertWindSpeed(float speed) {
        // Values below -100 count as missing and give -1000.
        if (speed < -100.0F) {
            return -1000.0F;
        }
        int unit = windSpeedUnit;
        if (unit != 0) {
            float divisor;
            if (unit != 1) {
                if (unit != 2) {
                    if (unit != 3) {
                        if (unit != 4) {
                            return -1000.0F;
                        }
                        // Beaufort bands by upper limit in km/h: 1 → 0, 5 → 1, 11 → 2, 19 → 3, 28
                        // → 4, 38 → 5, 49 → 6, 61 → 7, 74 → 8, 88 → 9, 102 → 10, 117 → 11,
                        // anything above → 12. For example, 36 km/h gives 5.
                        if (speed <= 1.0F) {
                            return 0.0F;
                        }
                        if (speed <= 5.0F) {
                            return 1.0F;
                        }
                        if (speed <= 11.0F) {
                            return 2.0F;
                        }
                        if (speed <= 19.0F) {
                            return 3.0F;
                        }
                        if (speed <= 28.0F) {
                            return 4.0F;
                        }
                        if (speed <= 38.0F) {
                            return 5.0F;
                        }
                        if (speed <= 49.0F) {
                            return 6.0F;
                        }
                        if (speed <= 61.0F) {
                            return 7.0F;
                        }
                        if (speed <= 74.0F) {
                            return 8.0F;
                        }
                        if (speed <= 88.0F) {
                            return 9.0F;
                        }
                        if (speed <= 102.0F) {
                            return 10.0F;
                        }
                        if (speed <= 117.0F) {
                            return 11.0F;
                        }
                        return 12.0F;
                    }
                    divisor = 1.852F;
                } else {
                    divisor = 1.609F;
                }
            } else {
                divisor = 3.6F;
            }
            // The divisors are 3.6 for m/s, 1.609 for mph and 1.852 for knots, so 36 km/h gives 10
            // m/s, about 22.4 mph or about 19.4 knots.
            return speed / divisor;
        }
        return speed;
    }
    public static int msUpdateCityWeatherId = -1;
    public int clockSecondColor;
    public long timeGPSLocationUpdate;
    public boolean themeFlag;
    public int clockDayStyle;
    public boolean shutDownRequired;
    public String statusDetail;
    public ArrayList<String> clockNamesS;
    public ArrayList<String> clockNamesA;
    public ArrayList<String> clockNamesP;
    public boolean cityDataLoaded;
    public int lastTestErrorMsgID;
    public boolean checkBoxPrecip;
    public boolean drawOnBitmap;
    public boolean autostartQueried;
    public boolean bkColorGradientUpDown;
    public boolean testVersionQueried;
    public boolean notificationForecast;
    public boolean notificationNoLocationToast;
    public boolean wifiWasUnavailable;
    public boolean lazyLoadingDone;

    /**
     * Builds, while the three lists are null, the labels, activity names and packages of all
     * launcher apps, sorted by label; apps sharing a label keep only the last one seen. Returns
     * the labels, and the three lists stay index-aligned.
     */
    public final String[] getClockIntentNames(Context context)
    {
        if ((clockNamesS==null || clockNamesA==null || clockNamesP==null) && context!=null)
          try
          {
            Logger4.write("getClockIntentNames start" , true);
            clockNamesS=new ArrayList<String>();
            clockNamesA=new ArrayList<String>();
            clockNamesP=new ArrayList<String>();
            final TreeMap map = new TreeMap();

            PackageManager pm = context.getPackageManager();
            int count=0;
            Intent main = new Intent(Intent.ACTION_MAIN, null);
            main.addCategory(Intent.CATEGORY_LAUNCHER);
            // MATCH_DEFAULT_ONLY limits the query to activities that accept the default category.
            List<ResolveInfo> launchables = pm.queryIntentActivities(main, PackageManager.MATCH_DEFAULT_ONLY);

            for(ResolveInfo ri:launchables) {
                count++;
                try {
                    String label=ri.activityInfo.applicationInfo.loadLabel(pm).toString();
                    String name=ri.activityInfo.name;
                    String pkg=ri.activityInfo.packageName;
                    if (label!=null && name!=null && pkg!=null)
                    {
                        if (label.length()>0 && name.length()>0 && pkg.length()>0)
                        {

                            map.put(label, new String[]{label, name, pkg});
                        }
                    }
                } catch (Exception e) {}
            }
            Set<String> keys = map.keySet();
            for (String s: keys) {
                Object o = map.get(s);
                if (o!=null)
                {
                    String[] sO = (String[])o;
                    clockNamesS.add(sO[0]);
                    clockNamesA.add(sO[1]);
                    clockNamesP.add(sO[2]);
                }
            }

            Logger4.write("getClockIntentNames end. count=" + count + " added=" + clockNamesS.size(), true);
        }
        catch(Exception e)
        {
            Logger3.logException("getClockIntentNames", e);
        }

        String[] r = new String[clockNamesS.size()];
        return (String[]) clockNamesS.toArray(r);
    }

    public final int getPurchaseDialogStartMode()
    {
        return options.getInt("PurchaseDialogOnStartEnable", 3);
    }
    public final int getMapAirQuality() {return options.getInt("MapAirQuality",1);}

    /**
     * Marks the header and forecast dirty before saving the marker's Y value.
     */
    public final void saveLastYMarker(float y, Context context)
    {
        dirtyForecast.dirty = true;
        dirtyHeader.dirty = true;
        setFloatValue("LastYMarker", y, context);
    }

    /**
     * Returns null for an index outside the list.
     */
    final public CityWeatherForecast getCity(int index)
    {
        if (index>=0 && index<cities.size())
            return (CityWeatherForecast) cities.get(index);
        return null;
    }

    /**
     * 0 means unset and gives 14; scale converts the result to pixels, as getWidgetTextSize does.
     */
    public final int getClockSize(boolean scale)
    {
        int r = this.clockTextSize1;
        if (scale)
            return dpToPx(r==0 ? 14 : r);
         else
         {
             if (r==0) r= 14;
             return r;
         }
    }

    // only every fifth call asks whether ads are allowed
    public final boolean checkRefreshTimer()
    {
        // graphLeft is the call counter. Calls 1 to 4 of each cycle return true without asking;
        // the fifth resets the counter and returns the purchase storage's answer.
        graphLeft++;
        if (graphLeft<5)
        {
            return true;
        }
        graphLeft=0;
        return PreferencesStorage.getInstance(null).isAdsAllowed();
    }


    /**
     * Only map type 4 shows city labels; the key is WeatherMapCityCountry<id>, default off.
     */
    public final boolean isWeatherMapCityCountryShown(final int sWidget, final int mapType)
    {
        if (mapType==4)
            return isFlagSet("WeatherMapCityCountry", sWidget, false);
        return false;
    }

    /**
     * Acts only on a change: marks the map view dirty, saves, and raises alertChanged only when
     * alerts are being turned on.
     */
    public final void setRadarAlertNew(Context context, boolean radarAlertNew)
    {
        if (radarAlertNew!=isRadarAlertNewEnabled())
        {
            dirtyMap.dirty = true;
            setPreference(context, "RadarAlertNew", radarAlertNew);
            if (radarAlertNew) alertChanged.dirty = true;
        }

    }

    /**
     * Returns null for an empty list; otherwise the city at the current index, which
     * getCurrentCityIndex keeps in range.
     */
    public final CityWeatherForecast getCurrentCity()
    {
        if (cities.isEmpty()) { return null; }
        int i = getCurrentCityIndex();
        if (i>=0 && i<cities.size())  return getCity(i);
        return null;
    }

    /**
     * Type numbers match setColor and getColorLabel. 33 and 34 give 0, and unknown types give
     * opaque black. Most types read "<name><widget>" with a fixed default. The 365-day types 18,
     * 19, 38 and 39 default to the clock or text color with alpha 90 or 180, so white text gives
     * 0x5AFFFFFF for type 18.
     */
    public final int getColorForSetting(int type, int selectedWidget) {
        if (type == 33 || type == 34) {
            return 0;
        }
        switch (type) {
            // Widget 0 defaults to opaque black; other widgets default to their background color,
            // with alpha cleared for widget type 0.
            case 1: return getIndexedInt(selectedWidget,
                    selectedWidget != 0 ? getBkColor(selectedWidget, getWidgetType(selectedWidget, -1) == 0) : 0xFF000000,
                    "BkColorTop");
            case 2: return getBkColorBottom(selectedWidget);
            case 3:
                if (selectedWidget == 0) {
                    return clockColor;
                }
                return getWidgetTextColor(selectedWidget);
            case 4: return options.getInt("widgetSecondColor_" + selectedWidget, selectedWidget != 0 ? clockSecondColor : 0xFFFF0000);
            case 5: return getMinuteHandColor(selectedWidget);
            case 6: return getHourHandColor(selectedWidget);
            case 7: return getIndexedInt(selectedWidget, 0xFF0099CC, "BarometerColor");
            case 8: return getIndexedInt(selectedWidget, 0xFFCC0000, "BarometerColorAlert");
            case 9: return getIndexedInt(selectedWidget, 0xFFA0A0A0, "ColorTempZero");
            case 10: return getIndexedInt(selectedWidget, 0xFFFFBB33, "ColorTempAboveZero");
            case 11: return getIndexedInt(selectedWidget, 0xFF33B5E5, "ColorTempBelowZero");
            case 12: return getIndexedInt(selectedWidget, 0xFFFF0000, "ColorAlert");
            case 13: return getBorderColor(selectedWidget);
            case 14: return getIndexedInt(selectedWidget, getBkColorBottom(selectedWidget), "ColorMenu");
            case 15: return getIndexedInt(selectedWidget, selectedWidget == 0 ? clockColor : getWidgetTextColor(selectedWidget), "ColorClock");
            case 16: return getIndexedInt(selectedWidget, 0xFFFF8800, "ColorSunRise");
            case 17: return getIndexedInt(selectedWidget, 0xFF0099CC, "ColorSunSet");
            case 18: {
                int color = getIndexedInt(selectedWidget, 0, "Color365CrntPrecip");
                if (color == 0)
                    return withAlpha(selectedWidget == 0 ? clockColor : getWidgetTextColor(selectedWidget), 90);
                return color;
            }
            case 19: {
                int color = getIndexedInt(selectedWidget, 0, "Color365Crnt");
                if (color == 0)
                    return withAlpha(selectedWidget == 0 ? clockColor : getWidgetTextColor(selectedWidget), 180);
                return color;
            }
            case 21: return getIndexedInt(selectedWidget,0x9099CC00,"Color365SeaCrnt");
            case 22: return getIndexedInt(selectedWidget,0x20808080,"ColorClockCircle");
            // Defaults to the text color of type 3 for the same widget.
            case 23: return getIndexedInt(selectedWidget,getColorForSetting(3,selectedWidget),"ColorClockCircleTime");
            case 24: return getIndexedInt(selectedWidget,0x40808080,"ColorPrecipP");
            case 38: {
                int color = getIndexedInt(selectedWidget, 0, "Color365LastPrecip");
                if (color == 0)
                    return withAlpha(selectedWidget == 0 ? clockColor : getWidgetTextColor(selectedWidget), 90);
                return color;
            }
            case 39: {
                int color = getIndexedInt(selectedWidget, 0, "Color365LastTemp");
                if (color == 0)
                    return withAlpha(selectedWidget == 0 ? clockColor : getWidgetTextColor(selectedWidget), 180);
                return color;
            }
            case 40: return getIndexedInt(selectedWidget,0x90FFBB33,"Color365SeaLast");
            default:
                return 0xFF000000;
        }
    }

    /**
     * -1 means unset. Animations then default to on when the map theme index is 3, which is also
     * that index's default.
     */
    public final boolean isQuakeAnimationsEnabled()
    {
        int quakeAnimations=options.getInt("QuakeAnimations", -1);
        if (quakeAnimations==-1)
        {
            if (instance.getThemeMapIndex(themeFlag) == 3)
                quakeAnimations=1;
            else
                quakeAnimations=0;
        }
        return quakeAnimations!=0;

    }
    public final boolean isWeatherMapCityNameShown(final int sWidget, final int mapType)
    {
        if (mapType==4)
            return isFlagSet("WeatherMapCityName", sWidget, false);
        return false;
    }

    /**
     * Stores the radar flag under RadarEnable_<mode>_<widget>. When the widget's map forecast is
     * shown it is reset to view 0; then the radar view is marked dirty and the highlight is turned
     * off.
     */
    public final void setRadarEnabled(int selectedWidget, int mapType, Context context, boolean radarEnable)
    {
        setKeyedBoolean("RadarEnable", radarEnable, selectedWidget, mapType, context);
        if (isForecastDisplayed(selectedWidget)) {
            setWeatherMapForecast(0,context, selectedWidget);
        }
        colorDirty.dirty = true;

        RadarHighlight.setActive(false);
    }

    /**
     * Snaps an out-of-range index to the last city and keeps it; with no cities the result is -1.
     */
    public final int getCurrentCityIndex() {
        if(currentCityIndex<0 || currentCityIndex>= cities.size()) {
           currentCityIndex= cities.size()-1;
        }
        return currentCityIndex;
    }

    public final boolean isColorBkDiagonal(int selectedWidget) {
        return isFlagSet("ColorBkDiagonal_", selectedWidget, true);
    }

    public final boolean isAnyAlertEnabled() {
        return isRadarAlertNewEnabled() || isHurricaneAlertEnabled();
    }

    public final boolean isWeatherMapCityStateShown(final int sWidget, final int mapType)
    {
        if (mapType==4)
            return isFlagSet("WeatherMapCityState", sWidget, false);
        return false;
    }

    /**
     * Writes the four edges under <prefix>_l, _t, _r and _b; getRectOption reads them back. A null
     * rectangle writes nothing.
     */
    public final void saveRect(final String keyPrefix, final RectF rect)
    {
        PreferencesStorage options = this.options;
        if (rect == null)
            return;
        options.putFloat(keyPrefix.concat("_l"), rect.left);
        options.putFloat(keyPrefix.concat("_t"), rect.top);
        options.putFloat(keyPrefix.concat("_r"), rect.right);
        options.putFloat(keyPrefix.concat("_b"), rect.bottom);
    }

    /**
     * Forecast temperatures pass through WeatherDay.toCelsius first, so the sign check works in
     * Celsius: 0 picks type 9, above 0 type 10 and below 0 type 11.
     */
    public final int getTempColor(int i, int selectedWidget,boolean forecast) {
        if (forecast) {
            i=WeatherDay.toCelsius(i);
        }
        if (i == 0) return getColorForSetting(9,selectedWidget);
        if (i > 0) return getColorForSetting(10,selectedWidget);
        return getColorForSetting(11,selectedWidget);
    }

    public final boolean isWeatherMapDpShown(final int sWidget, final int mapType)
    {
        if (mapType==4)
            return isKeyedFlagSet(false, "WeatherMapDP", sWidget, mapType);
        return false;
    }

    /**
     * name is the prefix; the widget id is appended, and the value is saved only when it changed.
     * The parameter named defaultValue is the value written.
     */
    public final void saveStringSetting(String name, String defaultValue, int selectedWidget, Context context) {
        name=name+selectedWidget;
        if (options.putString(name, defaultValue))
            options.save(context, false);
    }

    /**
     * Six keys, chosen by map kind and the sign of the temperature, each with its own default;
     * setTempOnMapColor writes the same keys.
     */
    public final int getTempOnMapColor(int temperature,boolean sat)
    {
        if (sat)
        {
            if (temperature==0) return options.getInt("TempOnMapZeroSat",0xFFffffff);
            if (temperature>0) return options.getInt("TempOnMapAboveSat",0xFFFFBB33);
            else return options.getInt("TempOnMapBelowSat",0xFF33B5E5);
        }
        else
        {
            if (temperature==0) return options.getInt("TempOnMapZeroNoSat",0xFF000000);
            if (temperature>0) return options.getInt("TempOnMapAboveNoSat",0xFFCC0000);
            else return options.getInt("TempOnMapBelowNoSat",0xFF0033CC);
        }
    }
    public final boolean isRadarAlertNewEnabled() {
        return options.getBoolean("RadarAlertNew",false);
    }

    // the radar options' Alerts box: the map's alert areas (ALERT)
    public final boolean isShowAlerts() {
        return isRadarAlertNewEnabled();
    }

    /**
     * Defaults to on; the key is MapFlash_<mode>_<widget>.
     */
    public final boolean isMapFlashEnabled(final int sWidget, final int mapType)
    {
        return isKeyedFlagSet(true, "MapFlash", sWidget, mapType);
    }

    public final void setUsaRadarZoom(float usaRadarZoom)
    {
        setFloatValue("USARadarZoomLastF", usaRadarZoom, null);
    }

    /**
     * Localized label for a color type of getColorForSetting. Type 8 replaces "999" in its string
     * with the sample pressure 7 formatted in the current unit; unknown types give an empty
     * string.
     */
    public final String getColorLabel(final int colorType)
    {
        switch (colorType)
        {
            case 1: return resources.getString(com.Galrarel.Map.R.string.id_bkColorTop);
            case 2: return resources.getString(com.Galrarel.Map.R.string.id_bkColorBottom);
            case 3: return resources.getString(com.Galrarel.Map.R.string.id_TextColor);
            case 4: return resources.getString(com.Galrarel.Map.R.string.id_SecondHand);
            case 5: return resources.getString(com.Galrarel.Map.R.string.id_MinuteHand);
            case 6: return resources.getString(com.Galrarel.Map.R.string.id_HourHand);
            case 7: return resources.getString(com.Galrarel.Map.R.string.id_BarometerColor);
            case 8:
                return resources.getString(com.Galrarel.Map.R.string.id_BarometerColorAlert).replace("999", formatPressure(7.0f));
            case 9: return resources.getString(com.Galrarel.Map.R.string.id_colorZero);
            case 10: return resources.getString(com.Galrarel.Map.R.string.id_colorAbove);
            case 11: return resources.getString(com.Galrarel.Map.R.string.id_colorBelow);
            case 12: return resources.getString(com.Galrarel.Map.R.string.id_Alerts_0_105_32789);
            case 13: return resources.getString(com.Galrarel.Map.R.string.id_Border);
            case 14: return resources.getString(com.Galrarel.Map.R.string.id_Menu_0_0_107);
            case 15: {
                StringBuilder builder = new StringBuilder();
                return CommonHelpers.appendResourceAndString(resources, com.Galrarel.Map.R.string.id_Time, builder, "(Classic)");
            }
            case 16: return resources.getString(com.Galrarel.Map.R.string.id_Sunrise_0_0_352);
            case 17: return resources.getString(com.Galrarel.Map.R.string.id_Sunset_0_0_353);
            case 22: {
                StringBuilder builder = new StringBuilder();
                CommonHelpers.appendResourceAndString(resources, com.Galrarel.Map.R.string.id_HourByHourWeatherClock, builder, "-");
                return builder.append(resources.getString(com.Galrarel.Map.R.string.id_Background__0_114_320)
                        .replace(":", "")).toString();
            }
            case 23: {
                StringBuilder builder = new StringBuilder();
                CommonHelpers.appendResourceAndString(resources, com.Galrarel.Map.R.string.id_HourByHourWeatherClock, builder, "-");
                return CommonHelpers.appendResourceString(resources, com.Galrarel.Map.R.string.id_Time, builder);
            }
            case 24: {
                StringBuilder builder = new StringBuilder();
                CommonHelpers.appendResourceAndString(resources, com.Galrarel.Map.R.string.id_PrecipitationAmount, builder, "-");
                return builder.append(resources.getString(com.Galrarel.Map.R.string.id_Background__0_114_320)
                        .replace(":", "")).toString();
            }
            default:return "";
        }
    }

    public final boolean isRadarButtonsEnabled() {
        return options.getBoolean("RadarButtons",true);
    }

    /**
     * Reads MapForecast_4_<widget>. 0 is "Now", 1 hour by hour and 2 the 10-day trend, as
     * getForecastTitleId names them.
     */
    public final int getWeatherMapForecast(int selectedWidget) {
        return getFormattedInt(selectedWidget, 4, 0, "MapForecast");
    }

    /**
     * Clamps the view to 0..2, resets that view's position to 0, and stores it both as the global
     * ForecastViewType and as the widget's map forecast. Then the places' options and the forecast
     * area are marked dirty.
     */
    public final void setWeatherMapForecast(int forecast, Context context, int selectedWidget)
    {
        if (forecast > 2)
            forecast = 2;
        if (forecast < 0)
            forecast = 0;
        setForecastViewPosition(0, forecast);
        setForecastViewType(forecast);
        setKeyedInt("MapForecast", forecast, selectedWidget, 4, context);
        alertState.dirty = true;
        dirtyForecast.dirty = true;
        Logger4.write("putWeatherMapForecast to " + forecast, true);
    }

    /**
     * Opaque black (-16777216 is 0xFF000000) is replaced by the near-black 0xFF101010.
     */
    public final int getColorOrDefault(final int type, final int selectedWidget) {
        int c = getColorForSetting(type,selectedWidget);
        if (c==-16777216) {
            return 0xff101010;
        }
        return c;
    }

    /**
     * Applies only to map type 4. Widgets other than 0 show it only while AutoUnloadApp is off;
     * the default is off.
     */
    public final boolean isRadarClockShown(final int sWidget, final int mapType)
    {
        if (mapType==4 && (sWidget==0 || !isAutoUnloadApp()))
            return isKeyedFlagSet(false, "RadarClock", sWidget, mapType);
        return false;
    }
    /**
     * Switches the three city-label flags together for map type 4. Turning them off first backs up
     * the current flags under the keyed ...S names, then clears all three. Turning them on
     * restores the backups, turning the name on when all three are off. Example: name on, state
     * off, country off → off saves (true, false, false), and on restores that.
     */
    public final void saveWeatherMapCityNames(boolean cityName, final int sWidget,
                final int mapType, USARadarActivity context)
    {
        if (mapType==4) {
            alertState.dirty = true;

            if (cityName==true)
            {
                boolean cityNameBak=isKeyedFlagSet(true, "WeatherMapCityNameS", sWidget, mapType);
                boolean cityStateBak=isKeyedFlagSet(true, "WeatherMapCityStateS", sWidget, mapType);
                boolean cityCountryBak=isKeyedFlagSet(true, "WeatherMapCityCountryS", sWidget, mapType);
                if ((cityNameBak==false) && (cityStateBak==false)  && (cityCountryBak==false) )
                    cityNameBak=true;
                setPrefixedBoolean(sWidget, context, "WeatherMapCityName", cityNameBak);
                setPrefixedBoolean(sWidget, context, "WeatherMapCityState", cityStateBak);
                setPrefixedBoolean(sWidget, context, "WeatherMapCityCountry", cityCountryBak);
            }
            else
            {
                setKeyedBoolean("WeatherMapCityNameS", isWeatherMapCityNameShown(sWidget, mapType) , sWidget, mapType, context);
                setKeyedBoolean("WeatherMapCityStateS", isWeatherMapCityStateShown(sWidget, mapType) , sWidget, mapType, context);
                setKeyedBoolean("WeatherMapCityCountryS", isWeatherMapCityCountryShown(sWidget, mapType) , sWidget, mapType, context);
                setPrefixedBoolean(sWidget, context, "WeatherMapCityName", cityName);
                setPrefixedBoolean(sWidget, context, "WeatherMapCityState", cityName);
                setPrefixedBoolean(sWidget, context, "WeatherMapCityCountry", cityName);
            }
        }
    }

    /**
     * Handles only map types 0 and 4. Widget 0 on type 0 always has radar. Otherwise radar is off
     * while the widget's map forecast is shown, and the stored flag defaults to on for type 0 and
     * for widget 0 in the US or mode-5 region.
     */
    public final boolean isRadarEnabledFor( int selectedWidget, int mapType)
    {
        if (mapType==4 || mapType==0)
        {
            if (mapType==0 && selectedWidget==0)
                return true;
            if (!isForecastDisplayed(selectedWidget))
                return isKeyedFlagSet(mapType==0 || selectedWidget==0 && isUsRegion() || selectedWidget==0 && isModeFive(), "RadarEnable", selectedWidget, mapType);
        }
        return false;

    }
    public final void setWeatherMapTransparency(int value, Context context, int selectedWidget)
    {
        colorDirty.dirty = true;
        setPrefixedInt(context, value, selectedWidget, "WeatherMapTransparentA");
    }
    public final int getCurrentConditionsMode() {
        int mode = isLandscape() ? options.getInt("CurrentConditionsMode_l", -1) : options.getInt("CurrentConditionsMode_p", -1);
        if (mode==-1) mode = options.getInt("CurrentConditionsMode", 1);
         return mode;
    }

    /**
     * Widget 0 and the other widgets keep separate values, with defaults 1 and 30.
     */
    public final int getRadarForecast(int selectedWidget)
    {
        if (selectedWidget==0) {
            return options.getInt("RadarForecastA", 1);
        }
        else {
            return options.getInt("RadarForecastW", 30);
        }
    }

    public final boolean isWeatherMapHumidityShown(final int sWidget, final int mapType)
    {
        if (mapType!=4)
            return false;
        if (mapType==4)
            return isFlagSet("WeatherMapHumidity", sWidget, false);
        return isKeyedFlagSet(false, "WeatherMapHumidity", sWidget, mapType);
    }

    /**
     * Stores the water-temperature choice. A nonzero choice is also kept in WaterTempSaved, so
     * turning it off with 0 leaves the last real choice stored.
     */
    final void setWaterTemp(Context context, int waterTemp, int selectedWidget, int mapType)
    {
        setKeyedInt("WaterTempEx", waterTemp, selectedWidget, mapType, context);
        if (waterTemp!=0)
            setKeyedInt("WaterTempSaved", waterTemp, selectedWidget, mapType, context);
        dirtyRadar.dirty = true;

    }

    /**
     * Loads up to 100 saved day-item lists for each of three flag pairs, keyed by the value
     * loadState returns, and stops each loop at the first 0. (true, false) fills dayItemsPrecip,
     * (false, true) dayItemsTemp and (false, false) cityMap. Each map replaces the old one only
     * after its loop ends; an exception stops loading and leaves cityDataLoaded unchanged.
     */
    public final void loadCityDayItems(Context applicationContext)
    {
        try {
            Logger4.write("LoadDelay begin", true);
            Logger4.write("LoadDelay has finished cities and started CityDayItemList. cities size=" + cities.size(), true);

            CityDayItemList cityDayItemList = null;

            HashMap map = new HashMap();
            for (int i=0; i<100; i++)
            {
                cityDayItemList = new CityDayItemList(this, null);
                int day= cityDayItemList.loadState(i,applicationContext,true,false);
                if (day==0) break;
                map.put(day,cityDayItemList);
            }

            dayItemsPrecip=map;

            map = new HashMap();
            for (int i=0; i<100; i++)
            {
                cityDayItemList = new CityDayItemList(this, null);
                int day= cityDayItemList.loadState(i,applicationContext,false,true);
                if (day==0) break;
                map.put(day,cityDayItemList);
            }
            dayItemsTemp =map;

            map = new HashMap();
            for (int i=0; i<100; i++)
            {
                cityDayItemList = new CityDayItemList(this, null);
                int day= cityDayItemList.loadState(i,applicationContext,false,false);
                if (day==0) break;
                map.put(day,cityDayItemList);
            }
            cityMap =map;

            cityDataLoaded =true;
            Logger4.write("LoadDelay end", true);

        } catch (Exception e) {
            Logger4.write("LoadDelay exception", true);
        }
    }

    // -1: no network, 0: mobile roaming, 1: wifi or wimax, 2: other
    public final int getConnectionType(Context context) {
        try {
            // The manager comes from the first non-null context and is kept; with no context and
            // no cached manager the result is -1.
            if (connectivityManager == null && context != null)
                connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            ConnectivityManager manager = connectivityManager;
            if (manager != null) {
                NetworkInfo networkInfo = manager.getActiveNetworkInfo();
                if (networkInfo != null) {
                    int type = networkInfo.getType();
                    if (type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_WIMAX)
                        return 1;
                    if (networkInfo.isRoaming()) return 0;
                    return 2;
                }
            }
            return -1;
        } catch (Exception e) {
            // A failure while querying counts as "other" (2) rather than "no network".
            Logger3.logException("getCurrentConnectionType exception ", e);
            return 2;
        }
    }

    /**
     * Handles only map types 1 and 4, and the default is on for both.
     */
    public final boolean isRadarQuakesShown(int sWidget, int mapType ) {
        if (mapType==4 || mapType==1)
          return isKeyedFlagSet((mapType==1 || mapType==4), "RadarQuakes", sWidget, mapType);
        return false;
    }


    /**
     * When the maximum changes, a current provider above it is lowered to the new maximum, and the
     * places' options and the forecast are marked dirty.
     */
    public final void setWeatherProviderMax(int providerMax, Context context)
    {
        int pMax = options.getInt("WeatherProviderMax", 2);
        if (pMax!=providerMax)
        {

            setIntOption(context, providerMax,"WeatherProviderMax");
            int pCount = getWeatherProvider();
            if (pCount>providerMax)
            {
                setIntOption(context, providerMax,"WeatherProvider");
                alertState.dirty = true;
                dirtyForecast.dirty = true;

            }
        }
    }

    public int updateData;
    public String activation;
    public long updateStatus;
    public int radarPurchase;
    public int widgetTodayTheme;
    public int widgetTodayTextColor;
    public int widgetClockTextColor;
    public int widgetTodayBackgroundColor;
    public int widgetClockBackgroundColor;
    public int widgetTodayBackgroundTransparent;
    public int widgetClockBackgroundTransparent;
    public boolean widgetClockShowTime;
    public boolean widgetClockShowBarometer;
    public int widgetTodayTextSize;
    public int widgetClockTextSize;
    public boolean widgetTransparent;
    public boolean pressureSea;
    public boolean metar;
    public int widgetTempOrPrecipOrUv;
    public int tempOrPrecipOrUv;
    public int widgetUpdatePeriod;
    public long saveDate;
    public boolean initialised;
    public int earthQuakeMagnitudeMin;
    public String lastCountry;
    public int radarPeriod;
    public int radarAnimation;
    public boolean radarSatellite;
    public boolean radarAnimationState;
    public int radarTry;
    public boolean updateWidgetAlways;
    public String notificationCityId;
    public String notificationCityGuid;
    public HashMap dayStatusMap;
    public long marketPlaceLastAllowDate;
    public long marketPlaceLastNotAllowDate;
    public long updateDateSuccessful;
    public int phoneHeight;
    public int phoneWidth;
    public WidgetFactory mainWidgets4x4;
    public WidgetFactory dailyWidgets;
    public WidgetFactory radarWidgets;
    public WidgetFactory mapWidgets;
    public WidgetFactory skyWidgets;
    public WidgetFactory compactWidgets;
    public WidgetFactory weatherWidgets;
    public WidgetFactory uvWidgets;
    public WidgetFactory windWidgets;
    public WidgetFactory squareWidgets;
    public WidgetFactory tallWidgets;
    public WidgetFactory precipWidgets;
    public WidgetFactory mainWidgets5x5;
    public WidgetFactory wideWindWidgets;
    public boolean dirtyData;
    public boolean vibrate;
    public boolean notificationTemperature;
    public boolean notificationAlert;
    public boolean notificationWind;
    public boolean notificationQuake;
    public boolean notificationFeelsLike;
    public boolean notificationMoon;
    public boolean notificationUv;
    public boolean notificationDewPoint;
    public boolean notificationWaterTemp;
    public int notificationDay;
    public int notificationTheme;
    public int notificationIconBelowZero;
    public int notificationIconAboveZero;
    public int notificationIconWaterTempColor;

    /**
     * Reads the options store into the fields and runs initSettings. It then writes first-run
     * defaults when no store existed, or migrates older keys otherwise, and finally rebuilds
     * cities from CityCount entries. It runs once per instance. state records the step reached for
     * the log when an exception stops the options part, and the city loading still runs
     * afterwards.
     */
    public final void loadFast(Context context) {
        PreferencesStorage prefs = this.options;
        if (isLoadFlagSet) {
            Logger4.write("LoadFast skip", true);
            return;
        }
        Logger4.write("LoadFast begin", true);
        int state = 0;

        try {

            Logger4.write("LoadOptions begin", true);

            // load returns whether a stored file existed; false leads to the first-run branch
            // below.
            boolean exists = prefs.load(context);

            long updateTime = prefs.getLong("UpdateTime", 0L);
            // UpdateData is stored offset by 2010, UpdateStatus by 864
            this.updateData = prefs.getInt("UpdateData", 2010) - 2010;

            this.updateStatus = prefs.getLong("UpdateStatus", 864L) - 864;
            this.saveDate = prefs.getLong("SaveDate", this.saveDate);
            this.activation = prefs.getString("Activation", "");
            this.error = prefs.getString("Error", "");
            prefs.getLong("UpdateOptionsTime", 0L);

            this.initialised = prefs.getBoolean("Initialised", false);

            this.windSpeedUnit = prefs.getInt("SpeedUnit", this.windSpeedUnit);
            this.pressureUnit = prefs.getInt("PressureUnit", this.pressureUnit);

            // "F" selects Fahrenheit; any other stored text selects Celsius.
            String s = prefs.getString("TemperatureUnit", this.fahrenheit ? "F" : "C");
            if (s != null) {
                this.fahrenheit = s.compareTo("F") == 0;
            }

            this.defaultTheme = prefs.getInt("iTheme", this.defaultTheme);
            this.darkTheme = prefs.getInt("iThemeWidgetClock", this.darkTheme);
            this.temperatureUnitIndex = PreferencesStorage.getInstance(context).getIconSetIndex(context);
            this.widgetTodayTheme = prefs.getInt("iThemeWidgetToday", this.widgetTodayTheme);
            this.hourFormat = prefs.getInt("24or12HoursFormat", this.hourFormat);

            this.pressureSea = prefs.getBoolean("PressureSea", this.pressureSea);
            this.metar = prefs.getBoolean("METAR", this.metar);

            this.minuteEndOfDay = prefs.getInt("UpdateFrom", this.minuteEndOfDay);
            this.minuteOfDayLimit = prefs.getInt("UpdateTo", this.minuteOfDayLimit);

            this.widgetTransparent = prefs.getBoolean("WidgetTransparent", this.widgetTransparent);
            this.widgetTempOrPrecipOrUv = prefs.getInt("WidgetTempOrPrecipOrUV", this.widgetTempOrPrecipOrUv);
            this.connectionType = prefs.getInt("TempOrPrecipOrUV", this.connectionType); // the field the View row sets
            this.widgetUpdatePeriod = prefs.getInt("WidgetUpdatePeriod", this.widgetUpdatePeriod);

            this.clockTextSize1 = prefs.getInt("ClockTextSize1", this.clockTextSize1);
            this.widgetClockShowTime = prefs.getBoolean("WidgetClockShowTime", this.widgetClockShowTime);
            boolean neon = prefs.getBoolean("Neon", true);

            this.clockType = prefs.getInt("ClockType", this.clockType);
            // A stored 0 is replaced by 1 or 2 according to the Neon flag, whose default of on
            // gives 1.
            if (this.clockType == 0) {
                this.clockType = neon ? 1 : 2;
            }

            this.widgetClockShowBarometer = prefs.getBoolean("WidgetClockShowBarometr", this.widgetClockShowBarometer);

            this.widgetClockTextSize = prefs.getInt("WidgetClockTextSize", this.widgetClockTextSize);
            this.widgetTodayTextSize = prefs.getInt("WidgetTodayTextSize", this.widgetTodayTextSize);

            this.clockColor = prefs.getInt("10DayTextColor1", this.clockColor);
            this.widgetClockTextColor = prefs.getInt("WidgetClockTextColor", this.widgetClockTextColor);

            this.widgetTodayTextColor = prefs.getInt("WidgetTodayTextColor", this.widgetTodayTextColor);

            this.widgetTodayBackgroundColor = prefs.getInt("mWidgetTodayBackgroundColor", this.widgetTodayBackgroundColor);
            this.widgetClockBackgroundColor = prefs.getInt("mWidgetClockBackgroundColor", this.widgetClockBackgroundColor);
            this.widgetTodayBackgroundTransparent = prefs.getInt("mWidgetTodayBackgroundTransparent", this.widgetTodayBackgroundTransparent);
            this.widgetClockBackgroundTransparent = prefs.getInt("mWidgetClockBackgroundTransparent", this.widgetClockBackgroundTransparent);
            this.currentCityIndex = prefs.getInt("mCurrentCityIndex", this.currentCityIndex);

            this.extendedDescription = prefs.getInt("ExtendedDescription", this.extendedDescription);
            this.displaySizeMode = prefs.getInt("IsTablet", this.displaySizeMode);
            this.lastCountry = prefs.getString("LastCountry", this.lastCountry);
            this.earthQuakeDistanceMax = prefs.getInt("EarthQuakeDistanceMax", this.earthQuakeDistanceMax);
            this.earthQuakeMagnitudeMin = prefs.getInt("EarthQuakeMagnitudeMin", this.earthQuakeMagnitudeMin);

            this.clockHourColor = prefs.getInt("WidgetClockHourColor", this.clockHourColor);
            this.clockMinuteColor = prefs.getInt("WidgetClockMinuteColor", this.clockMinuteColor);
            this.clockSecondColor = prefs.getInt("WidgetClockSecondColor", this.clockSecondColor);
            this.lastVersion = prefs.getString("LastVersion", AppInfo.getVersionName(context));
            this.loaded = prefs.getBoolean("Vibrate", this.loaded);

            this.notificationTemperature = prefs.getBoolean("NotificationTemperature", this.notificationTemperature);

            this.notificationAlert = prefs.getBoolean("NotificationAlert", this.notificationAlert);
            this.anyAlertOn = prefs.getBoolean("NotificationQuake", this.anyAlertOn); // the quake options' notification box
            this.notificationWind = prefs.getBoolean("NotificationWind", this.notificationWind);
            this.notificationPressure = prefs.getBoolean("NotificationPressure", this.notificationPressure);

            this.notificationDay = prefs.getInt("NotificationDay", this.notificationDay);
            this.notificationTheme = prefs.getInt("NotificationTheme", this.notificationTheme);

            this.notificationIconBelowZero = prefs.getInt("NotificationIconBelowZero", this.notificationIconBelowZero);

            this.notificationIconAboveZero = prefs.getInt("NotificationIconAboveZero", this.notificationIconAboveZero);

            this.notificationIconWaterTempColor = prefs.getInt("NotificationIconWaterTempColor", this.notificationIconWaterTempColor);
            this.notificationIconZero = prefs.getInt("NotificationIconZero", this.notificationIconZero);

            this.notificationSky = prefs.getBoolean("NotificationSky", this.notificationSky);
            this.notificationMoon = prefs.getBoolean("NotificationMoon", this.notificationMoon);
            this.notificationGeomagnetic = prefs.getBoolean("NotificationGeomagnetic", this.notificationGeomagnetic);
            this.notificationUv = prefs.getBoolean("NotificationUV", this.notificationUv);
            this.notificationPrecipitationAmount = prefs.getBoolean("NotificationPrecipitationAmount", this.notificationPrecipitationAmount);
            this.notificationPrecipitation = prefs.getBoolean("NotificationPrecipitation", this.notificationPrecipitation);
            this.notificationHumidity = prefs.getBoolean("NotificationHumidity", this.notificationHumidity);
            this.notificationFeelsLike = prefs.getBoolean("NotificationFeelLiks", this.notificationFeelsLike);
            this.notificationDewPoint = prefs.getBoolean("NotificationDewPoint", this.notificationDewPoint);
            this.notificationWaterTemp = prefs.getBoolean("NotificationWaterTemp", this.notificationWaterTemp);
            this.notificationCityGuid = prefs.getString("NotificationCityGUID", this.notificationCityGuid);
            this.notificationCityId = prefs.getString("NotificationCityID", this.notificationCityId);

            this.radarPeriod = prefs.getInt("USARadarPeriod", this.radarPeriod);
            this.radarTry = prefs.getInt("USARadarTry", this.radarTry);
            this.radarAnimation = prefs.getInt("USARadarAnimation", this.radarAnimation);
            this.radarAnimationState = prefs.getBoolean("USARadarAnimationState", this.radarAnimationState);
            this.radarSatellite = prefs.getBoolean("USARadarSatellite", this.radarSatellite);
            this.radarPurchase = prefs.getInt("USARadarPurchase", this.radarPurchase);

            this.marketPlaceLastAllowDate = prefs.getLong("MarketPlaceLastAllowDate", this.marketPlaceLastAllowDate);
            this.marketPlaceLastNotAllowDate = prefs.getLong("MarketPlaceLastNotAllowDate", this.marketPlaceLastNotAllowDate);

            this.updateWidgetAlways = prefs.getBoolean("UpdateWidgetAlways", this.updateWidgetAlways);

            this.updateDateSuccessful = prefs.getLong("UpdateDateSuccessful", 0L);

            this.phoneWidth = prefs.getInt("PhoneWidth", this.phoneWidth);
            this.phoneHeight = prefs.getInt("PhoneHeight", this.phoneHeight);

            state = 1;
            // lastStatTime, the base of every next-update calculation, comes from UpdateTime.
            this.lastStatTime = updateTime;

            state = 2;
            prefs.getString("SaveTime", "no data");

            state = 3;
            initSettings();

            if (!exists) {
                Logger4.write("new options created", true);
                // First run: the three city labels are turned off (with backups stored) and the
                // remaining defaults are written. Each creation key saves only when it was newly
                // written.
                saveWeatherMapCityNames(false, 0, 4, null);

                if (prefs.putString("CreateTime", new Date().toString())) {
                    prefs.save(null, false);
                }

                if (prefs.putLong(System.currentTimeMillis(), "CreateTimeL")) {
                    prefs.save(null, false);
                }

                if (prefs.putString("CreateVersion", AppInfo.getVersionName(context))) {
                    prefs.save(null, false);
                }

                setPreference(null, "RemovedAdsTextViewVisible", true);
                setIntOption(null, 0, "MapAirQuality");
                this.alertState.dirty = true;
                setRadarOverlay(0, 4, null, true);
                setRadarEnabled(0, 4, null, true);
                setWaterTemp(null, 0, 0, 4);
                PreferencesStorage.getInstance(context).putBoolean("TideOnMap", false);

            } else {
                state = 4;
                moveSettingsToBsv(context);
            }

        } catch (Throwable ex) {
            String str = "LoadOptions Exception state=" + state + " " + ex.getLocalizedMessage();
            Logger4.write(str, true);
        }

        Logger4.write("LoadFast lCount = " + prefs.getLong("CityCount", 0L), true);
        this.cities = new ArrayList<>();
        // City i reads its own saved entry; the loop bound is read from the store again on every
        // pass.
        for (int i = 0; i < prefs.getLong("CityCount", 0L); i++) {
            CityWeatherForecast city = new CityWeatherForecast(this);
            city.load(i);
            this.cities.add(city);
        }
        Logger4.write("LoadFast end", true);
        this.isLoadFlagSet = true;
    }

    /**
     * Builds a dash and gap of 3 dp each, at least 1 px, only once; the scale comes from the
     * shared instance.
     */
    public final DashPathEffect getDashPathEffect() {
        if (this.dashEffect == null) {
            int scale = MapWidgetSettings.instance.dpToPx(3);
            if (scale < 1) {
                scale = 1;
            }
            this.dashEffect = new DashPathEffect(new float[]{scale, scale}, 0.0f);
        }
        return this.dashEffect;
    }

    /**
     * Returns defaultRect only when all four edges are missing (-9999). A partly stored rectangle
     * keeps -9999 for its missing edges.
     */
    public final RectF getRectOption(String key, RectF defaultRect) {
        PreferencesStorage prefs = this.options;
        String s = key.concat("_l");
        float left = prefs.getFloat(s, -9999F);
        s = key.concat("_t");
        float top = prefs.getFloat(s, -9999F);
        s = key.concat("_r");
        float right = prefs.getFloat(s, -9999F);
        s = key.concat("_b");
        float bottom = prefs.getFloat(s, -9999F);

        if ((left == -9999F)
                && (top == -9999F)
                && (right == -9999F)
                && (bottom == -9999F))
            return defaultRect;

        RectF result = new RectF(left, top, right, bottom);
        return result;
    }

    public final boolean isPopulationEnabled(int cityIndex, int mode) {
        return isKeyedFlagSet(false, "Population", cityIndex, mode);
    }

    /**
     * Changes the provider minimum. A current provider below the new minimum is raised to it, and
     * the views are marked dirty.
     */
    public final void updateWeatherProvider(int provider, Context context) {
        if (this.options.getInt("WeatherProviderMin", 0) != provider) {
            setIntOption(context, provider, "WeatherProviderMin");
            if (this.getWeatherProvider() < provider) {
                setIntOption(context, provider, "WeatherProvider");
                this.alertState.dirty = true;
                this.dirtyForecast.dirty = true;
            }
        }
    }

    /**
     * Writes all option fields without committing, saves every city under its index, blanks
     * City_<count> after the last one, records SaveDate and commits the store. Returns false when
     * any city fails or an exception occurs; a failed commit is only logged. With a null context
     * saveOptions writes nothing, so CityCount keeps its earlier value.
     */
    public final Boolean save(Context context) {
        Boolean result = false;
        PreferencesStorage prefs = this.options;
        try {
            Logger4.write("Save begin", true);
            result = true;

            saveOptions(context, false);

            Integer i = 0;
            for (; i < this.cities.size(); i = i + 1) {
                final CityWeatherForecast city = getCity(i);
                try {

                    if (!city.save(i, context, false)) {
                        result = false;
                    }
                } catch (Exception ignored) {
                    result = false;
                    String str = "Save city failed " + i;
                    Logger4.write(str, true);
                }
            }

            // clear the entry just past the last saved city
            prefs.putString("City_" + i.toString(), "");

            long saveTime = System.currentTimeMillis();
            this.saveDate = saveTime;

            prefs.putLong(saveTime, "SaveDate");

            if (!prefs.save(context, false)) {
                String str = "Save failed";
                Logger4.write(str, true);
            } else {
                String str = "Save ok. Cities count:" + i;
                Logger4.write(str, true);
            }

        } catch (Exception e) {
            Logger4.write("Save exception", true);
            result = false;
        }
        return result;
    }

    /**
     * Picks the date pattern by language: the Korean and Japanese modes and language index 6
     * ("zh") have their own patterns, while German and all other languages follow isDayMonthOrder.
     * A null date gives "?". SimpleDateFormat(String) uses the default locale for day and month
     * names.
     */
    public final String formatDate(Date date) {
        if (date == null) return "?";
        SimpleDateFormat format;
        if (MapWidgetSettings.isModeFour()) {
            format = new SimpleDateFormat("M\uc6d4 d\uc77c,EEE");
        } else if (MapWidgetSettings.getLanguageIndex() == 6) {
            if (this.isDayMonthOrder()) {
                format = new SimpleDateFormat("d M\u6708,EEE");
            } else {
                format = new SimpleDateFormat("M\u6708 d,EEE");
            }
        } else if (MapWidgetSettings.isModeFive()) {
            format = new SimpleDateFormat("M\u6708d\u65e5,EEE");
        } else if (MapWidgetSettings.isModeTwo()) {
            if (this.isDayMonthOrder()) {
                format = new SimpleDateFormat("EEE, dd. MMM");
            } else {
                format = new SimpleDateFormat("EEE, MMM.dd");
            }

        } else {
            if (this.isDayMonthOrder()) {
                format = new SimpleDateFormat("d MMM, EEE");
            } else {
                format = new SimpleDateFormat("MMM.d, EEE");
            }
        }
        return format.format(date);
    }

    public final boolean isWeatherMapSkyEnabled(int index, int mode) {
        boolean defaultValue = false;
        if (mode != 4) {
            return defaultValue;
        } else if (mode == 4) {
            return this.isFlagSet("WeatherMapSky", index, true);
        } else {
            return this.isKeyedFlagSet(defaultValue, "WeatherMapSky", index, mode);
        }
    }

    /**
     * Copies every option field into the store under the key loadFast reads, with UpdateData
     * offset by 2010 and UpdateStatus by 864 to match loadFast. commit true saves the store and
     * logs the outcome; false only stages the values for a later save. Nothing is written with a
     * null context, and an exception stops the copy without a log.
     */
    public final void saveOptions(Context context, boolean commit) {

        PreferencesStorage prefs = this.options;
        if (context != null) {
            try {

                long cityCount = this.cities.size();
                prefs.putLong(cityCount, "CityCount");
                prefs.putLong(this.lastStatTime, "UpdateTime");
                prefs.putLong(this.updateDateSuccessful, "UpdateDateSuccessful");

                prefs.putInt(this.updateData + 2010, "UpdateData");
                prefs.putLong(this.updateStatus + 864, "UpdateStatus");
                prefs.putString("Activation", this.activation);

                prefs.putString("TemperatureUnit", this.fahrenheit ? "F" : "C");
                prefs.putInt(this.defaultTheme, "iTheme");
                prefs.putInt(this.darkTheme, "iThemeWidgetClock");
                prefs.putInt(this.widgetTodayTheme, "iThemeWidgetToday");
                prefs.putInt(this.hourFormat, "24or12HoursFormat");

                prefs.putBoolean("PressureSea", this.pressureSea);
                prefs.putBoolean("METAR", this.metar);
                prefs.putInt(this.minuteEndOfDay, "UpdateFrom");
                prefs.putInt(this.minuteOfDayLimit, "UpdateTo");
                prefs.putString("Error", this.error);

                prefs.putBoolean("WidgetTransparent", this.widgetTransparent);
                prefs.putInt(this.widgetTempOrPrecipOrUv, "WidgetTempOrPrecipOrUV");
                prefs.putInt(this.connectionType, "TempOrPrecipOrUV");
                prefs.putInt(this.widgetUpdatePeriod, "WidgetUpdatePeriod");

                prefs.putLong(System.currentTimeMillis(), "UpdateOptionsTime");

                prefs.putBoolean("Initialised", this.initialised);

                prefs.putInt(this.widgetTodayTextSize, "WidgetTodayTextSize");

                prefs.putInt(this.clockTextSize1, "ClockTextSize1");
                prefs.putBoolean("WidgetClockShowTime", this.widgetClockShowTime);
                prefs.putBoolean("WidgetClockShowBarometr", this.widgetClockShowBarometer);

                prefs.putInt(this.widgetClockTextSize, "WidgetClockTextSize");

                prefs.putInt(this.clockType, "ClockType");
                prefs.putInt(this.windSpeedUnit, "SpeedUnit");

                prefs.putInt(getPrecipUnitIndex(), "LengthUnit");
                prefs.putInt(this.pressureUnit, "PressureUnit");

                prefs.putInt(this.widgetTodayTextColor, "WidgetTodayTextColor");
                prefs.putInt(this.clockColor, "10DayTextColor1");
                prefs.putInt(this.widgetClockTextColor, "WidgetClockTextColor");

                prefs.putInt(this.widgetTodayBackgroundColor, "mWidgetTodayBackgroundColor");
                prefs.putInt(this.widgetClockBackgroundColor, "mWidgetClockBackgroundColor");

                prefs.putInt(this.widgetTodayBackgroundTransparent, "mWidgetTodayBackgroundTransparent");
                prefs.putInt(this.widgetClockBackgroundTransparent, "mWidgetClockBackgroundTransparent");

                prefs.putInt(this.extendedDescription, "ExtendedDescription");
                prefs.putInt(this.displaySizeMode, "IsTablet");
                prefs.putString("LastCountry", this.lastCountry);
                prefs.putInt(this.currentCityIndex, "mCurrentCityIndex");

                prefs.putInt(this.earthQuakeDistanceMax, "EarthQuakeDistanceMax");
                prefs.putInt(this.earthQuakeMagnitudeMin, "EarthQuakeMagnitudeMin");

                prefs.putBoolean("NotificationTemperature", this.notificationTemperature);
                prefs.putBoolean("Vibrate", this.loaded);
                prefs.putBoolean("NotificationAlert", this.notificationAlert);
                prefs.putBoolean("NotificationQuake", this.anyAlertOn);
                prefs.putBoolean("NotificationWind", this.notificationWind);
                prefs.putBoolean("NotificationPressure", this.notificationPressure);

                prefs.putInt(this.notificationDay, "NotificationDay");

                prefs.putInt(this.notificationTheme, "NotificationTheme");

                prefs.putInt(this.notificationIconZero, "NotificationIconZero");
                prefs.putInt(this.notificationIconAboveZero, "NotificationIconAboveZero");
                prefs.putInt(this.notificationIconWaterTempColor, "NotificationIconWaterTempColor");
                prefs.putInt(this.notificationIconBelowZero, "NotificationIconBelowZero");

                prefs.putString("NotificationCityID", this.notificationCityId);
                prefs.putString("NotificationCityGUID", this.notificationCityGuid);
                prefs.putBoolean("NotificationSky", this.notificationSky);
                prefs.putBoolean("NotificationMoon", this.notificationMoon);
                prefs.putBoolean("NotificationGeomagnetic", this.notificationGeomagnetic);
                prefs.putBoolean("NotificationUV", this.notificationUv);
                prefs.putBoolean("NotificationPrecipitationAmount", this.notificationPrecipitationAmount);
                prefs.putBoolean("NotificationPrecipitation", this.notificationPrecipitation);
                prefs.putBoolean("NotificationHumidity", this.notificationHumidity);
                prefs.putBoolean("NotificationDewPoint", this.notificationDewPoint);
                prefs.putBoolean("NotificationWaterTemp", this.notificationWaterTemp);
                prefs.putBoolean("NotificationFeelLiks", this.notificationFeelsLike);

                prefs.putInt(this.clockHourColor, "WidgetClockHourColor");
                prefs.putInt(this.clockMinuteColor, "WidgetClockMinuteColor");
                prefs.putInt(this.clockSecondColor, "WidgetClockSecondColor");

                prefs.putString("LastVersion", this.lastVersion);

                prefs.putInt(this.radarPeriod, "USARadarPeriod");
                prefs.putInt(this.radarTry, "USARadarTry");

                prefs.putInt(this.radarAnimation, "USARadarAnimation");
                prefs.putBoolean("USARadarAnimationState", this.radarAnimationState);
                prefs.putBoolean("USARadarSatellite", this.radarSatellite);
                prefs.putInt(this.radarPurchase, "USARadarPurchase");

                prefs.putLong(this.marketPlaceLastAllowDate, "MarketPlaceLastAllowDate");
                prefs.putLong(this.marketPlaceLastNotAllowDate, "MarketPlaceLastNotAllowDate");

                prefs.putBoolean("UpdateWidgetAlways", this.updateWidgetAlways);

                prefs.putInt(this.phoneWidth, "PhoneWidth");
                prefs.putInt(this.phoneHeight, "PhoneHeight");

                final String saveTimeStr = new Date().toLocaleString();

                prefs.putString("SaveTime", saveTimeStr);

                if (commit) {
                    if (prefs.save(context, false)) {
                        final String msg = "Save Options commit ok for " + cityCount + " cities at " + saveTimeStr;
                        Logger4.write(msg, true);
                    } else {
                        final String msg = "Save Options commit failed for " + cityCount + " cities at " + saveTimeStr;
                        Logger4.write(msg, true);
                    }
                } else {
                    final String msg = "Save Options without commit for " + cityCount + " cities at " + saveTimeStr;
                    Logger4.write(msg, true);
                }
            } catch (Exception ignored) {

                return;
            }
        }
    }

    /**
     * Day before month by default, except in the English, Korean and Japanese modes (1, 4 and 5).
     */
    public final boolean isDayMonthOrder() {
        boolean defaultValue = !isModeOne() && !isModeFour() && !isModeFive();
        return this.options.getBoolean("DayBeforeDate", defaultValue);
    }

    public final boolean isAxisEnabled(int index) {
        return isFlagSet("Axis_", index, true);
    }

    public final boolean isWeatherMapTemperatureEnabled(int index, int mode) {
        boolean defaultValue = false;
        if (mode != 4) {
            return false;
        }
        if (mode == 4) {
            return this.isFlagSet("WeatherMapTemperature", index, true);
        }
        return this.isKeyedFlagSet(defaultValue, "WeatherMapTemperature", index, mode);
    }

    /**
     * Clears the shared widget id sets and then rebuilds the widget factories from the widgets the
     * AppWidgetManager reports. In each fillWidgetList call the first number is the type passed to
     * WidgetFactory and the next two match the size digits in the class name; types 0, 4 and 11
     * appear for several sizes.
     */
    public final void initWidgets(Context context, AppWidgetManager appWidgetManager) {

        WidgetFactory.widgetsWithAlarm.clear();
        WidgetFactory.widgetsWithDays.clear();
        WidgetFactory.widgetsRegular.clear();
        WidgetFactory.radarWidgetIds.clear();
        WidgetFactory.updatedWidgetIds.clear();
        WidgetFactory.widgetIdsWithAction.clear();
        WidgetFactory.fileWidgetIds.clear();
        WidgetFactory.widgetIdsWithEarthquake.clear();
        WidgetFactory.enabledWidgetIds.clear();

        clockWidgets = WidgetFactory.fillWidgetList(clockWidgets, context, this, GalrarelWeatherTimeWidget11.class, 8, 1, 1, appWidgetManager);
        mainWidgets4x4 = WidgetFactory.fillWidgetList(mainWidgets4x4, context, this, GalrarelWeatherClockWidget.class, 0, 4, 4, appWidgetManager);
        hourlyWidgets = WidgetFactory.fillWidgetList(hourlyWidgets, context, this, GalrarelWeatherClockWidget43.class, 0, 4, 3, appWidgetManager);
        dailyWidgets = WidgetFactory.fillWidgetList(dailyWidgets, context, this, GalrarelWeatherClockWidget34.class, 0, 3, 4, appWidgetManager);
        radarWidgets = WidgetFactory.fillWidgetList(radarWidgets, context, this, GalrarelWeatherClockWidget33.class, 0, 3, 3, appWidgetManager);
        alertWidgets = WidgetFactory.fillWidgetList(alertWidgets, context, this, GalrarelWeatherClockWidget22.class, 0, 2, 2, appWidgetManager);
        this.mapWidgets = WidgetFactory.fillWidgetList(mapWidgets, context, this, GalrarelWeatherTodayWidget11.class, 1, 1, 1, appWidgetManager);
        this.compactWidgets = WidgetFactory.fillWidgetList(compactWidgets, context, this, GalrarelWeatherTomorrowWidget11.class, 2, 1, 1, appWidgetManager);
        this.weatherWidgets = WidgetFactory.fillWidgetList(weatherWidgets, context, this, GalrarelWeatherBarometerWidget11.class, 3, 1, 1, appWidgetManager);
        this.windWidgets = WidgetFactory.fillWidgetList(windWidgets, context, this, GalrarelWeatherCurrentConditionsWidget11.class, 4, 1, 1, appWidgetManager);
        this.squareWidgets = WidgetFactory.fillWidgetList(squareWidgets, context, this, GalrarelWeatherWidget22.class, 6, 2, 2, appWidgetManager);
        this.tallWidgets = WidgetFactory.fillWidgetList(tallWidgets, context, this, GalrarelWeatherClockWidget14.class, 10, 1, 4, appWidgetManager);
        this.barometerWidgets = WidgetFactory.fillWidgetList(barometerWidgets, context, this, GalrarelWeatherClockWidget41.class, 9, 4, 1, appWidgetManager);
        this.humidityWidgets = WidgetFactory.fillWidgetList(humidityWidgets, context, this, GalrarelWeatherClockWidget42.class, 11, 4, 2, appWidgetManager);
        this.airQualityWidgets = WidgetFactory.fillWidgetList(airQualityWidgets, context, this, GalrarelWeatherWindWidget11.class, 7, 1, 1, appWidgetManager);
        this.uvWidgets = WidgetFactory.fillWidgetList(uvWidgets, context, this, GalrarelWeatherMoonWidget11.class, 5, 1, 1, appWidgetManager);
        this.skyWidgets = WidgetFactory.fillWidgetList(skyWidgets, context, this, GalrarelWeatherEarthQuakeWidget11.class, 12, 1, 1, appWidgetManager);
        this.precipWidgets = WidgetFactory.fillWidgetList(precipWidgets, context, this, GalrarelWeatherClockWidget52.class, 11, 5, 2, appWidgetManager);
        this.mainWidgets5x5 = WidgetFactory.fillWidgetList(mainWidgets5x5, context, this, GalrarelWeatherClockWidget55.class, 0, 5, 5, appWidgetManager);
        this.wideWindWidgets = WidgetFactory.fillWidgetList(wideWindWidgets, context, this, GalrarelWeatherClockWidget21.class, 4, 2, 1, appWidgetManager);

        System.currentTimeMillis();

        // keep the ids collected in this pass as the previous ones and start fresh sets
        if (WidgetFactory.enabledWidgetIds.size() > 0 || WidgetFactory.previousEnabledWidgetIds.size() > 0) {
            WidgetFactory.previousEnabledWidgetIds = WidgetFactory.enabledWidgetIds;
            WidgetFactory.enabledWidgetIds = new HashSet<>();
        }

        if (WidgetFactory.radarWidgetIds.size() > 0 || WidgetFactory.previousRadarWidgetIds.size() > 0) {
            WidgetFactory.previousRadarWidgetIds = WidgetFactory.radarWidgetIds;
            WidgetFactory.radarWidgetIds = new HashSet<>();
        }
        if (WidgetFactory.updatedWidgetIds.size() > 0 || WidgetFactory.previousUpdatedWidgetIds.size() > 0) {
            WidgetFactory.previousUpdatedWidgetIds = WidgetFactory.updatedWidgetIds;
            WidgetFactory.updatedWidgetIds = new HashSet<>();
        }

        if (WidgetFactory.previousWidgetIdsWithAction.size() > 0 || WidgetFactory.widgetIdsWithAction.size() > 0) {
            WidgetFactory.previousWidgetIdsWithAction = WidgetFactory.widgetIdsWithAction;
            WidgetFactory.widgetIdsWithAction = new HashSet<>();
        }

        if (WidgetFactory.previousFileWidgetIds.size() > 0 || WidgetFactory.fileWidgetIds.size() > 0) {
            WidgetFactory.previousFileWidgetIds = WidgetFactory.fileWidgetIds;
            WidgetFactory.fileWidgetIds = new HashSet<>();
        }

        if (WidgetFactory.previousWidgetIdsWithEarthquake.size() > 0 || WidgetFactory.widgetIdsWithEarthquake.size() > 0) {
            WidgetFactory.previousWidgetIdsWithEarthquake = WidgetFactory.widgetIdsWithEarthquake;
            WidgetFactory.widgetIdsWithEarthquake = new HashSet<>();
        }
    }

    /**
     * Snaps an out-of-range index to the last city (-1 when the list is empty) and stores the
     * result in the options.
     */
    public final void setCurrentCityIndex(int index) {
        try {
            this.currentCityIndex = index;
            if (index < 0 || index >= this.cities.size()) {
                this.currentCityIndex = this.cities.size() - 1;
            }

            this.options.putInt(this.currentCityIndex, "mCurrentCityIndex");

        } catch (Exception ignored) {
        }
    }

    public final int getWidgetDayIndex(int widgetId, int defaultValue) {
        String key = "WidgetDayIndex_" + widgetId;
        return this.options.getInt(key, defaultValue);
    }

    /**
     * Always off for modes 17 to 20 and 24, whatever is stored. Types 9 and 10 default to off,
     * mode 0 follows widgetClockShowBarometer, and the rest default to on. cityIndex -1 returns
     * that default without reading the store.
     */
    public final boolean isBarometerShown(int cityIndex, int mode) {
        boolean defaultValue = false;
        if (mode == 17 || mode == 18) return false;
        if (mode == 19 || mode == 20) return false;
        if (mode == 24) return false;
        if (mode != 10 && mode != 9) {
            if (mode == 0)
                defaultValue = this.widgetClockShowBarometer;
            else
                defaultValue = true;
        }
        if (cityIndex == -1)
            return defaultValue;
        else
            return isFlagSet("ShowBarometer_", cityIndex, defaultValue);
    }

    /**
     * Index 0 prefers the per-mode WeatherMapTransparentA<mode> that setWeatherMapTransparency
     * writes. Otherwise the defaults are 80 for index 0 and 70 for other indexes.
     */
    public final int getWeatherMapTransparent(int cityIndex, int mode) {

        int percent = 0;
        if (cityIndex == 0) {
            percent = getIndexedInt(mode, -1, "WeatherMapTransparentA");
            if (percent != -1) return percent;
        }
        if (cityIndex == 0) {
            percent = 80;
        } else {
            percent = 70;
        }
        return getIndexedInt(cityIndex, percent, "WeatherMapTransparent");
    }

    public final void setTenDayMode(int i) {
        if (i > 2) {
            i = 0;
        }

        if (isLandscape()) {
            this.options.putInt(i, "tenDayMode_l");
        } else {
            this.options.putInt(i, "tenDayMode_p");
        }

    }
    public static final int[] SHARED_INT = {0};

    public final DirtyFlag stateFlag = new DirtyFlag();
    public final DirtyFlag refreshFlag = new DirtyFlag();
    public final DirtyFlag redrawFlag = new DirtyFlag();
    public boolean enabled;
    public int mode;
    public int level;
    public int position;
    public int count;
    public boolean changed;
    public boolean ready;
    public int status;
    public String name;
    public HashMap valueMap;
    public long startTime;
    public long endTime;
    public ArrayList items;
    public int left;
    public int top;
    public int size;
    public int color;

    // Translates up to 10 "/"-separated parts, keeping AM/PM/Early/Late as translated prefixes.
    public final String translate(final String source) {
        TreeMap translations;
        TreeMap longTranslations;
        boolean useLong;
        String rest;
        String result;
        int parts;
        try {
            // In English mode (1) the source is returned as is; a null or empty source gives an
            // empty string.
            if (isModeOne()) {
                return source;
            }
            if (source == null || source.length() <= 0) {
                return "";
            }
            translations = cityNameMap;
            longTranslations = cityStateMap;
            // The maps are loaded on the first call and cached in the statics. A failed load
            // leaves them null, so loading is tried again on the next call.
            if (translations == null) {
                translations = loadTranslations(false);
                longTranslations = loadTranslations(true);
                cityNameMap = translations;
                cityStateMap = longTranslations;
            }
            if (translations == null || translations.isEmpty()) {
                return source;
            }
            // Long translations are used only when that map has entries and the LongTranslation
            // option (default on) allows them.
            useLong = longTranslations != null && !longTranslations.isEmpty() ? options.getBoolean("LongTranslation", true) : false;
            rest = source;
            result = "";
            parts = 0;
        } catch (Exception e) {
            return source;
        }
        String tail;
        while (true) {
            try {
                // After 10 parts, the rest of the text is dropped.
                if (parts >= 10 || rest.length() <= 0) {
                    if (result.length() > 0) {
                        return result;
                    }
                    return rest;
                }
                int slash = rest.indexOf("/");
                // A slash at position 0 does not split the text, so such a part is translated
                // whole.
                if (slash > 0 && slash < rest.length()) {
                    String head = rest.substring(0, slash);
                    tail = rest.substring(slash + 1, rest.length());
                    rest = head;
                } else {
                    tail = "";
                }
            } catch (Exception e) {
                tail = rest;
                break;
            }
            try {
                String word = rest.trim();
                boolean[] flags = {false, false, false, false};
                // Example: "AM Showers" loses "AM", "showers" is looked up in the long map and
                // then the short one, and the result becomes the localized AM label, a space and
                // the lower-cased translation. Parts with no entry keep their own text.
                String text = removeWord(removeWord(removeWord(removeWord(word, "AM", flags, 0), "PM", flags, 1), "Early", flags, 2), "Late", flags, 3).trim();
                String key = text.toLowerCase();
                String translated;
                if (useLong && longTranslations != null) {
                    translated = (String) longTranslations.get(key);
                } else {
                    translated = null;
                }
                if (translated == null) {
                    translated = (String) translations.get(key);
                }
                if (translated != null) {
                    text = translated;
                }
                // Prefixes are applied in the order AM, PM, Early, Late, each placed before the
                // previous result, so the last one added ends up first.
                if (flags[0]) {
                    text = resources.getString(R.string.id_AM_0_0_330) + " " + text.toLowerCase();
                }
                if (flags[1]) {
                    text = resources.getString(R.string.id_PM_0_0_331) + " " + text.toLowerCase();
                }
                if (flags[2]) {
                    text = resources.getString(R.string.id_Early_0_0_332) + " " + text.toLowerCase();
                }
                if (flags[3]) {
                    text = resources.getString(R.string.id_Late_0_0_333) + " " + text.toLowerCase();
                }
                if (result.length() > 0) {
                    result = result + "/";
                }
                result = result + text;
                parts++;
                rest = tail;
            } catch (Exception e) {
                // An exception ends the loop, and the method returns only the text not yet
                // processed, without the parts already translated.
                break;
            }
        }
        return tail;
    }

    /**
     * Slot 0 accepts an orientation-specific value only between 3 and 19. Otherwise
     * DayNumber_<slot> is used when it lies within 2..10, and 10 when it does not.
     */
    public final int getDayNumber(final int pageSlot) {
        if (pageSlot == 0) {
            int value;

            if (isLandscape()) {
                value = options.getInt("DayNumber_l", -1);
            } else {
                value = options.getInt("DayNumber_p", -1);
            }
            if (value > 2 && value < 20) return value;
        }

        final String key = "DayNumber_" + pageSlot;

        final int value = options.getInt(key, 10);
        if (value >= 2 && value <= 10) return value;
        return 10;
    }

    /**
     * A city is shown by default only when there is more than one city.
     */
    public final boolean isCityShown(final int index) {
        final String key = "ShowCity_" + index;

        return options.getBoolean(key, cities.size() > 1);
    }

    /**
     * Reads WaterTempEx_<index>_<slot>, default 2.
     */
    public final int getWaterTempEx(final int pageSlot, final int index) {
        int value;

        final String key = "WaterTempEx";
        value = getFormattedInt(pageSlot, index, 2, key);
        return value;
    }

    /**
     * Sets status 4 and the given text on every call, but logs only when the status was different
     * before.
     */
    public final void setActivationStatus(final String status) {
        if (activationStatus != 4) {
            String d = "ActivationStatus set from " + activationStatus + " to " + 4 + " " + status;
            Logger4.write(d, true);
        }
        activationStatus = 4;
        this.statusText = status;
    }

    /**
     * Miles are used only for unit 2. Units 0, 1, 3 and 4 use kilometres, and unknown units give
     * an empty string.
     */
    public final String getDistanceUnitName() {
        switch (windSpeedUnit) {
            case 0:
                return resources.getString(R.string.id_km_0_0_358);
            case 1:
                return resources.getString(R.string.id_km_0_0_358);
            case 3:
                return resources.getString(R.string.id_km_0_0_358);
            case 4:
                return resources.getString(R.string.id_km_0_0_358);
            case 2:
                return resources.getString(R.string.id_miles_0_0_360);
            default:
                return "";
        }
    }

    // kilometres in the distance unit of getDistanceUnitName
    public final int convertDistance(int km) {
        // Example with unit 2: 100 km gives 62 miles after rounding.
        return windSpeedUnit == 2 ? Math.round(km / 1.609F) : km;
    }

    // 0: metres, 1: feet (with miles as the distance unit)
    public static int getMarineUnits() {
        return instance != null && instance.windSpeedUnit == 2 ? 1 : 0;
    }

    // condition texts come from the server in the chosen language
    public final String getLocalizedText(String text) {
        return text == null ? "" : text;
    }

    public final boolean isDayFirst() {
        return isDayMonthOrder(); // the Units' Day Before Date box
    }

    /**
     * The key is "ListOption_<id>".
     */
    public final int getListOption(int widgetId, int defaultValue) {
        return getIndexedInt(widgetId, defaultValue, "ListOption_");
    }

    public final int getMapEffect() {
        return options.getInt("MapEffect", 0);
    }

    // the city page shown, 1 = the first
    public final int getScreenIndex() {
        return getCurrentCityIndex() + 1;
    }

    public final boolean isSingleScreenMode() {
        return cities.size() <= 1;
    }

    // a unit picked in Units: the map's views redrawn by their flags, the full-screen forecast's screen drawn again
    public static void markWeatherDirty() {
        instance.markAllDirty();
        instance.refreshCurrentConditions();
    }

    // called after the Options' "current conditions in the 10-day view" box (SettingsCheckListener 2, 3): the
    // full-screen forecast shown draws its screen again, with the now-column as the box says
    public final void refreshCurrentConditions() {
        com.Galrarel.Map.GalrarelWeatherClockActivity shown = com.Galrarel.Map.GalrarelWeatherClockActivity.getInstance();
        if (shown != null) ((android.view.ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0).invalidate();
        WeatherUpdateThread.widgetUpdateJustNow = true; // the widgets whose graph draws the now-column (the 4x4's)
    }

    public final boolean isCurrentConditionsShown() {
        return isLargeScreen(); // the Options' box's default (DisplayDialogFragment), as its Big screen box sets it
    }

    public final boolean isMonthLabelsShown(int widgetId) {
        return isFlagSet("Archive365Months_", widgetId, true);
    }

    public final boolean isTemperatureColored(int widgetId) {
        return isFlagSet("TempColor_", widgetId, true);
    }

    public final boolean isTemperatureShown(int widgetId) {
        return isFlagSet("ShowTemperature_", widgetId, true);
    }

    public final boolean isWidgetFlat(int widgetId, boolean defaultValue) {
        return isFlagSet("WidgetFlat_", widgetId, defaultValue);
    }

    public final boolean showAlertText() {
        return isFlagSet("ShowAlertText_", 0, true);
    }

    public final boolean isDateShown(final int pageSlot) {
        return isFlagSet("ShowDate_", pageSlot, true);
    }

    public final boolean isWeatherMapWindIconShown(final int pageSlot, final int widgetType) {
        if (widgetType != 4) return false;

        if (widgetType == 4) {
            return isFlagSet("WeatherMapWindIcon", pageSlot, true);
        }
        return isKeyedFlagSet(true, "WeatherMapWindIcon", pageSlot, widgetType);
    }

    /**
     * Runs only when external activation is not yet recorded. It resets the status and text once,
     * sets status 4, and records external activation in the shared storage, writing only when the
     * cached value differs.
     */
    public final void activateWeather(final USARadarActivity activity) {
        if (!PreferencesStorage.getInstance(getActiveContext()).getActivationExternalApp()) {
            if (lastUpdateMillis != 34020L) {
                lastUpdateMillis = 34020L;
                activationStatus = 0;
                statusText = "";
            }
            setActivationStatus("setActivationWeather");
            PreferencesStorage prefs = PreferencesStorage.getInstance(activity);
            if (prefs.activatorExternalCache != 1) {
                prefs.activatorExternalCache = 1;
                prefs.putInt("ActivationExternalApp", 1);
            }
        }
    }

    /**
     * Updates the weather of one city or of all cities, then currentCity. It stamps lastStatTime,
     * refreshes and saves the three day-item maps, logs the next update time and asks for a widget
     * update. Returns true, and sets cacheTimestamp, only when every city in the list reported an
     * update.
     */
    public final Boolean updateCities(final int pageSlot, final Context context) {
        Logger4.write("GalrarelWeatherCityList.Update begin " + pageSlot, true);
        int count = 0;
        CityWeatherForecast city;
        for (int i = 0; i < cities.size(); ++i) {
            // Only update the selected slot if a specific one was requested.
            if ((pageSlot >= 0) && (pageSlot < cities.size()) && (pageSlot != i)) continue;

            // Cities are visited by index, so the count compared with cities.size() at the end
            // includes only cities whose updateWeather returned true.
            city = getCity(i);
            if (city.updateWeather(context)) ++count;
        }

        currentCity.updateWeather(context);

        // Setting lastStatTime before calling getNextUpdateTime makes the logged next time count
        // from now.
        lastStatTime = System.currentTimeMillis();
        int fort = R.string.id_Updated_0_0_398;
        String s = resources.getString(fort) + " " + count + " of " + cities.size() + " cities";

        updateCityDayItemList(context, true, false);
        updateCityDayItemList(context, false, false);
        updateCityDayItemList(context, false, true);

        long t = getNextUpdateTime(context);

        if (t > 0L) {
            s = new StringBuilder(s).append(resources.getString(R.string.id_Next_update__0_415_406)).append(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(t))).toString();
        }

        Logger4.write(s, true);

        // Raised so that the next widget pass forces an update.
        WeatherUpdateThread.forceUpdate = true;
        updateWidgetAndStartService(context);

        dirtyMoon.dirty = true;

        Logger4.write("GalrarelWeatherCityList Update finish", true);

        if (count == cities.size()) {
            cacheTimestamp = System.currentTimeMillis();
            return true;
        } else return false;
    }

    public final int getEarthQuakeMagnitudeMin(final int pageSlot) {
        return getIndexedInt(pageSlot, 20, "EarthQuakeMagnitudeMinForMap");
    }

    public final boolean isDigitsShown(final int pageSlot) {
        return isFlagSet("ShowDigits_", pageSlot, true);
    }

    public final int getWeatherProvider() {
        return options.getInt("WeatherProvider", 2);
    }

    public final void setAdsBkColor(final int color) {
        setIntOption(null, color, "AdsBkColor");
    }

    public final boolean isAlertEnabled() {
        return options.getBoolean("EnableAlert", true);
    }

    /**
     * Humidity defaults to off for widget types 6, 9, 10 and 11 and to on for the rest.
     */
    public final boolean isHumidityShown(final int pageSlot) {
        int wt = getWidgetType(pageSlot, -1);
        boolean defaultValue = true;

        if ((wt == 9) || (wt == 10) || (wt == 11) || (wt == 6)) {
            defaultValue = false;
        }
        return isFlagSet("ShowHumidity", pageSlot, defaultValue);
    }

    /**
     * Slots 0 to 2 have built-in provider names and the other slots the localized generic label; a
     * stored ProviderName<slot> wins.
     */
    public final String getProviderName(final int pageSlot) {
        String defaultName;
        if (pageSlot == 0) {
            defaultName = "OpenWeather";
        } else if (pageSlot == 1) {
            defaultName = "MET Norway";
        } else if (pageSlot == 2) {
            defaultName = "NOAA";
        } else {
            defaultName = resources.getString(R.string.id_Provider);
        }
        return getWidgetString(pageSlot, "ProviderName", "" + defaultName);
    }

    public final void setAdsColorAbout(final int color) {
        setIntOption(null, color, "AdsColorAbout");
    }

    public final boolean isSunCircleShown(final int pageSlot) {
        return 0 != getSunCircleSize(pageSlot);
    }

    /**
     * Integer.MIN_VALUE marks the value as unset and falls back to getWeatherProvider (default 2).
     */
    public final int getProviderIdReal() {
        int res = options.getInt("ProviderIdReal", Integer.MIN_VALUE);
        if (res == Integer.MIN_VALUE) {
            res = getWeatherProvider();
        }
        return res;
    }

    public final void setAdsColorPurchase(final int color) {
        setIntOption(null, color, "AdsColorPurchase");
    }

    /**
     * The region mode is simply the language index; see languageCodes.
     */
    public static int getRegionMode() {
        return getLanguageIndex();
    }

    public final float getDensity() {
        return resources.getDisplayMetrics().density;
    }

    // Widgets and ads are limited while the app is not purchased.
    public final boolean isLimitedMode() {
        return !PreferencesStorage.getInstance(null).isPurchased();
    }

    /**
     * No stored time (0 or less) counts as elapsed. Otherwise the AdsIntervalSec delay (default 60
     * s) must pass: with time 1,000,000 and 60 s, the delay ends at 1,060,000.
     */
    public final boolean isAfterDelay(long now, long time) {
        return time <= 0 || now >= time + options.getInt("AdsIntervalSec", 60) * 1000L;
    }

    public final boolean isForecastViewLocked() {
        return options.getBoolean("ForecastViewLocked", false);
    }

    public final boolean isRefreshSupported() {
        return getConnectionType(null) == 1;
    }

    /**
     * Clears the alpha byte when transparentDefault is set, which makes the color fully
     * transparent; otherwise the color is unchanged.
     */
    public final int getBkColor(int widgetId, boolean transparentDefault) {
        return getWidgetBackgroundColor(widgetId, false) & (transparentDefault ? 0x00FFFFFF : 0xFFFFFFFF);
    }

    /**
     * Marks the radar color view for redraw, saves the options (committing if asked) and raises
     * the widget update flag.
     */
    public final void refreshWidgets(Context context, boolean commit) {
        colorDirty.dirty = true;
        saveOptions(context, commit);
        updateWidgetAndStartService(context);
    }

    /**
     * An invalid index is ignored.
     */
    public final void setCityProvider(int index, Context context, int provider) {
        CityWeatherForecast city = getCity(index);
        if (city != null) {
            city.weatherProvider = provider;
        }
    }

    /**
     * Layer flags use "<name>_<mode>_<widget>" keys; the readers below default to off.
     */
    public final void setRadarOverlay(int widgetId, int mapType, Context context, boolean overlay) {
        setKeyedBoolean("RadarOverlay", overlay, widgetId, mapType, context);
    }

    public final boolean isMapOverlayShown(int widgetId, int mapType) {
        return isKeyedFlagSet(false, "RadarOverlay", widgetId, mapType);
    }

    public final boolean isMapDetailsShown(int widgetId, int mapType) {
        return isKeyedFlagSet(false, "WeatherMapDetails", widgetId, mapType);
    }

    public final boolean isSnowLayerOn(int widgetId, int mapType) {
        return isKeyedFlagSet(false, "RadarSnow", widgetId, mapType);
    }

    public final boolean isFireLayerOn(int widgetId, int mapType) {
        return isKeyedFlagSet(false, "RadarFire", widgetId, mapType);
    }

    public final boolean isCloudLayerOn(int widgetId, int mapType) {
        return isKeyedFlagSet(false, "RadarCloud", widgetId, mapType);
    }

    public final boolean isWarningLayerOn(int widgetId, int mapType) {
        return isKeyedFlagSet(false, "RadarWarning", widgetId, mapType);
    }

    /**
     * Defaults to on, which keeps isAnyLayerShown and isAnyAlertEnabled true until the option is
     * turned off.
     */
    public final boolean isHurricaneAlertEnabled() {
        return options.getBoolean("HurricaneAlert", true);
    }

    public final boolean isAlertNotificationEnabled() {
        return notificationAlert;
    }

    /**
     * Commits all options together with the new value.
     */
    public final void setAlertNotificationEnabled(Context context, boolean enabled) {
        notificationAlert = enabled;
        saveOptions(context, true);
    }
    // year sent with the weather-map item query
    public final int getYearParameter() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
}
