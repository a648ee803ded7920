package unnamed;
import android.content.Context;
import android.content.res.Resources;
import com.Galrarel.Map.R;
import com.Galrarel.Map.USARadarActivity;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.TreeMap;

public final class MapWidgetSettings extends MemoryStats {
    public static final int[] SHARED_INT = {0};

    public static TreeMap cityTreeMap = null;

    public static TreeMap cityStateMap = null;
    public static Resources resources = null;

    public final DirtyFlag stateFlag = new DirtyFlag();
    public final DirtyFlag refreshFlag = new DirtyFlag();
    public final DirtyFlag redrawFlag = new DirtyFlag();
    public final DirtyFlag dirtyMoon = new DirtyFlag();
    public final UsaRadarItemList[] pageSlots = {null, null, null, null, null, null, null, null, null, null};
    public ArrayList cities = new ArrayList<>();
    public final OptionsStore options;
    public int activationStatus;
    public String statusText;
    public long lastUpdateMillis;
    public boolean enabled;
    public int mode;
    public int level;
    public int position;
    public int count;
    public boolean changed;
    public boolean ready;
    public int status;
    public String name;
    public CityWeatherForecast currentCity;
    public HashMap valueMap;
    public long startTime;
    public long endTime;
    public ArrayList items;
    public long cacheTimestamp;
    public DataEntry firstEntry;
    public DataEntry secondEntry;
    public int dayStatus;
    public int width;
    public int height;
    public int left;
    public int top;
    public int size;
    public int color;
    public int backgroundColor;

    // Translates up to 10 "/"-separated parts, keeping AM/PM/Early/Late as translated prefixes.
    public final String translate(final String source) {
        TreeMap translations;
        TreeMap longTranslations;
        boolean useLong;
        String rest;
        String result;
        int parts;
        try {
            if (isModeOne()) {
                return source;
            }
            if (source == null || source.length() <= 0) {
                return "";
            }
            translations = cityTreeMap;
            longTranslations = cityStateMap;
            if (translations == null) {
                translations = loadTranslations(false);
                longTranslations = loadTranslations(true);
                cityTreeMap = translations;
                cityStateMap = longTranslations;
            }
            if (translations == null || translations.isEmpty()) {
                return source;
            }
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
                if (parts >= 10 || rest.length() <= 0) {
                    if (result.length() > 0) {
                        return result;
                    }
                    return rest;
                }
                int slash = rest.indexOf("/");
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
                break;
            }
        }
        return tail;
    }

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

    public final boolean isCityShown(final int index) {
        final String key = StringHelper.withIndex(index, "ShowCity_");

        return options.getBoolean(key, cities.size() > 1);
    }

    public final int getWaterTempEx(final int pageSlot, final int index) {
        int value;

        final String key = "WaterTempEx";
        value = getFormattedInt(pageSlot, index, 2, key);
        return value;
    }

    public final void setActivationStatus(final String status) {
        if (activationStatus != 4) {
            String d = "ActivationStatus set from " + activationStatus + " to " + 4 + " " + status;
            Logger4.log(d, true);
        }
        activationStatus = 4;
        this.statusText = status;
    }

    public final String getDistanceUnitName() {
        switch (dayStatus) {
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

    public final boolean isDateShown(final int pageSlot) {
        return MathUtils.getIndexedBoolean("ShowDate_", pageSlot, options, true);
    }

    public final boolean isWeatherMapWindIconShown(final int pageSlot, final int widgetType) {
        if (widgetType != 4) return false;

        if (widgetType == 4) {
            return isFlagSet("WeatherMapWindIcon", pageSlot, true);
        }
        return isFlagEnabled(true, "WeatherMapWindIcon", pageSlot, widgetType);
    }

    public final void activateWeather(final USARadarActivity activity) {
        if (!AppSettings.getInstance(getActiveContext()).isActivated()) {
            if (lastUpdateMillis != 34020L) {
                lastUpdateMillis = 34020L;
                activationStatus = 0;
                statusText = "";
            }
            setActivationStatus("setActivationWeather");
            PreferencesStorage prefs = AppSettings.getInstance(activity);
            if (prefs.activatorExternalCache != 1) {
                prefs.activatorExternalCache = 1;
                prefs.saveInt("ActivationExternalApp", 1);
            }
        }
    }

    public final Boolean updateCities(final int pageSlot, final Context context) {
        Logger4.log(StringHelper.withIndex(pageSlot, "GalrarelWeatherCityList.Update begin "), true);
        int count = 0;
        CityWeatherForecast city;
        for (int i = 0; i < cities.size(); ++i) {
            // Only update the selected slot if a specific one was requested.
            if ((pageSlot >= 0) && (pageSlot < cities.size()) && (pageSlot != i)) continue;

            city = getCity(i);
            if (city.update(context)) ++count;
        }

        currentCity.update(context);

        lastStatTime = System.currentTimeMillis();
        int fort = R.string.id_Updated_0_0_398;
        String s = resources.getString(fort) + " " + count + " of " + cities.size() + " cities";

        updateWidgetState(context, true, false);
        updateWidgetState(context, false, false);
        updateWidgetState(context, false, true);

        long t = getNextUpdateTime(context);

        if (t > 0L) {
            s = StringHelper.builder(s).append(resources.getString(R.string.id_Next_update__0_415_406)).append(DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT).format(new Date(t))).toString();
        }

        Logger4.log(s, true);

        WeatherUpdateThread.forceUpdate = true;
        updateWidgetAndStartService(context);

        dirtyMoon.dirty = true;

        Logger4.log("GalrarelWeatherCityList Update finish", true);

        if (count == cities.size()) {
            cacheTimestamp = System.currentTimeMillis();
            return true;
        } else return false;
    }

    public final int getEarthQuakeMagnitudeMin(final int pageSlot) {
        return getIndexedInt(pageSlot, 20, "EarthQuakeMagnitudeMinForMap");
    }

    public final boolean isDigitsShown(final int pageSlot) {
        return MathUtils.getIndexedBoolean("ShowDigits_", pageSlot, options, true);
    }

    public final int getWeatherProvider() {
        return options.getInt("WeatherProvider", 2);
    }

    public final void setAdsBkColor(final int color) {
        setAdsColor(null, color, "AdsBkColor");
    }

    public final boolean isAlertEnabled() {
        return options.getBoolean("EnableAlert", true);
    }

    public final boolean isHumidityShown(final int pageSlot) {
        int wt = getWidgetType(pageSlot, -1);
        boolean defaultValue = true;

        if ((wt == 9) || (wt == 10) || (wt == 11) || (wt == 6)) {
            defaultValue = false;
        }
        return isFlagSet("ShowHumidity", pageSlot, defaultValue);
    }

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
        return getPrefixedString(pageSlot, "ProviderName", "" + defaultName);
    }

    public final void setAdsColorAbout(final int color) {
        setAdsColor(null, color, "AdsColorAbout");
    }

    public final boolean isSunCircleShown(final int pageSlot) {
        return 0 != getSunCircleSize(pageSlot);
    }

    public final int getProviderIdReal() {
        int res = options.getInt("ProviderIdReal", Integer.MIN_VALUE);
        if (res == Integer.MIN_VALUE) {
            res = getWeatherProvider();
        }
        return res;
    }

    public final void setAdsColorPurchase(final int color) {
        setAdsColor(null, color, "AdsColorPurchase");
    }
}
