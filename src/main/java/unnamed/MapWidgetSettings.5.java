package unnamed;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.RectF;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Locale;
import java.util.Set;
import java.util.TreeMap;

// Holds persisted widget state (city list and preferences) and the dirty flags
// that tell the widgets what to redraw.
public final class MapWidgetSettings extends MemoryStats {
    public static final String[] MAP_TYPE_NAMES = {"Google map (day and night)", "Google map - day mode always",
            "Google map - night mode always", "Google satellite map", "Google terrain", "Google hybrid"};
    public static boolean started = false;
    public static int startCount = 0;
    public static long startTime = 0L;
    public static float lastScale = 0.0F;
    public static final long[] lastTimes = {0L, 0L};
    public static final String[] lastValues = {null, null};
    public static boolean clockAppSearched = false;
    public static final HashMap clockIntents = new HashMap<>(8);
    public static final String[] clockApp = new String[3];
    public static TreeMap sortedItems = null;

    // Dirty flags indicating which widget parts need a redraw.
    public final DirtyFlag colorDirty = new DirtyFlag();
    public final DirtyFlag dailyState = new DirtyFlag();
    public final DirtyFlag dirtyMap = new DirtyFlag();
    public final DirtyFlag alertState = new DirtyFlag();
    public final DirtyFlag dirtyRadar = new DirtyFlag();
    public final DirtyFlag dirtyHeader = new DirtyFlag();
    public final DirtyFlag dirtyForecast = new DirtyFlag();
    public final DirtyFlag dirtySun = new DirtyFlag();

    public ArrayList cities = new ArrayList<>();
    public final Preferences options;
    public boolean modified;
    public int version;
    public boolean visible;
    public int widgetCount;
    public int orientation;
    public int currentCityIndex;
    public String language;
    public String country;
    public int width;
    public int height;
    public HashMap cityDayItems;
    public HashMap waterTempDayItems;
    public HashMap extraDayItems;
    public ArrayList widgetIds;
    public CityDaySource primarySource;
    public CityDaySource secondarySource;
    public CityDaySource tertiarySource;
    public int windSpeedUnit;
    public int pressureUnit;
    public boolean active;
    public int selectedTab;
    public int selectedPage;
    public int selectedItem;
    public boolean paused;
    public boolean refreshing;
    public boolean forceRefresh2;
    public boolean locked;
    public boolean hidden;
    public boolean expanded;
    public boolean pending;
    public OsmCache osmCache;
    public int updateIntervalType3;
    public int updateIntervalType5;
    public int updateIntervalType1;
    public int updateIntervalType0;
    public int updateIntervalType7;

    public final OsmCache getOsmCache(Context context) {
        if (osmCache == null) {
            OsmCache cache = new OsmCache();
            cache.items = new ArrayList<>();
            Preferences prefs = new Preferences();
            prefs.loaded = false;
            prefs.changed = false;
            prefs.values = new TreeMap<>();
            prefs.storage = null;
            prefs.fileName = "OSMCash";
            cache.preferences = prefs;
            cache.ready = false;
            cache.settings = this;
            osmCache = cache;
            prefs.load(context);
            cache.ready = true;
        }
        return osmCache;
    }

    public final void setKeyedBoolean(String prefix, boolean value, int index, int mode, Context context) {
        String key = String.format("%s_%d_%d", prefix, Integer.valueOf(mode), Integer.valueOf(index));
        Preferences preferences = this.options;
        if (preferences.setBoolean(key, value)) {
            preferences.flush(context, false);
        }
    }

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

    public final int nextProviderIndex(int currentIndex) {
        Preferences prefs = this.options;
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
        Preferences preferences = this.options;
        if (preferences.setBoolean(key, value)) {
            preferences.flush(context, false);
            return true;
        }
        return false;
    }

    public final void setRadarButtons(Context context, boolean flag) {
        dirtyForecast.dirty = true;
        Preferences preferences = this.options;
        if (preferences.setBoolean("RadarButtons", flag)) {
            preferences.flush(context, false);
        }
    }

    public final int getOsmCacheSizeBytes() {
        return options.getInt("OSMCashSize", 5) * 1000000;
    }

    public final boolean isForceRefreshActive() {
        return forceRefresh2 && isRefreshSupported();
    }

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
        Preferences preferences = this.options;
        if (preferences.setFloat(key, value)) {
            preferences.flush(context, false);
        }
    }

    public final void setRadarForecast(int value, Context context, int mode) {
        if (mode == 0) {
            setIntPref(context, value, "RadarForecastA");
        } else {
            setIntPref(context, value, "RadarForecastW");
        }
        RadarHighlight.update(false);
    }

    public final CityDayItem getCityDayItem(int cityId, double left, double top, double right, double bottom, int width, int height, boolean isWaterTemp, boolean useExtraList) {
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
            CityDayItem item = (CityDayItem) items.get(key);
            if (useExtraList) {
                item = (CityDayItem) extraDayItems.get(cityId);
            }
            RectF rect = new RectF((float) left, (float) top, (float) right, (float) bottom);
            int created;
            if (item == null) {
                item = new CityDayItem(this, rect);
                created = 1;
            } else {
                created = 0;
            }
            item.rect = rect;
            item.width = width;
            item.height = height;
            if (created != 0) {
                if (useExtraList) {
                    extraDayItems.put(cityId, item);
                } else if (isWaterTemp) {
                    this.waterTempDayItems.put(cityId, item);
                } else {
                    cityDayItems.put(cityId, item);
                }
                String message = "getCityDayItemList added " + cityId + " isWaterTemp=" + isWaterTemp;
                LogSink.log(message, true);
            }
            return item;
        } catch (Throwable e) {
            Logger3.logError("getCityDayItemList", e);
            return null;
        }
    }

    public final float getPhoneDensity() {
        return options.getFloat("PhoneDensity", 1.0F);
    }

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

    public final void setGoesEnabled(int index, int mode, Context context, boolean enabled) {
        setKeyedBoolean("GoesEnable", enabled, index, mode, context);
        if (isForecastDisplayed(index)) {
            setMapForecast(0, context, index);
        }
        colorDirty.dirty = true;
        RadarHighlight.update(true);
    }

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

    public final int addCity(City city, Context context) {
        int size = cities.size();
        cities.add(size, city);
        currentCityIndex = size;
        onCitiesChanged();
        setCityProvider(size, context, city.provider);
        saveCityList(context);
        return size;
    }

    public final int findCityByGuid(String guid) {
        if (guid.length() > 0) {
            for (int i = 0; i < cities.size(); i++) {
                if (guid.compareTo(((City) cities.get(i)).getGuid()) == 0) {
                    return i;
                }
            }
        }
        return -1;
    }

    public final boolean isPrecipitationChanceShown(int index, boolean defaultValue) {
        return PreferenceUtils.getIndexedBoolean("PrecipitationChance_", index, options, defaultValue);
    }

    public final float getRadarZoomLast() {
        return options.getFloat("USARadarZoomLastF", 1.0F);
    }

    public final void setPrefixedInt(Context context, int value, int index, String prefix) {
        String key = prefix + index;
        Preferences preferences = this.options;
        if (preferences.setInt(value, key)) {
            preferences.flush(context, false);
        }
    }

    public final void setWidgetCity(int cityIndex, Context context, int widgetId) {
        if (cityIndex >= 0 && cityIndex < cities.size()) {
            City city = getCity(cityIndex);
            if (city != null) {
                String guid = city.getGuid();
                String key = "WidgetCityGUID_" + widgetId;
                options.putString(key, guid);
                saveOptions(context, true);
            }
        }
    }

    public final void addCityWithCodeAndUpdate(Context context, String code, String id, String title, int provider, int codeType) {
        try {
            City city = new City(this);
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
            String message = "Will update now ".concat("AddCityWithCodeAndUpdate");
            LogSink.log(message, true);
            UpdateScheduler.cityIndex = index;
            UpdateScheduler.updateRequested = true;
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
    }

    // Resolves the city shown by a widget, falling back to the current city.
    public final int getWidgetCityIndex(int widgetId, Context context) {
        String key = "WidgetCityGUID_" + widgetId;
        Preferences preferences = this.options;
        String guid = preferences.getString(key, "");
        if (guid.length() > 0) {
            int index = findCityByGuid(guid);
            if (index >= 0 && index < cities.size()) {
                return index;
            }
        }
        String storedGuid = preferences.getString("WidgetCityGUID_" + widgetId, "");
        String cityId;
        if (storedGuid.length() <= 0) {
            cityId = preferences.getString("WidgetCityID_" + widgetId, "");
        } else {
            int index = findCityByGuid(storedGuid);
            City city;
            if (index >= 0 && index < cities.size()) {
                city = (City) cities.get(index);
            } else {
                city = null;
            }
            if (city == null) {
                cityId = preferences.getString("WidgetCityID_" + widgetId, "");
            } else {
                cityId = city.getCityId();
            }
        }
        if (cityId.length() <= 0) {
            String message = "widget " + widgetId + " city converted to current city";
            LogSink.log(message, true);
            int current = getCurrentCityIndex();
            if (current >= 0 && current < cities.size()) {
                setWidgetCity(current, context, widgetId);
            }
            return current;
        }
        int found = 0;
        while (true) {
            if (found >= cities.size()) {
                found = -1;
                break;
            }
            if (cityId.length() > 0 && ((City) cities.get(found)).code.compareTo(cityId) == 0
                    || cityId.length() > 0 && ((City) cities.get(found)).id.compareTo(cityId) == 0
                    || cityId.length() > 0 && ((City) cities.get(found)).altId.compareTo(cityId) == 0) {
                break;
            }
            found++;
        }
        if (found >= 0 && found < cities.size()) {
            String message = "widget " + widgetId + " city converted from " + cityId + " to " + found;
            LogSink.log(message, true);
            setWidgetCity(found, context, widgetId);
            return found;
        }
        String message = "widget " + widgetId + " city converted from " + cityId + " to current city";
        LogSink.log(message, true);
        int current = getCurrentCityIndex();
        if (current >= 0 && current < cities.size()) {
            setWidgetCity(current, context, widgetId);
        }
        return current;
    }

    public final String formatPressureWithUnit(float pressure) {
        String text = formatPressure(pressure);
        if (text.length() <= 0) {
            return text;
        }
        return text + " " + getPressureUnitName(pressureUnit);
    }

    public final int getUpdatePeriod() {
        Preferences preferences = this.options;
        int gprsPeriod = preferences.getInt("UpdatePeriodGPRS", -1);
        if (gprsPeriod >= 0) {
            return gprsPeriod;
        }
        if (preferences.getInt("ConnectionType", 2) == 1) {
            return 0;
        }
        return preferences.getInt("UpdatePeriod", 60);
    }

    public final void setIntPref(Context context, int value, String key) {
        Preferences preferences = this.options;
        if (preferences.setInt(value, key)) {
            preferences.flush(context, false);
        }
    }

    public final void setDayNumber(int dayNumber, ThemedActivity activity) {
        boolean landscape = isLandscape();
        Preferences preferences = this.options;
        if (landscape) {
            preferences.setInt(dayNumber, "DayNumber_l");
        } else {
            preferences.setInt(dayNumber, "DayNumber_p");
        }
        saveOptions(activity, true);
    }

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

    public final Intent getClockIntent(int widgetId, String[] app, Context context) {
        HashMap intents = MapWidgetSettings.clockIntents;
        try {
            Intent intent = (Intent) intents.get(widgetId);
            if (intent != null) {
                return intent;
            }
        } catch (Exception e) {
            Logger3.logError("GalrarelWidgetFactory.getClockIntent from map", e);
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
                    Logger3.logError("GalrarelWidgetFactory.getClockIntent to map2 ", e);
                }
                return intent;
            }
            return null;
        } catch (Exception e) {
            Logger3.logError("GalrarelWidgetFactory.getClockIntent", e);
            return null;
        }
    }

    public final String formatPressure(float pressure) {
        if (pressure == -1000.0F) {
            return "";
        }
        float converted = convertPressure(pressure);
        return String.format(Locale.US, converted < 10.0F ? "%1.2f" : "%1.1f", Float.valueOf(converted));
    }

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
        Preferences preferences = this.options;
        if (preferences.setInt(value, key)) {
            preferences.flush(context, false);
        }
    }

    public final void setWidgetTextSize(int size, Context context) {
        if (getWidgetTextSize(0, false) == size) {
            return;
        }
        options.setInt(size, "widgetTextSize_0");
        saveOptions(context, true);
    }

    // Converts a pressure in hPa to the selected pressure unit.
    public final float convertPressure(float pressure) {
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
        String[] result;
        if (app == null) {
            result = new String[3];
        } else {
            result = app;
        }
        result[0] = getIndexedString(widgetId, "ClockNN", "");
        result[1] = getIndexedString(widgetId, "ClockPN", "");
        result[2] = getIndexedString(widgetId, "ClockCN", "");
        if (result[0].length() == 0 || result[1].length() == 0 || result[2].length() == 0) {
            if (widgetId != 0) {
                return getClockApp(0, result, context);
            }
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
                    MapWidgetSettings.clockAppSearched = true;
                    cached[0] = "";
                    cached[1] = "";
                    cached[2] = "";
                    for (int i = 0; i < 8; i++) {
                        String[] candidate = CLOCK_APPS[i];
                        String packageName = candidate[1];
                        String className = candidate[2];
                        String appName = candidate[0];
                        try {
                            if (packageManager.getActivityInfo(new ComponentName(packageName, className), 128) != null) {
                                result[0] = appName;
                                result[1] = packageName;
                                result[2] = className;
                                cached[0] = appName;
                                cached[1] = packageName;
                                cached[2] = className;
                                saveClockApp(context, widgetId, appName, className, packageName);
                                return result;
                            }
                        } catch (Exception e) {}
                    }
                }
            }
        }
        return result;
    }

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

    public final void updateCityDayItemList(Context context, boolean isWaterTemp, boolean useExtraList) {
        try {
            HashSet allowedIds;
            if (isWaterTemp) {
                allowedIds = CityDaySource.waterTempIds;
            } else {
                allowedIds = CityDaySource.cityIds;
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
                            items.remove(key);
                            String message = "updateCityDayItemList remove " + key + " isWaterTemp=" + isWaterTemp;
                            LogSink.log(message, true);
                            removed++;
                            continue removeLoop;
                        }
                        break;
                    } catch (Throwable e) {
                        Logger3.logError("updateCityDayItemList", e);
                        break;
                    }
                }
            }
            Iterator iterator = items.keySet().iterator();
            int position = 0;
            while (iterator.hasNext()) {
                Integer key = (Integer) iterator.next();
                int cityId = key;
                CityDayItem item = (CityDayItem) items.get(key);
                if (item != null && item.needsUpdate(cityId, isWaterTemp, useExtraList)) {
                    item.update(cityId, position, context, isWaterTemp, useExtraList);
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
            new CityDayItem(this, null).update(0, position, context, isWaterTemp, useExtraList);
            if (useExtraList) {
                extraDayItems = items;
            } else if (isWaterTemp) {
                this.waterTempDayItems = items;
            } else {
                cityDayItems = items;
            }
        } catch (Throwable e) {
            Logger3.logError("updateCityDayItemList", e);
        }
    }

    // Converts a speed in km/h to the selected wind speed unit; unit 4 is the Beaufort scale.
    public final float convertWindSpeed(float speed) {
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
            return speed / divisor;
        }
        return speed;
    }
}
