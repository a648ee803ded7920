package unnamed;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.graphics.DashPathEffect;
import android.graphics.Point;
import android.graphics.RectF;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.TreeMap;

// Application options: loading and saving them, widget registration and display helpers.
final public class MapWidgetSettings extends MemoryStats {

    public static MapWidgetSettings instance = null;
    public static TreeMap cityNameMap = null;
    public Point displaySize;
    final public DirtyFlag currentWeatherState = new DirtyFlag();
    public final DirtyFlag dailyState = new DirtyFlag();
    public final DirtyFlag dirtyMap = new DirtyFlag();
    public final DirtyFlag alertState = new DirtyFlag();
    public final DirtyFlag dirtyHeader = new DirtyFlag();
    public final DirtyFlag dirtyForecast = new DirtyFlag();
    public boolean isLoadFlagSet = false;

    public final UsaRadarItemList[] radarItemLists = new UsaRadarItemList[10];
    public ArrayList cities = new ArrayList<>();

    public final Preferences preferences;

    public int updateData;
    public String activation;
    public long updateStatus;
    public boolean fahrenheit;
    public int radarPurchase;
    public int defaultTheme;
    public int widgetTodayTheme;
    public int darkTheme;
    public int clockType;
    public int defaultColor;
    public int widgetTodayTextColor;
    public int widgetClockTextColor;
    public int widgetTodayBackgroundColor;
    public int widgetClockBackgroundColor;
    public int widgetTodayBackgroundTransparent;
    public int widgetClockBackgroundTransparent;
    public boolean widgetClockShowTime;
    public boolean widgetClockShowBarometer;
    public int clockHourColor;
    public int clockMinuteColor;
    public int clockSecondColor;
    public int clockTextSize1;
    public int widgetTodayTextSize;
    public int widgetClockTextSize;
    public int updateFrom;
    public int updateTo;
    public String error;
    public boolean widgetTransparent;
    public boolean pressureSea;
    public boolean metar;
    public int widgetTempOrPrecipOrUv;
    public int tempOrPrecipOrUv;
    public int widgetUpdatePeriod;
    public long saveDate;
    public boolean initialised;
    public int earthQuakeDistanceMax;
    public int earthQuakeMagnitudeMin;
    public int currentCityIndex;
    public String lastCountry;
    public String lastVersion;
    public int radarPeriod;
    public int radarAnimation;
    public boolean radarSatellite;
    public boolean radarAnimationState;
    public int radarTry;
    public boolean updateWidgetAlways;
    public String notificationCityId;
    public String notificationCityGuid;
    public int selectedViewId;
    public HashMap cityMap;
    public HashMap dayStatusMap;
    public long marketPlaceLastAllowDate;
    public long marketPlaceLastNotAllowDate;
    public long updateDateSuccessful;
    public int phoneHeight;
    public int phoneWidth;
    public WidgetFactory mainWidgets4x4;
    public WidgetFactory dailyWidgets;
    public WidgetFactory hourlyWidgets;
    public WidgetFactory radarWidgets;
    public WidgetFactory alertWidgets;
    public WidgetFactory airQualityWidgets;
    public WidgetFactory clockWidgets;
    public WidgetFactory mapWidgets;
    public WidgetFactory skyWidgets;
    public WidgetFactory compactWidgets;
    public WidgetFactory weatherWidgets;
    public WidgetFactory uvWidgets;
    public WidgetFactory windWidgets;
    public WidgetFactory squareWidgets;
    public WidgetFactory tallWidgets;
    public WidgetFactory barometerWidgets;
    public WidgetFactory humidityWidgets;
    public WidgetFactory precipWidgets;
    public WidgetFactory mainWidgets5x5;
    public WidgetFactory wideWindWidgets;
    public int speedUnit;
    public int pressureUnit;
    public boolean dirtyData;
    public int hourFormat;
    public int extendedDescription;
    public int displaySizeMode;
    public boolean vibrate;
    public boolean notificationTemperature;
    public boolean notificationAlert;
    public boolean notificationPressure;
    public boolean notificationWind;
    public boolean notificationQuake;
    public boolean notificationFeelsLike;
    public boolean notificationMoon;
    public boolean notificationSky;
    public boolean notificationPrecipitationAmount;
    public boolean notificationGeomagnetic;
    public boolean notificationUv;
    public boolean notificationPrecipitation;
    public boolean notificationHumidity;
    public boolean notificationDewPoint;
    public boolean notificationWaterTemp;
    public int notificationDay;
    public int notificationTheme;
    public int notificationIconBelowZero;
    public int notificationIconAboveZero;
    public int notificationIconWaterTempColor;
    public int notificationIconZero;
    public DashPathEffect dashEffect;

    public final void loadFast(Context context) {
        Preferences prefs = this.preferences;
        if (isLoadFlagSet) {
            int logLevel = LogConfig.level;
            Logger4.log("LoadFast skip", true);
            return;
        }
        int logLevel = LogConfig.level;
        Logger4.log("LoadFast begin", true);
        int state = 0;

        try {

            Logger4.log("LoadOptions begin", true);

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

            this.speedUnit = prefs.getInt("SpeedUnit", this.speedUnit);
            this.pressureUnit = prefs.getInt("PressureUnit", this.pressureUnit);

            String s = prefs.getString("TemperatureUnit", this.fahrenheit ? "F" : "C");
            if (s != null) {
                this.fahrenheit = s.compareTo("F") == 0;
            }

            this.defaultTheme = prefs.getInt("iTheme", this.defaultTheme);
            this.darkTheme = prefs.getInt("iThemeWidgetClock", this.darkTheme);
            this.widgetTodayTheme = prefs.getInt("iThemeWidgetToday", this.widgetTodayTheme);
            this.hourFormat = prefs.getInt("24or12HoursFormat", this.hourFormat);

            this.pressureSea = prefs.getBoolean("PressureSea", this.pressureSea);
            this.metar = prefs.getBoolean("METAR", this.metar);

            this.updateFrom = prefs.getInt("UpdateFrom", this.updateFrom);
            this.updateTo = prefs.getInt("UpdateTo", this.updateTo);

            this.widgetTransparent = prefs.getBoolean("WidgetTransparent", this.widgetTransparent);
            this.widgetTempOrPrecipOrUv = prefs.getInt("WidgetTempOrPrecipOrUV", this.widgetTempOrPrecipOrUv);
            this.tempOrPrecipOrUv = prefs.getInt("TempOrPrecipOrUV", this.tempOrPrecipOrUv);
            this.widgetUpdatePeriod = prefs.getInt("WidgetUpdatePeriod", this.widgetUpdatePeriod);

            this.clockTextSize1 = prefs.getInt("ClockTextSize1", this.clockTextSize1);
            this.widgetClockShowTime = prefs.getBoolean("WidgetClockShowTime", this.widgetClockShowTime);
            boolean neon = prefs.getBoolean("Neon", true);

            this.clockType = prefs.getInt("ClockType", this.clockType);
            if (this.clockType == 0) {
                this.clockType = neon ? 1 : 2;
            }

            this.widgetClockShowBarometer = prefs.getBoolean("WidgetClockShowBarometer", this.widgetClockShowBarometer);

            this.widgetClockTextSize = prefs.getInt("WidgetClockTextSize", this.widgetClockTextSize);
            this.widgetTodayTextSize = prefs.getInt("WidgetTodayTextSize", this.widgetTodayTextSize);

            this.defaultColor = prefs.getInt("10DayTextColor1", this.defaultColor);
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
            this.lastVersion = prefs.getString("LastVersion", ServerUtil.getVersionName(context));
            this.vibrate = prefs.getBoolean("Vibrate", this.vibrate);

            this.notificationTemperature = prefs.getBoolean("NotificationTemperature", this.notificationTemperature);

            this.notificationAlert = prefs.getBoolean("NotificationAlert", this.notificationAlert);
            this.notificationQuake = prefs.getBoolean("NotificationQuake", this.notificationQuake);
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
            this.lastStatTime = updateTime;

            state = 2;
            prefs.getString("SaveTime", "no data");

            state = 3;
            initSettings();

            if (!exists) {
                Logger4.log("new options created", true);
                saveWeatherMapCityNames(false, 0, 4, null);

                if (prefs.putString("CreateTime", new Date().toString())) {
                    prefs.commit(null, false);
                }

                if (prefs.putLong(System.currentTimeMillis(), "CreateTimeL")) {
                    prefs.commit(null, false);
                }

                if (prefs.putString("CreateVersion", ServerUtil.getVersionName(context))) {
                    prefs.commit(null, false);
                }

                setPreference(null, "RemovedAdsTextViewVisible", true);
                setIntOption(null, 0, "MapAirQuality");
                this.alertState.dirty = true;
                setRadarOverlay(0, 4, null, true);
                setRadarEnabled(0, 4, null, true);
                setWaterTemp(null, 0, 0, 4);
                AppSettings.get(context).putBoolean("TideOnMap", false);

            } else {
                state = 4;
                moveSettingsToBsv(context);
            }

        } catch (Throwable ex) {
            String str = "LoadOptions Exception state=" + state + " " + ex.getLocalizedMessage();
            Logger4.log(str, true);
        }

        Logger4.log("LoadFast lCount = 0", true);
        this.cities = new ArrayList<>();
        Logger4.log("LoadFast end", true);
        this.isLoadFlagSet = true;
    }

    public final DashPathEffect getDashPathEffect() {
        if (this.dashEffect == null) {
            int scale = MapWidgetSettings.instance.scaleDimension(3);
            if (scale < 1) {
                scale = 1;
            }
            this.dashEffect = new DashPathEffect(new float[]{scale, scale}, 0.0f);
        }
        return this.dashEffect;
    }

    public final RectF getRectOption(String key, RectF defaultRect) {
        Preferences prefs = this.preferences;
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
        return isOptionEnabled(false, "Population", cityIndex, mode);
    }

    public final void updateWeatherProvider(int provider, Context context) {
        if (this.preferences.getInt("WeatherProviderMin", 0) != provider) {
            setIntOption(context, provider, "WeatherProviderMin");
            if (this.getProviderCount() < provider) {
                setIntOption(context, provider, "WeatherProvider");
                this.alertState.dirty = true;
                this.dirtyForecast.dirty = true;
            }
        }
    }

    public final Boolean save(Context context) {
        Boolean result = false;
        Preferences prefs = this.preferences;
        try {
            int logLevel = LogConfig.level;
            Logger4.log("Save begin", true);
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
                    Logger4.log(str, true);
                }
            }

            // clear the entry just past the last saved city
            prefs.putString("City_" + i.toString(), "");

            long saveTime = System.currentTimeMillis();
            this.saveDate = saveTime;

            prefs.putLong(saveTime, "SaveDate");

            if (!prefs.commit(context, false)) {
                String str = "Save failed";
                Logger4.log(str, true);
            } else {
                String str = "Save ok. Cities count:" + i;
                Logger4.log(str, true);
            }

        } catch (Exception e) {
            int logLevel = LogConfig.level;
            Logger4.log("Save exception", true);
            result = false;
        }
        return result;
    }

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
            return this.isOptionEnabled(defaultValue, "WeatherMapSky", index, mode);
        }
    }

    public final void saveOptions(Context context, boolean commit) {

        Preferences prefs = this.preferences;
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
                prefs.putInt(this.updateFrom, "UpdateFrom");
                prefs.putInt(this.updateTo, "UpdateTo");
                prefs.putString("Error", this.error);

                prefs.putBoolean("WidgetTransparent", this.widgetTransparent);
                prefs.putInt(this.widgetTempOrPrecipOrUv, "WidgetTempOrPrecipOrUV");
                prefs.putInt(this.tempOrPrecipOrUv, "TempOrPrecipOrUV");
                prefs.putInt(this.widgetUpdatePeriod, "WidgetUpdatePeriod");

                prefs.putLong(System.currentTimeMillis(), "UpdateOptionsTime");

                prefs.putBoolean("Initialised", this.initialised);

                prefs.putInt(this.widgetTodayTextSize, "WidgetTodayTextSize");

                prefs.putInt(this.clockTextSize1, "ClockTextSize1");
                prefs.putBoolean("WidgetClockShowTime", this.widgetClockShowTime);
                prefs.putBoolean("WidgetClockShowBarometr", this.widgetClockShowBarometer);

                prefs.putInt(this.widgetClockTextSize, "WidgetClockTextSize");

                prefs.putInt(this.clockType, "ClockType");
                prefs.putInt(this.speedUnit, "SpeedUnit");

                prefs.putInt(getPrecipUnitIndex(), "LengthUnit");
                prefs.putInt(this.pressureUnit, "PressureUnit");

                prefs.putInt(this.widgetTodayTextColor, "WidgetTodayTextColor");
                prefs.putInt(this.defaultColor, "10DayTextColor1");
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
                prefs.putBoolean("Vibrate", this.vibrate);
                prefs.putBoolean("NotificationAlert", this.notificationAlert);
                prefs.putBoolean("NotificationQuake", this.notificationQuake);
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
                    if (prefs.commit(context, false)) {
                        final String msg = "Save Options commit ok for " + cityCount + " cities at " + saveTimeStr;
                        int logLevel = LogConfig.level;
                        Logger4.log(msg, true);
                    } else {
                        final String msg = "Save Options commit failed for " + cityCount + " cities at " + saveTimeStr;
                        int logLevel = LogConfig.level;
                        Logger4.log(msg, true);
                    }
                } else {
                    final String msg = "Save Options without commit for " + cityCount + " cities at " + saveTimeStr;
                    int logLevel = LogConfig.level;
                    Logger4.log(msg, true);
                }
            } catch (Exception ignored) {

                return;
            }
        }
    }

    public final boolean isDayMonthOrder() {
        boolean defaultValue = !isModeOne() && !isModeFour() && !isModeFive();
        return this.preferences.getBoolean("DayBeforeDate", defaultValue);
    }

    public final boolean isAxisEnabled(int index) {
        return MathUtils.getIndexedBoolean("Axis_", index, this.preferences, true);
    }

    public final boolean isWeatherMapTemperatureEnabled(int index, int mode) {
        boolean defaultValue = false;
        if (mode != 4) {
            return false;
        }
        if (mode == 4) {
            return this.isFlagSet("WeatherMapTemperature", index, true);
        }
        return this.isOptionEnabled(defaultValue, "WeatherMapTemperature", index, mode);
    }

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

        clockWidgets = WidgetFactory.fillWidgetList(clockWidgets, context, this, ClockWidget.class, 8, 1, 1, appWidgetManager);
        mainWidgets4x4 = WidgetFactory.fillWidgetList(mainWidgets4x4, context, this, MainWidget4x4.class, 0, 4, 4, appWidgetManager);
        hourlyWidgets = WidgetFactory.fillWidgetList(hourlyWidgets, context, this, HourlyWidget.class, 0, 4, 3, appWidgetManager);
        dailyWidgets = WidgetFactory.fillWidgetList(dailyWidgets, context, this, DailyWidget.class, 0, 3, 4, appWidgetManager);
        radarWidgets = WidgetFactory.fillWidgetList(radarWidgets, context, this, RadarWidget.class, 0, 3, 3, appWidgetManager);
        alertWidgets = WidgetFactory.fillWidgetList(alertWidgets, context, this, AlertWidget.class, 0, 2, 2, appWidgetManager);
        this.mapWidgets = WidgetFactory.fillWidgetList(mapWidgets, context, this, MapWidget.class, 1, 1, 1, appWidgetManager);
        this.compactWidgets = WidgetFactory.fillWidgetList(compactWidgets, context, this, CompactWidget.class, 2, 1, 1, appWidgetManager);
        this.weatherWidgets = WidgetFactory.fillWidgetList(weatherWidgets, context, this, WeatherWidget.class, 3, 1, 1, appWidgetManager);
        this.windWidgets = WidgetFactory.fillWidgetList(windWidgets, context, this, WindWidget.class, 4, 1, 1, appWidgetManager);
        this.squareWidgets = WidgetFactory.fillWidgetList(squareWidgets, context, this, SquareWidget.class, 6, 2, 2, appWidgetManager);
        this.tallWidgets = WidgetFactory.fillWidgetList(tallWidgets, context, this, TallWidget.class, 10, 1, 4, appWidgetManager);
        this.barometerWidgets = WidgetFactory.fillWidgetList(barometerWidgets, context, this, BarometerWidget.class, 9, 4, 1, appWidgetManager);
        this.humidityWidgets = WidgetFactory.fillWidgetList(humidityWidgets, context, this, HumidityWidget.class, 11, 4, 2, appWidgetManager);
        this.airQualityWidgets = WidgetFactory.fillWidgetList(airQualityWidgets, context, this, AirQualityWidget.class, 7, 1, 1, appWidgetManager);
        this.uvWidgets = WidgetFactory.fillWidgetList(uvWidgets, context, this, UvWidget.class, 5, 1, 1, appWidgetManager);
        this.skyWidgets = WidgetFactory.fillWidgetList(skyWidgets, context, this, SkyWidget.class, 12, 1, 1, appWidgetManager);
        this.precipWidgets = WidgetFactory.fillWidgetList(precipWidgets, context, this, PrecipWidget.class, 11, 5, 2, appWidgetManager);
        this.mainWidgets5x5 = WidgetFactory.fillWidgetList(mainWidgets5x5, context, this, MainWidget5x5.class, 0, 5, 5, appWidgetManager);
        this.wideWindWidgets = WidgetFactory.fillWidgetList(wideWindWidgets, context, this, WideWindWidget.class, 4, 2, 1, appWidgetManager);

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

    public final void setCurrentCityIndex(int index) {
        try {
            this.currentCityIndex = index;
            if (index < 0 || index >= this.cities.size()) {
                this.currentCityIndex = this.cities.size() - 1;
            }

            this.preferences.putInt(this.currentCityIndex, "mCurrentCityIndex");

        } catch (Exception ignored) {
        }
    }

    public final int getWidgetDayIndex(int widgetId, int defaultValue) {
        String key = "WidgetDayIndex_" + widgetId;
        return this.preferences.getInt(key, defaultValue);
    }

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
            return MathUtils.getIndexedBoolean("ShowBarometer_", cityIndex, this.preferences, defaultValue);
    }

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
            this.preferences.putInt(i, "tenDayMode_l");
        } else {
            this.preferences.putInt(i, "tenDayMode_p");
        }

    }
}
