package unnamed;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.DashPathEffect;
import android.graphics.Point;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.os.Vibrator;

import com.Galrarel.Map.R;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.TimeZone;
import java.util.TreeMap;

public final class MapWidgetSettings extends MemoryStats {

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

    public static final long[] errorTimes = {0L, 0L};
    public static final String[] errorMessages = {null, null};

    public final PreferencesStorage options;
    public static MapWidgetSettings instance = null;

    // reentrance counter passed to ManagedThread.enter while the instance is being created
    public static final int[] defaultModes = new int[1];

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

    public static String cachedLanguage = null;

    public static final int[] MAP_TYPE_INDEXES = new int[]{0, 7, 8, 1, 5, 6};
    public static final String[] MAP_TYPE_NAMES = new String[]{
            "Google map (day and night)",
            "Google map - day mode always",
            "Google map - night mode always",
            "Google satellite map",
            "Open Street Map",
            "Open Cycle Map",
            "MapQuest Open Aerial"};

    public static final String[] OSM_MAP_TYPE_NAMES = new String[]{
            "Open Street Map", "Open Cycle Map", "MapQuest Open Aerial"};

    public static final String[] GOOGLE_MAP_TYPE_NAMES = new String[]{
            "Google map (day and night)",
            "Google map - day mode always",
            "Google map - night mode always",
            "Google satellite map",
            "Google terrain",
            "Google hybrid"
    };

    public static boolean isTimeZoneCached = false;
    public static int rawOffsetMinutes = 0;
    public static long timeZoneCheckedMillis = 0L;

    public static float cachedFloatValue = 0.0F;

    public boolean isLoadFlagSet = false;
    public static Resources resources = null;

    public final UsaRadarItemList[] pageSlots = new UsaRadarItemList[]{null, null, null, null, null, null, null, null, null, null};

    public static final String[] languageCodes = new String[]{
            "", "en", "de", "ru", "ko", "ja", "zh", "cs", "uk",
            "el", "es", "fr", "it", "nl", "pt", "ro", "hu", "pl", "sk", "tr", "lt", "fa", "bg"
    };

    public LocationMapController locationHelper;
    public Point screenSize;

    public static int languageIndex = -1;
    public static boolean isLanguageLoaded = false;

    public static final HashMap translationCache = new HashMap(8);
    public static final String[] sharedStrings = new String[3];

    public static TreeMap cityNameMap = null;
    public static TreeMap cityStateMap = null;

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
    public int minuteEndOfDay = 0;
    public int minuteOfDayLimit = 24 * 60 - 1;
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
    public int dayStatus = 0;
    public int maxLines = 3;
    public boolean customFlag = false;
    public int hourFormat = -1;
    public int displaySizeMode = -1;
    public int pendingIndex = -1;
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
    public int graphLeft = 0;
    public int forecastViewDefault = 0;
    public int chartHeightMinutes = 60 / 2;
    public int chartWidthMinutes = 60;
    public int labelSize = 20;
    public int iconSize = 5;
    public int lastSelectedTab = 5;
    public DashPathEffect dashEffect = null;

    public MapWidgetSettings(Context context) {
        PreferencesStorage storage = new PreferencesStorage();
        storage.loaded = false;
        storage.modified = false;
        storage.values = new TreeMap();
        storage.fileName = "GalrarelWeatherOptions";
        storage.backupFileName = "GalrarelWeatherOptionsBackup";
        options = storage;
        new PointF();
        try {
            resources = context.getResources();
            statusText = resources.getString(R.string.id_unknown_status_0_0_235);
            vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
            currentCity = new CityWeatherForecast(this);
            currentCity.earthquakeMode = true;
        } catch (Exception ignored) {
        }
    }

    // Haversine distance in kilometres; the points are given as longitude, latitude in degrees
    public static double distanceKm(double lon1, double lat1, double lon2, double lat2) {
        double sinLat = Math.pow(Math.sin((lat2 - lat1) * 0.017453292519943295 / 2.0), 2.0);
        double cosLat1 = Math.cos(lat1 * 0.017453292519943295);
        double cosProduct = Math.cos(lat2 * 0.017453292519943295) * cosLat1;
        double a = Math.pow(Math.sin((lon2 - lon1) * 0.017453292519943295 / 2.0), 2.0) * cosProduct + sinLat;
        return Math.atan2(Math.sqrt(a), Math.sqrt(1.0 - a)) * 2.0 * 6367.0;
    }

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


    public static int withAlpha(int color, int alpha) {
        return color & 0x00FFFFFF | alpha << 24;
    }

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
            int month = cal.get(2);
            int day = cal.get(5);
            cal.set(cal.get(1), month, day, h, m, 0);
            Date d = cal.getTime();
            java.text.DateFormat fmt = DateFormat.getTimeInstance(3);
            return fmt.format(d);
        } catch (Exception ex) {
            return "?";
        }
    }

    public static long applyTimeZoneOffset(long millis) {
        return millis + CityWeatherForecast.getLocalOffsetMinutes() * 60000;
    }

    // Reads "key#value" lines (or "key##value" when prefixed) from the raw strings file of the current language
    public static TreeMap loadTranslations(boolean prefixed) {
        int fileId = 0;
        try {
            if (isModeOne()) {
                return null;
            }
            String lang = detectLanguage();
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

            if (fileId == 0) {
                return null;
            }
            TreeMap map = new TreeMap();
            java.io.InputStream is = resources.openRawResource(fileId);
            java.io.InputStreamReader ir = new InputStreamReader(is);
            java.io.LineNumberReader lr = new LineNumberReader(ir);
            while (true) {
                String line = lr.readLine();
                if (line == null) {
                    break;
                }
                int len = line.length();
                int sep = line.indexOf("#");
                if (sep > 0 && sep + 1 < len) {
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
                    if (valLen >= 2) {
                        val = val.substring(0, 1).toUpperCase() + val.substring(1, valLen);
                    }
                    map.put(line.substring(0, sep).toLowerCase(), val);
                }
            }
            if (!prefixed) {
                copyTranslationIfAbsent(map, "Rain and Snow", "Light Wintry Mix");
                copyTranslationIfAbsent(map, "Rain and Snow", "Wintry Mix to Snow");
                copyTranslationIfAbsent(map, "Ice to Snow", "Snow to Ice");
            }
            return map;
        } catch (Throwable t) {
            Logger3.error("fillStringArrayTranslation exception ", t);
            return null;
        }
    }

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


    public static String formatTemperature(int temp) {
        if (temp < -100) {
            return "";
        }
        return String.valueOf(temp) + "\u00b0";
    }

    static public String formatTimeFormat(boolean b24) {
        if (b24) {
            return resources.getString(R.string.id_time_24h);
        } else {
            StringBuilder sb = new StringBuilder();
            return CommonHelpers.appendResourceString(resources, R.string.id_time_12h, sb, " (AM/PM)");
        }
    }

    public static MapWidgetSettings getInstance(Context context) {
        if (instance == null) {
            ManagedThread.enter("GalrarelWeatherCityList", defaultModes);
            try {
                MapWidgetSettings inst = new MapWidgetSettings(context);
                String loading = resources.getString(R.string.id_Loading);
                int level = Logger3.level;
                Logger4.log(loading, true);
                inst.loadFast(context);
                BaseActivity.createMetrics(context, inst, null);
                Logger4.log(resources.getString(R.string.id_Loaded), true);
                if (inst.hourFormat <= 0) {
                    try {
                        inst.hourFormat = 24;
                        inst.hourFormat = android.text.format.DateFormat.is24HourFormat(context) ? 24 : 12;
                    } catch (Exception e) {
                        Logger3.error("GalrarelWeatherCityList getInstance m24or12HoursFormat", e);
                    }
                }
                boolean skipFirstUpdate = WeatherUpdateThread.forceUpdate;
                if (instance == null) {
                    instance = inst;
                } else {
                    Logger4.log("GalrarelWeatherCityList getInstance mGalrarelWeatherCityList == null", true);
                }
            } catch (Exception e) {
                Logger3.error("GalrarelWeatherCityList getInstance", e);
            }
            defaultModes[0] -= 1;
        }
        return instance;
    }


    public static boolean isNullOrEmpty(String str) {
        return str == null || str.length() <= 0;
    }

    public static void setErrorState(String message, int errorCode, boolean hasError) {
        if (errorCode < 0 || errorCode >= 2) {
            return;
        }

        final boolean wasMapErrorResolved = isRecentlyRefreshed(errorCode);

        if (hasError) {
            final String logMessage = "setError to true iType=" + errorCode + (message != null ? " " + message : "");
            int level = Logger3.level;
            Logger4.log(logMessage, true);

            errorTimes[errorCode] = System.currentTimeMillis();
            errorMessages[errorCode] = message;
        } else {
            if (errorTimes[errorCode] != 0) {
                final String logMessage = "setError to false iType=" + errorCode + (message != null ? " " + message : "");
                int level = Logger3.level;
                Logger4.log(logMessage, true);
            }

            errorTimes[errorCode] = 0;
            errorMessages[errorCode] = null;
        }

        if (wasMapErrorResolved != hasError) {
            final MapWidgetSettings metrics = getInstance(null);
            if (metrics != null) {
                metrics.dirtyForecast.changed = true;
            }
        }
    }

    public static int getIconSetIndex() {
        return AppSettings.getInstance(getActiveActivity()).getIconSetIndex(getActiveActivity());
    }

    public static boolean isSatelliteMapActive() {
        final MapBaseActivity activity = BaseActivity.getStaticThis();
        if (activity == null) {
            return false;
        } else {
            return activity.isMapSatellite();
        }
    }

    public static String getAppId() {
        return WeatherOptions.getInstance(getActiveActivity()).getAppId();
    }

    public static int getLanguageIndex() {
        if (languageIndex == -1) {
            detectLanguage();
        }
        return languageIndex;
    }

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

    public static void setForecastViewType(int t) {
        instance.setIntOption(null, t, "ForecastViewType");
    }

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

    public static int getPrecipUnitIndex() {
        return WeatherOptions.getInstance(getActiveActivity()).getPrecipUnitIndex(getActiveActivity());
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
}
