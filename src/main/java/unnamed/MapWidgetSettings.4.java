package unnamed;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.ConnectivityManager;
import android.text.TextUtils;
import com.google.android.gms.maps.model.LatLng;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.TimeZone;
import java.util.TreeMap;

/** This class holds all app settings.*/
public final class MapWidgetSettings extends MemoryStats
{
    public static final String[] languageCodes = new String[]{
            "",   // 0: default
            "en", // 1: English
            "de", // 2: Deutsch
            "ru", // 3: Russian
            "ko", // 4: Korean
            "ja", // 5: Japanese
            "zh", // 6: Chinese
            "cs", // 7: Czech
            "uk", // 8: Ukrainian
            "el", // 9: Greek
            "es", // 10: Spanish (Español)
            "fr", // 11: French (Français)
            "it", // 12: Italian (Italiano)
            "nl", // 13: Dutch (Nederlands)
            "pt", // 14: Portuguese (Português)
            "ro", // 15: Romanian (Română)
            "hu", // 16: Hungarian (Magyar)
            "pl", // 17: Polish (Polski)
            "sk", // 18: Slovak (Slovenčina)
            "tr", // 19: Turkish (Türkçe)
            "lt", // 20: Lithuanian (Lietuvių)
            "fa", // 21: Persian (فارسی)
            "bg"  // 22: Bulgarian (Български)
    };

    public static String cachedLanguage = null;

    public static MapWidgetSettings instance = null;

    public static final int[] defaultModes = new int[]{0};

    public static final int[] MAP_TYPE_INDEXES = new int[]{0, 7, 8, 1, 5, 6};

    public static  final String[] MAP_TYPE_NAMES = new String[]{
        "Google map (day and night)",
        "Google map - day mode always",
        "Google map - night mode always",
        "Google satellite map",
        "Open Street Map",
        "Open Cycle Map",
        "MapQuest Open Aerial"
    };

    public static final String[] OSM_MAP_TYPE_NAMES = new String[]{
        "Open Street Map",
        "Open Cycle Map",
        "MapQuest Open Aerial"
    };

    public static final String[] GOOGLE_MAP_TYPE_NAMES = new String[]{
        "Google map (day and night)",
        "Google map - day mode always",
        "Google map - night mode always",
        "Google satellite map",
        "Google terrain",
        "Google hybrid"
    };

    public static final String[] stringCache = new String[3];

    public static TreeMap namesMap = null;


    public LocationMapController locationHelper;

    public final DirtyFlag currentWeatherState = new DirtyFlag();
    public final DirtyFlag colorDirty = new DirtyFlag();
    public final DirtyFlag dailyState = new DirtyFlag();
    public final DirtyFlag dirtyMap = new DirtyFlag();
    public final DirtyFlag dirtyRadar = new DirtyFlag();
    public final DirtyFlag alertState = new DirtyFlag();
    public final DirtyFlag dirtyHeader = new DirtyFlag();
    public final DirtyFlag dirtyForecast = new DirtyFlag();
    public final DirtyFlag dirtySun = new DirtyFlag();
    public final DirtyFlag dirtyMoon = new DirtyFlag();
    public final UsaRadarItemList[] pageSlots = {null, null, null, null, null, null, null, null, null, null};
    public ArrayList cities = new ArrayList<>();

    public final Preferences options;


    public int thestatus;
    public boolean fahrenheit;
    public int tempUnit;
    public int defaultTheme;
    public int darkTheme;
    public int defaultTextColor;
    public int backgroundColor;
    public int clockTextSize1;
    public int defaultTextSize;
    public int clockTextSize;
    public int minuteEndOfDay;
    public int minuteOfDayLimit;

    public ConnectivityManager connectivityManager;
    public String error;
    public boolean isDebug;
    public boolean showDetails;
    public int mapType;
    public int connectionType;
    public int defaultUpdateInterval;
    public long lastFetchMillis;

    public boolean forceRefresh;
    public String lastVersion;
    public final String appPackage;
    public final String appVersion;
    public String activationKey;
    public int screenWidth;
    public int screenHeight;
    public WidgetFactory humidityChart;
    public WidgetFactory cloudChart;
    public WidgetFactory dailyTiles;
    public WidgetFactory currentTiles;
    public WidgetFactory alertTiles;
    public WidgetFactory moonChart;

    public int dayStatus;
    public int maxLines;
    public boolean loaded;
    public boolean forceRefresh2;
    public boolean dataReady;
    public boolean alertsEnabled;
    public boolean hasAlert;
    public boolean hasWarning;


    public int forecastViewDefault;
    public int lastSelectedTab;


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

    public final void clearDayBeforeDate(Context c, boolean reset) {
        if (options.setBoolean("DayBeforeDate", reset))
            options.commit(c, false);
    }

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

    public final int getHour24Type() {
        int hapi = getIndexedInt(0, 2, "Hour24TypeEnable");

        if (hapi == 0) return 0;
        if (hapi == 1) return 1;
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


    public final int getWidgetTextSize(int widgetId, boolean forDisplay) {
        String n = StringUtils.concat(widgetId, "widgetTextSize_");
        int def = defaultTextSize;
        int r = options.getInt(n, def);
        if (forDisplay) return scaleDimension(r == 0 ? 14 : r);
        if (r == 0) r = 14;
        return r;
    }

    public final void checkDiscountWeather(boolean paid)
    {
        BaseActivity a = null;
        if (paid && !PreferencesStorage.getInstance(null).isPurchased(true, true, true))
        {
            try {
                a = getActiveContext();
                boolean weatherClockInstalled = AboutDialog.isWeatherClockInstalled(a, "com.Galrarel.WeatherClock") || AboutDialog.isWeatherClockInstalled(a, "com.Galrarel.WeatherClock.free");
                if (weatherClockInstalled) {
                    int logLevel = Logger3.level;
                    Logger4.log("setLicenseActivationWeather from onResume", true);
                    setLicenseActivationWeather(null);
                    setActivationComment("allowed by eWeather HD purchase");
                }
            } catch (Throwable e) {
                Logger3.error("setDiscountWeather", e);
            }
        }
        setPreference(a, "DiscountWeatherNew", paid);
    }

    public final int getWidgetActionIndex(int widgetId) {
        int y = options.getInt("WidgetActionIndex_" + widgetId, 0);
        return y;
    }

    public final boolean isIndependentTemperature(int widgetId) {
        boolean b = MathUtils.getIndexedBoolean("IndependentTemperature_", widgetId, this.options, false);
        return b;
    }

    public final int getThemeMapIndex(boolean day) {
        return options.getInt(day ? "theme_map_s" : "theme_map_n", 3);
    }

    public final int getWidgetUpdateInterval(int widgetId) {
        String n = StringUtils.concat(widgetId, "widgetUpdate_");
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
        String n = StringUtils.concat(widgetId, "widgetTheme_");
        int def;
        if (forDisplay) {
            def = darkTheme;
        } else {
            def = defaultTheme;
        }
        return options.getInt(n, def);
    }

    public final int getAirQualitySource() {
        int i = getIndexedInt(0, -1, "AirQualitySource");
        if (i == -1) {
            boolean c = options.getBoolean("AirQualityCopernic", true);
            if (!c) i = 1; else i = 0;
        }
        return i;
    }


    public final int getFormattedInt(int forWidgetId, int index, int def, String format) {
        String s = String.format("%s_%d_%d", format, index, forWidgetId);

        return options.getInt(s, def);
    }

    public final int getWidgetThemeOr(int widgetId, int def) {
        String n = "widgetTheme_" + widgetId;
        return options.getInt(n, def);
    }

    public final boolean isLandscape() {
        int h = this.screenHeight;
        int w = this.screenWidth;

        return h > w;

    }

    public final void setLocationFlag(int forWidgetId, Context c, int flag) {
        if ((forWidgetId < 0) || (forWidgetId >= cities.size())) return;
        CityWeatherForecast sli = (CityWeatherForecast) cities.get(forWidgetId);
        if (sli == null) return;


        if (flag != 0) {
            for (int i2 = cities.size() - 1; i2 >= 0; i2--) {
                CityWeatherForecast sli2 = (CityWeatherForecast) cities.get(i2);
                if (sli2.getPreferredProvider() == sli.getPreferredProvider()) {
                    sli2.followByMode = (i2 == forWidgetId) ? flag : 0;
                } else {
                    if (sli2.followByMode != 0) sli2.followByMode = flag;
                }
            }
        } else sli.followByMode = 0;


        save(c);
    }

    public final int getAnimationSwipe() {
        int r = options.getInt("AnimationSwipe", -1);
        if (r == -1) {
            return options.getBoolean("Animation", true) ? 1 : 0;
        }
        return r;
    }

    public final int getIndexedInt(int forWidgetId, int def, String format) {
        String s = format + forWidgetId;
        return options.getInt(s, def);
    }

    public final void setForecastViewPosition(int v, int pos) {


        if (v == getForecastViewPosition(pos)) return; // avoid setting


        if (pos == 1)  setIntPreference(null, v, "ForecastViewPositionHH");
        else if (pos == 2)  setIntPreference(null, v, "ForecastViewPosition10");
        else if (pos == 0)  forecastViewDefault = v;
        else return;

        dirtyRadar.dirty = true;
        dirtyForecast.dirty = true;
        colorDirty.dirty = true;
        dirtyHeader.dirty = true;
    }


    public final String formatTime(java.util.Date date) {
        if (date == null) return "";
        if (is24HourFormat()) return android.text.format.DateFormat.format("kk:mm", date).toString();
        return android.text.format.DateFormat.format("h:mm AA", date).toString();
    }


    public final boolean isArchive365GraphEnabled(int widgetId) {
        return isFlagSet("Archive365Graph", widgetId, true);
    }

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

    public final void syncGmtMinutesError(String mDateUTC) {
        int tzoffset = getTimeZoneOffsetMinutes();
        if (mDateUTC.compareTo("*") == 0) {
            String msg = StringUtils.concat(tzoffset, "Set GMTMinutesError to zero. mDateUTC is *. timeZone =");
            int logLevel = Logger3.level;
            Logger4.log(msg, true);
            setIntPreference(null, 0, "GMTMinutesError1");
            setIntPreference(null, tzoffset, "GMTMinutesErrorTZ1");
            return;
        }
        Date dateUTC = null;
        try {
            dateUTC = BaseXmlHandler.parseDate(mDateUTC, true);
        } catch (Throwable e) {
        }
        if (dateUTC == null) {
            String msg = StringUtils.concat(tzoffset, "Set GMTMinutesError to zero. mDateUTC is null. timeZone =");
            int logLevel = Logger3.level;
            Logger4.log(msg, true);
            setIntPreference(null, 0, "GMTMinutesError1");
            setIntPreference(null, tzoffset, "GMTMinutesErrorTZ1");
            return;
        }
        Date localDateUTC = new GregorianCalendar(TimeZone.getTimeZone("GMT")).getTime();
        long diff = localDateUTC.getTime() - dateUTC.getTime();
        if (Math.abs(diff) > 10 * 60 * 1000) {
            // rounded to whole tens of minutes
            long d = (diff > 0 ? ((diff + 30 * 1000) / (60 * 1000) + 5) / 10 : ((diff - 30 * 1000) / (60 * 1000) - 5) / 10) * 10;
            String msg = StringUtils.newBuilder("Set GMTMinutesError to:", d, " Diff=").append(diff / 1000).append(" timeZone =")
                    .append(tzoffset).append(" utc local =").append(localDateUTC.toGMTString()).append(" utc server =")
                    .append(dateUTC.toGMTString()).toString();
            int logLevel = Logger3.level;
            Logger4.log(msg, true);
            setIntPreference(null, (int) d, "GMTMinutesError1");
            setIntPreference(null, tzoffset, "GMTMinutesErrorTZ1");
            return;
        }
        String msg = "Set GMTMinutesError to zero. Diff=" + diff / 1000 + " timeZone =" + tzoffset + " utc local =" + localDateUTC.toGMTString() + " utc server =" + dateUTC.toGMTString();
        int logLevel = Logger3.level;
        Logger4.log(msg, true);
        setIntPreference(null, 0, "GMTMinutesError1");
        setIntPreference(null, tzoffset, "GMTMinutesErrorTZ1");
    }

    public final boolean isArchive365LegendEnabled(int widgetId) {
        return isFlagSet("Archive365Legend", widgetId, true);
    }

    public final int getWidgetType(int widgetId, int def) {
        String n="WidgetType_"+widgetId;
        def=options.getInt(n, def);
        n="OriginalWidgetType_"+widgetId;
        int originalType = options.getInt(n, -1);
        if (originalType == -1) options.setInt(def, n);
        return def;
    }

    public final boolean isUsRegion()
    {
        detectLanguage();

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

    public final boolean isAnimationStateEnabled() {
        if (getMapForecastMode(0) == 0) return options.getBoolean("AnimationStateCC", true);
        return options.getBoolean("AnimationStateForecast", false);
    }


    public final int moveItemUp(int citiesIndex, BaseActivity c) {
        try {
            if (cities.size() <= 1) return 0;
            if ((citiesIndex >= 0) && (citiesIndex < cities.size())) {
                int res = citiesIndex - 1;
                if (res < 0) res = cities.size() - 1;
                CityWeatherForecast sli = (CityWeatherForecast) cities.get(citiesIndex);
                CityWeatherForecast sliDest = (CityWeatherForecast) cities.get(res);
                cities.set(citiesIndex, sliDest);
                cities.set(res, sli);
                save(c);
                return res;
            }
        } catch (Exception e) {
        }
        return -1;
    }

    public final void setHour24Type(int type, BaseActivity c) {
        if (isLargeScreen()) {
            if (isLandscape())  setCityIntPreference(c, type, 0, "Hour24Type_t_l");
            else  setCityIntPreference(c, type, 0, "Hour24Type_t_p");
        } else {
                if (isLandscape())  setCityIntPreference(c, type, 0, "Hour24Type_l");
                else  setCityIntPreference(c, type, 0, "Hour24Type");

        }


    }

    public final boolean isAutoUnloadApp() {
            return options.getBoolean("AutoUnloadApp", true);
    }

    public final int getMapType(int forWidgetId) {
        if (forWidgetId == 0)
        {
                AppSettingsProvider p = AppSettingsProvider.getProvider(getActiveContext());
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

    public final void moveSettingsToBsv(Context c)
    {
        int code = 0;
        try
        {
            if (options.getInt("moveSettingsToBsvStorage", 0) != 0) return; // moved already

            boolean old = options.setInt(1, "moveSettingsToBsvStorage");
            if (old) options.commit(c, false);
            code = 1;

            AppSettings.getSettings(c).putBoolean("TideOnMap", false);
            code = 2;

            int oldTideTU = options.getInt("TideUnit", -1);
            if (oldTideTU != -1) AppSettings.getSettings(c).setTideUnit(oldTideTU);

            if(options.getBoolean("FullScreen", false))
                AppSettings.getSettings(c).putBoolean("StatusBar", false);
            if(options.getBoolean("HideNavigationBar", false))
                AppSettings.getSettings(c).putBoolean("NavigationBar", false);
            code = 3;

            int TideTimeUnit = options.getInt("TideTimeUnit", -1);
            if (TideTimeUnit != -1) {
                PreferencesStorage storage = AppSettings.getSettings(c);
                PreferencesStorage.timeZoneMode = TideTimeUnit;
                storage.putInt("TimeZone", TideTimeUnit);
            }

            code = 4;
            int oldLengthU = options.getInt("LengthUnit", -1);
            if (oldLengthU != -1) {
                PreferencesStorage storage = AppSettings.getSettings(c);
                PreferencesStorage.distanceUnit = oldLengthU;
                storage.putInt("UnitDistanceLength", oldLengthU);
            }

            code = 5;
            int TideMapType = options.getInt("mapTypeA_4", 0);
            if (TideMapType != -1) {
                AppSettings settings = AppSettings.getSettings(c);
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
                AppSettings.getSettings(c).putBoolean("SunRise", false);
                AppSettings.getSettings(c).putBoolean("SunSet", false);
            }

            code = 7;
            if (!options.getBoolean("TideMoon", true))
            {
                AppSettings.getSettings(c).putBoolean("MoonRise", false);
                AppSettings.getSettings(c).putBoolean("MoonSet", false);
            }
            code = 8;
            if (!options.getBoolean("USARadarDistance", true))
                AppSettings.getSettings(c).putBoolean("LocationSightVisibility", false);

            code = 9;
            long lConsent = options.getLong("ConsentDate", 0);
            if (lConsent != 0) PreferencesStorage.getInstance(c).putLong("ConsentTime", lConsent);

            code = 11;
            String createVersion = options.getString("CreateVersion", null);
            if (!TextUtils.isEmpty(createVersion)) AppSettings.getSettings(c).putString("CreateVersion", createVersion);

            code = 12;
            if (!TextUtils.isEmpty(lastVersion))    AppSettings.getSettings(c).putString("LastVersion", lastVersion);

            code = 13;
            String res = "moveSettingsToBsvStorage mLastVersion="+(lastVersion == null ? "null" : lastVersion) +" sCreateVersion="+(createVersion == null ? "null" : createVersion)+" mActivationStatus="+thestatus+" lConsent="+lConsent;
            code = 14;

            Logger4.logTag("GalrarelWeatherCityList", res);
            code = 15;
            AppSettings.getSettings(c).putString("moveSettingsToBsvStorageResult", res);

        } catch (Throwable e)
        {
            Logger3.error("moveSettingsToBsvStorage state="+code, e);
        }
    }

    public final void setMainMapType(int type, Context context) {
        AppSettingsProvider provider = AppSettingsProvider.getProvider(getActiveContext());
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
        DayNightMode.apply(mode, context);
    }

    public final UsaRadarItemList getOrCreateLayer(int position) {
        if ((position >= 0) && (position < pageSlots.length)) {
            if (pageSlots[position] == null) pageSlots[position] = new UsaRadarItemList(position, this);
        } else return null;
        return pageSlots[position];
    }

    public final int moveItemDown(int citiesIndex, BaseActivity c) {
        try {
            int res = 0;
            if (cities.size() <= 1) return 0;
            if ((citiesIndex >= 0) && (citiesIndex < cities.size())) {
                int next = citiesIndex + 1;
                if (next < cities.size()) res = next;
                CityWeatherForecast sli = (CityWeatherForecast) cities.get(citiesIndex);
                CityWeatherForecast sliDest = (CityWeatherForecast) cities.get(res);
                cities.set(citiesIndex, sliDest);
                cities.set(res, sli);
                save(c);
                return res;
            }
        } catch (Exception e) {
        }
        return -1;
    }

    public final void initSettings() {
        if (forceRefresh) return;

        try {
                if (isUsRegion()) {
                    fahrenheit = true;
                    dayStatus = 2;
                    maxLines = 0;
                    PreferencesStorage storage = PreferencesStorage.getInstance(getActiveContext());
                    PreferencesStorage.distanceUnit = 1;
                    storage.putInt("UnitDistanceLength", 1);
                    AppSettings.getSettings(null).setTideUnit(3);
                    clearDayBeforeDate(null, false);
                } else {
                    fahrenheit = false;
                    dayStatus = 0;
                    maxLines = 3;
                    PreferencesStorage storage = PreferencesStorage.getInstance(getActiveContext());
                    PreferencesStorage.distanceUnit = 0;
                    storage.putInt("UnitDistanceLength", 0);
                    AppSettings.getSettings(null).setTideUnit(0);
                    if (isShowDetails()) clearDayBeforeDate(null, false);
                    else   clearDayBeforeDate(null, true);
                if(isModeTwo())
                maxLines = 2;
                }
        } catch (Exception e) {
        }
        forceRefresh = true;
    }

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


    public final void setPreference(Context c, String name, boolean value) {
        if (options.setBoolean(name, value))
            options.commit(c, false);
    }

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

    public final boolean isFlagSet(String format, int forWidgetId, boolean defaultFlag) {
        String s = format + forWidgetId;
        return options.getBoolean(s, defaultFlag);
    }

    public final long getNextUpdateTime(Context context) {
        int connectionType = getConnectionType(context);
        if (options.getBoolean("DisableUpdateWhenScreenIsOff", true)) {
            boolean screenOff = ScreenState.screenOff;
        }
        if ((connectionType == -1) && (options.getBoolean("DisableUpdateIfInternetOff", false))) return 0;

        long nexttime = lastUpdateTime + 10 * 60 * 1000L;
        // restrict updates to the allowed minutes of the day
        if ((minuteEndOfDay > 0) || (minuteOfDayLimit < (24 * 60 - 1))) {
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
        if (nexttime == 0) nexttime = 1;
        return nexttime;
    }


}
