/*
 * Holds one place of the city list and its weather. save and load keep the place in the
 * preferences under a "City<index>_" key prefix. updateWeather builds a server query from the
 * place's code, name or picked point, fetches it through loadXmlWithRetry, clears the forecast,
 * alert and quake lists, and lets WeatherXmlParser read the answer. alertsFiltered is rebuilt
 * lazily by refreshAlerts, and the shared alertsVersion counter is bumped whenever alerts change.
 * The other methods read these lists, format dates, ages and offsets, and draw the widget clock in
 * the place's local time.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.net.Uri;
import java.util.Calendar;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.TimeZone;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;

// One place's weather: current conditions, daily and hourly forecast, alerts, archive and air quality, loaded from the weather server.
public final class CityWeatherForecast {
    /**
     * Incremented by checkRsxxPrefix and refreshAlerts. Because it is static, a change in any
     * place's alerts bumps it for every place.
     */
    public static int alertsVersion = 0;

    public final MapWidgetSettings app;
    public String cityName = "";
    public String cityNameShort = "";
    public String cityNameLong = "";
    public String cityNameDisplay = "";
    public String stateShort = "";
    public String stateLong = "";
    public String stateDisplay = "";
    public String countryShort = "";
    public String countryLong = "";
    public String countryDisplay = "";
    public String cityCode = null;
    public String forecastCode = null;
    public String aqiCode = null;
    public int geoId = 0;
    /**
     * 0 keeps the picked point. Any other value makes updateWeather move the point to the device
     * position whenever the map has one.
     */
    public int followByMode = 0;
    /**
     * The picked point decides the server query. Below -900 it counts as unset, and the place is
     * then asked for by code or by name.
     */
    public float pickedLatitude = -1000;
    public float pickedLongitude = -1000;
    public float latitude = -1000;
    public float longitude = -1000;
    public int providerId = Integer.MIN_VALUE;
    public int yrAvailable = Integer.MIN_VALUE;
    public int noaaAvailable = Integer.MIN_VALUE;
    public int owmAvailable = Integer.MIN_VALUE;
    /**
     * -1000 means the server sent no offset; getLocalOffset then uses the device's own offset.
     */
    public int utcOffsetMinutes = -1000;
    public String sourceName = "";
    public int weatherProvider = 0;
    public int provider0Count = 0;
    public int provider1Count = 0;
    public int provider2Count = 0;
    public int population = 0;
    public long loadedAt = 0L;
    /**
     * Stays 0 until the first successful update, and getUpdateText shows nothing while it is 0.
     */
    public long updateTime = 0L;
    public long lastStatTime = 0L;
    public String errorText = "";
    public WeatherDay currentHour = null;
    public WeatherDay currentDay = null;
    public final ArrayList forecastDays = new ArrayList(); // the forecast days
    public final ArrayList hours = new ArrayList();      // the forecast hours
    public final ArrayList alertList = new ArrayList();
    /**
     * null means stale. findAlertAt rebuilds it through refreshAlerts on its next call.
     */
    public ArrayList alertsFiltered = null;
    public String shownAlerts = ""; // the alerts read (their list or details opened): kept by save, marked again in each new forecast
    public final ArrayList quakes = new ArrayList();
    public boolean earthquakeMode = false;
    public final HashMap stationNames = new HashMap();
    public AirQualityData forecastPeriods = null;
    public ArchiveView extraLocationData = null;
    public LocationCache locationCache = null;
    public int[] pressureHistory = null;
    public RadarBitmapTree tideEvents = null;
    // a saved place of the city list: its server code or id, how it was chosen, its name and forecast provider
    public String code = "";
    public String id = "";
    public String altId = "";
    public int codeType = 0;
    public String title = "";
    public int provider = 0;
    public String guid = null;

    public CityWeatherForecast(MapWidgetSettings app) {
        this.app = app;
    }

    public final MapWidgetSettings getApp() {
        return app;
    }

    // puts the city at a point of the map; its forecast, loaded next, names it
    public final boolean updateLocationByCoordinates(double lat, double lon) {
        // The picked and the current coordinates move together, so the next updateWeather asks for
        // this point.
        pickedLatitude = latitude = (float) lat;
        pickedLongitude = longitude = (float) lon;
        return true;
    }

    public final void setCityNameShort(String name) { cityNameShort = name; }
    public final void setCityNameDisplay(String name) { cityNameDisplay = name; cityName = name; }
    public final void setCityNameLong(String name) { cityNameLong = name; }
    public final void setCountryShort(String name) { countryShort = name; }
    public final void setCountryLong(String name) { countryLong = name; }
    public final void setCountryDisplay(String name) { countryDisplay = name; }
    public final void setStateShort(String name) { stateShort = name; }
    public final void setStateLong(String name) { stateLong = name; }
    public final void setStateDisplay(String name) { stateDisplay = name; }
    public final void setPickedLatitude(Float value) { pickedLatitude = value; }
    public final void setPickedLongitude(Float value) { pickedLongitude = value; }
    public final void setLatitude(Float value) { latitude = value; }
    public final void setLongitude(Float value) { longitude = value; }
    public final void setForecastCode(String code) { forecastCode = code; }
    public final void setCityCode(String code) { cityCode = code; }
    public final void setProviderId(int value) { providerId = value; }

    public final void addCityName(String stationId, String name) {
        stationNames.put(stationId, name);
    }

    // the add-city dialog's "follow by" choices: the typed city or my location
    public static String[] getFollowByNames(MapWidgetSettings settings) {
        return new String[]{MapWidgetSettings.getResourceString(com.Galrarel.Map.R.string.id_Manual_0_0_114), MapWidgetSettings.getResourceString(com.Galrarel.Map.R.string.setMyLocation)};
    }

    // a provider needs the city's country (provider 1) and state (provider 2)
    public static String[] getProviderNames(MapWidgetSettings settings, boolean hasCountry, boolean hasState) {
        // One name without a country, two with a country but no state, three with both. Names come
        // from provider indexes 0 up to length - 1.
        String[] names = new String[!hasCountry ? 1 : (!hasState ? 2 : 3)];
        for (int i = 0; i < names.length; i++)
            names[i] = settings.getProviderName(i);
        return names;
    }

    public final boolean isSameLocation(CityWeatherForecast other) {
        // Exact float equality on the picked point, plus equal city codes with two nulls counting
        // as equal.
        return other != null && other.pickedLatitude == pickedLatitude && other.pickedLongitude == pickedLongitude
                && (cityCode == null ? other.cityCode == null : cityCode.equals(other.cityCode));
    }

    public final String getGuid() {
        // Created once as a random UUID; save stores it and load reads it back, so the place keeps
        // the same guid across restarts.
        if (guid == null) {
            guid = java.util.UUID.randomUUID().toString();
        }
        return guid;
    }

    public final String getCacheFileName() {
        return "City_" + cityCode;
    }

    // keeps this place of the city list at its slot: code, names, provider, follow by, point and the alerts read (so the mark persists)
    public final boolean save(Integer index, Context context, boolean write) {
        PreferencesStorage options = app.options;
        String key = "City" + index + "_";
        // Marks are rebuilt only when alerts are loaded. With an empty list, the text that load
        // restored is written back unchanged, so saving before the forecast arrives loses no
        // marks.
        if (!alertList.isEmpty()) shownAlerts = "";
        // Each entry is the name, a space, the start date text and a newline. updateWeather
        // matches the same text, so both places must build it identically.
        for (Object alert : alertList) if (((AlertItem) alert).highlighted) shownAlerts += ((AlertItem) alert).name + " " + ((AlertItem) alert).startDate + "\n";
        options.putString(key + "AlertsShown", shownAlerts);
        options.putString(key + "Guid", getGuid());
        options.putString(key + "Code", code);
        options.putString(key + "Id", id);
        options.putString(key + "Title", title);
        options.putString(key + "Name", cityName);
        options.putString(key + "State", stateLong);
        options.putString(key + "Country", countryLong);
        options.putInt(key + "Provider", provider);
        options.putInt(key + "FollowBy", followByMode);
        options.putString(key + "Lat", Float.toString(pickedLatitude));
        options.putString(key + "Lon", Float.toString(pickedLongitude));
        // With write false the values only go into options and the call reports success; otherwise
        // the result is that of options.save.
        return !write || options.save(context, false);
    }

    // the place kept at its slot by save
    public final void load(Integer index) {
        PreferencesStorage options = app.options;
        String key = "City" + index + "_";
        // null when this slot never had a guid saved; getGuid then creates a new one on demand.
        guid = options.getString(key + "Guid", null);
        code = options.getString(key + "Code", "");
        id = options.getString(key + "Id", "");
        title = options.getString(key + "Title", "");
        setCityNameDisplay(options.getString(key + "Name", ""));
        stateLong = options.getString(key + "State", "");
        countryLong = options.getString(key + "Country", "");
        provider = weatherProvider = options.getInt(key + "Provider", 0); // the provider the app reads (setCityProvider)
        followByMode = options.getInt(key + "FollowBy", 0);
        // A missing or unreadable coordinate becomes -1000, which means no picked point.
        pickedLatitude = latitude = BaseXmlHandler.parseFloat(options.getString(key + "Lat", ""), -1000f);
        pickedLongitude = longitude = BaseXmlHandler.parseFloat(options.getString(key + "Lon", ""), -1000f);
        shownAlerts = options.getString(key + "AlertsShown", "");
    }

    public final String getCityId() {
        // The server code takes precedence, and the id is used only when the code is empty.
        return code.length() > 0 ? code : id;
    }

    // "city, state, country" from the names the server gave
    public final String getLocationSummary() {
        StringBuilder sb = new StringBuilder(cityName);
        // Short names take precedence over long ones, and empty parts are left out. For example
        // "Lyon" with no state and countryShort "FR" gives "Lyon, FR". With an empty city name the
        // first part is written without a leading comma.
        for (String part : new String[]{stateShort.length() > 0 ? stateShort : stateLong, countryShort.length() > 0 ? countryShort : countryLong}) {
            if (part != null && part.length() > 0) {
                sb.append(sb.length() > 0 ? ", " : "").append(part);
            }
        }
        return sb.toString();
    }

    public final void setExtraLocationData(ArchiveView archive) {
        extraLocationData = archive;
    }

    // the alerts changed: filtered lists and the days' alert texts are built again
    public final void checkRsxxPrefix() {
        // Dropping the filtered list forces the next findAlertAt to filter again.
        alertsFiltered = null;
        alertsVersion++;
    }

    public final WeatherDay createCurrentHour() {
        WeatherDay day = new WeatherDay(this);
        day.isCurrent = true;
        // The current hour is dated at its creation, not by any time in the answer.
        day.observationDate = new Date();
        currentHour = day;
        return day;
    }

    // a forecast day (the "day" elements of "dayf")
    public final WeatherDay addForecastDay(Date date) {
        WeatherDay day = new WeatherDay(this);
        day.observationDate = date;
        forecastDays.add(day);
        return day;
    }

    // a forecast hour (the "hday" elements)
    public final WeatherDay addForecastHour(Date date) {
        WeatherDay hour = new WeatherDay(this);
        hour.observationDate = date;
        hour.isForecast = true;
        hour.isHourly = true;
        hours.add(hour);
        return hour;
    }

    public final ArrayList getForecastHours() {
        return hours;
    }

    public final ArrayList getQuakes() {
        return quakes;
    }

    public final boolean hasForecastData() {
        return currentHour != null || forecastDays.size() > 0;
    }

    public final boolean hasHourly() {
        return hours.size() > 0;
    }

    // tide and nowcast events of the place, drawn as a table
    public final RadarBitmapTree getTideEvents() {
        if (tideEvents == null) {
            tideEvents = new RadarBitmapTree(5, false);
            tideEvents.state = new RadarBitmapTree(3, false);
            tideEvents.scratch = this;
        }
        return tideEvents;
    }

    public final Date getNow() {
        return new Date();
    }

    public final String getErrorText() {
        return errorText == null ? "" : errorText;
    }

    public final String getLocationLabel() {
        if (cityNameDisplay.length() > 0) {
            return cityNameDisplay;
        }
        // Below -900 the point counts as unset; otherwise it is shown with two decimals and a dot,
        // for example "48.86, 2.35".
        if (pickedLatitude < -900 || pickedLongitude < -900) {
            return cityName.length() > 0 ? cityName : title; // added by name or code, no forecast yet
        }
        return String.format(Locale.US, "%.2f, %.2f", pickedLatitude, pickedLongitude);
    }

    public final WeatherDay getCurrentConditions() {
        return currentHour;
    }

    public final WeatherDay getCurrentHourForecast() {
        return currentHour;
    }

    public final WeatherDay getDayForecast(int index) {
        // Out-of-range indexes give null instead of throwing.
        return index >= 0 && index < forecastDays.size() ? (WeatherDay) forecastDays.get(index) : null;
    }

    public final WeatherDay getForecastAt(int index) {
        return getDayForecast(index);
    }

    public final WeatherDay getHour(int index) {
        return index >= 0 && index < hours.size() ? (WeatherDay) hours.get(index) : null;
    }

    public final WeatherDay getHourlyAt(int index) {
        return getDayForecast(index);
    }

    // the forecast day that is dayOffset days from today
    public final WeatherDay findForecastByDay(int dayOffset) {
        for (int i = 0; i < forecastDays.size(); i++) {
            WeatherDay day = (WeatherDay) forecastDays.get(i);
            // Days without a date are skipped, and the first match in list order wins.
            if (day.observationDate != null && day.getDayOffset() == dayOffset) {
                return day;
            }
        }
        return null;
    }

    public final WeatherDay findCurrentDayForecast() {
        return findForecastByDay(0);
    }

    public final WeatherDay getSunDay(int dayOffset) {
        WeatherDay day = findForecastByDay(dayOffset);
        // null both when the day is missing and when it has no sunrise.
        return day != null && day.getSunrise() != null ? day : null;
    }

    // index of the hour that holds the given time, -1 when no hour does
    public final int findHourIndex(Date time) {
        long now = time.getTime();
        for (int i = 0; i < hours.size(); i++) {
            WeatherDay hour = (WeatherDay) hours.get(i);
            long start = hour.observationDate.getTime();
            // Each hour covers [start, start + 1 h). An hour starting at 14:00 holds 14:59:59 but
            // not 15:00, which belongs to the next hour.
            if (now >= start && now < start + 3600000L) {
                return i;
            }
        }
        return -1;
    }

    public final int getCurrentHourIndex() {
        // A time outside every hour falls back to index 0, so callers always get a usable index
        // while the list is not empty.
        return Math.max(0, findHourIndex(getNow()));
    }

    // drops the days before today
    public final void removeOldHours() {
        // Walks backwards so a removal does not shift the entries still to be visited.
        for (int i = forecastDays.size() - 1; i >= 0; i--) {
            WeatherDay day = (WeatherDay) forecastDays.get(i);
            if (day.observationDate != null && day.getDayOffset() < 0) {
                forecastDays.remove(i);
            }
        }
    }

    // {highest high, lowest low, lowest high, highest low} over the days
    public final int[] getExtremes() {
        return extremesOf(forecastDays, 0, forecastDays.size());
    }

    public final int[] getExtremesRange(int from, int to) {
        return extremesOf(hours, from, to);
    }

    public static int[] extremesOf(ArrayList list, int from, int to) {
        // Starts from the -1000/1000 markers so the first real value replaces them. With no usable
        // entries the markers come back unchanged. Days (20, 10) and (25, 12) give {25, 10, 20,
        // 12}.
        int[] result = {-1000, 1000, 1000, -1000};
        // Bounds are clipped to the list, so an over-long range is harmless.
        for (int i = Math.max(0, from); i < Math.min(to, list.size()); i++) {
            WeatherDay day = (WeatherDay) list.get(i);
            int high = day.getTempHighDisplay();
            int low = day.getTempLowDisplay();
            // A missing low takes the high; a missing high drops the entry entirely.
            if (low == -1000) {
                low = high;
            }
            if (high == -1000) {
                continue;
            }
            result[0] = Math.max(result[0], high);
            result[1] = Math.min(result[1], low);
            result[2] = Math.min(result[2], high);
            result[3] = Math.max(result[3], low);
        }
        return result;
    }

    public final float getMaxForecastValue(boolean hourly) {
        ArrayList list = hourly ? hours : forecastDays;
        // Starts at 0, so an empty list or only negative amounts give 0.
        float max = 0.0F;
        for (int i = 0; i < list.size(); i++) {
            max = Math.max(max, ((WeatherDay) list.get(i)).precipAmount);
        }
        return max;
    }

    public final int getGeomagneticIndex() {
        return currentHour == null ? -1 : currentHour.kpIndex;
    }

    public final int getProviderType() {
        return weatherProvider;
    }

    public final int getStationProviderType() {
        return weatherProvider;
    }

    public final int getProviderFromLabel() {
        return weatherProvider;
    }

    public final int getPreferredProvider() {
        return weatherProvider;
    }

    // the alerts in force that the alerts options let through: their kind left on in the alerts list (AlertFilter_<code>),
    // their title holding any of the Include words (all when there are none) and none of the Exclude words (comma separated, trimmed)
    public final void refreshAlerts() {
        ArrayList filtered = new ArrayList();
        long now = System.currentTimeMillis();
        String include = app.options.getString("AlertFilterInclude", ""), exclude = app.options.getString("AlertFilterExclude", "");
        for (int i = 0; i < alertList.size(); i++) {
            AlertItem alert = (AlertItem) alertList.get(i);
            String title = alert.getTitleText(app);
            // Include words that are empty or only commas let every title through. Otherwise one
            // contained word is enough, and matching is case sensitive. With include "Storm,
            // Flood" and exclude "Watch", "Flood Warning" passes and "Flood Watch" does not.
            boolean included = include.replace(",", "").trim().length() == 0, excluded = false;
            for (String word : include.split(",")) included |= word.trim().length() > 0 && title.contains(word.trim());
            for (String word : exclude.split(",")) excluded |= word.trim().length() > 0 && title.contains(word.trim());
            // An alert stays when it has no end or its end has not passed, its kind is not
            // switched off (the default is on), and the word tests allow it.
            if ((alert.endDate == null || alert.endDate.getTime() >= now) && app.options.getBoolean("AlertFilter_" + alert.typeCode, true)
                    && included && !excluded) {
                filtered.add(alert);
            }
        }
        alertsFiltered = filtered;
        alertsVersion++; // the days count their alerts again (getAlertCount, allAlertsOk, getForecastSummary)
    }

    // the index-th alert in force at the date (any date when null), within the given hours after it
    public final AlertItem findAlertAt(int index, Date date, long hours) {
        if (alertsFiltered == null) {
            refreshAlerts();
        }
        int found = 0;
        for (int i = 0; i < alertsFiltered.size(); i++) {
            AlertItem alert = (AlertItem) alertsFiltered.get(i);
            // Skips alerts that ended before the date or that start more than the given hours
            // after it. With date 12:00 and 6 hours, an alert starting at 17:00 counts and one at
            // 19:00 does not. index counts only the alerts that pass.
            if (date != null && ((alert.endDate != null && alert.endDate.getTime() < date.getTime())
                    || (alert.startDate != null && alert.startDate.getTime() > date.getTime() + hours * 3600000L))) {
                continue;
            }
            if (found == index) {
                return alert;
            }
            found++;
        }
        return null;
    }

    public final void notifyNoPrecipitation() {
        Logger4.log("Archive: no precipitation for " + cityName, true);
    }

    public final int getLatitudeE6() {
        // Millionths of a degree, truncated toward zero: 48.5 becomes 48500000.
        return (int) (latitude * 1000000.0F);
    }

    public final int getLongitudeE6() {
        return (int) (longitude * 1000000.0F);
    }

    public final String formatLongDate(Date date) {
        return DateFormat.getDateInstance(DateFormat.LONG).format(date);
    }

    // the device's short form, day and month in the order of the Units' Day Before Date box (isDayFirst), as the forecast's days
    public final String formatShortDate(Date date) {
        SimpleDateFormat format = (SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT);
        String pattern = format.toPattern();
        // When the device's order of day and month disagrees with isDayFirst, d and M are swapped,
        // with '\n' as a temporary placeholder. For example "M/d/yy" with day first becomes
        // "d/M/yy", and "MM" becomes "dd".
        if ((pattern.indexOf('d') < pattern.indexOf('M')) != app.isDayFirst())
            format.applyPattern(pattern.replace('d', '\n').replace('M', 'd').replace('\n', 'M'));
        return format.format(date);
    }

    public static String formatWeekdayName(Date date) {
        return new SimpleDateFormat("EEEE", Locale.getDefault()).format(date);
    }

    public final String getTodayName() {
        return formatWeekdayName(getNow());
    }

    // how long ago the time was, "5 min", "3 h", "2 d"
    public static String formatDataAge(long time, MapWidgetSettings settings) {
        // A future time is clamped to 0 min. 59 minutes shows "59 min", 60 shows "1 h", 2879 shows
        // "47 h" and 2880 shows "2 d".
        long minutes = Math.max(0L, (System.currentTimeMillis() - time) / 60000L);
        if (minutes < 60) {
            return minutes + " min";
        }
        if (minutes < 48 * 60) {
            return minutes / 60 + " h";
        }
        return minutes / (24 * 60) + " d";
    }

    // moves a moment to the wall-clock time of UTC plus offsetMinutes, as seen in the given zone
    public static void applyUtcOffset(Date date, TimeZone zone, int offsetMinutes, MapWidgetSettings settings) {
        // Mutates the given Date in place: it removes the zone's offset at that moment and adds
        // offsetMinutes. With a zone at UTC+2 and an offset of 330, the time moves by -120 + 330 =
        // +210 minutes.
        date.setTime(date.getTime() - zone.getOffset(date.getTime()) + offsetMinutes * 60000L);
    }

    public static String formatRelativeAge(long seconds, MapWidgetSettings settings) {
        // seconds is an age, turned back into a moment before formatting.
        return formatDataAge(System.currentTimeMillis() - seconds * 1000L, settings);
    }

    // an update interval, "30 min", "3 h"
    public static String formatUpdatedAgo(int seconds, MapWidgetSettings settings) {
        int minutes = seconds / 60;
        // Leftover seconds are dropped. 1800 s gives "30 min", 5400 s gives "90 min" because it is
        // not whole hours, and 7200 s gives "2 h".
        return minutes < 60 || minutes % 60 != 0 ? minutes + " min" : minutes / 60 + " h";
    }

    // "+5:30", "-3"
    public static String formatGmtOffset(int minutes) {
        String sign = minutes < 0 ? "-" : "+";
        int abs = Math.abs(minutes);
        // -330 gives "-5:30", 180 gives "+3" and 0 gives "+0".
        return abs % 60 == 0 ? sign + abs / 60 : String.format(Locale.US, "%s%d:%02d", sign, abs / 60, abs % 60);
    }

    public final String getUpdateText() {
        return updateTime == 0L ? "" : formatDataAge(updateTime, app);
    }

    public final String describeAge(long time) {
        return formatDataAge(time, app);
    }

    // the widget's clock, the place's local time: hands for the analog clock types (3, 5), else digits
    public final void drawComponent(int widgetId, Canvas canvas, CellRenderer cell, Rect rect, Paint paint, RadarBitmapTree textRenderer) {
        // Shifts now by the place's offset minus the device's, so formatting in the device zone
        // shows the place's time. With the device at +60 and the place at -300, the shift is -360
        // minutes.
        Date date = new Date(System.currentTimeMillis() + (getLocalOffset() - getLocalOffsetMinutes()) * 60000L);
        int clockType = app.getClockType(widgetId);
        if (clockType == 3 || clockType == 5) {
            Calendar time = Calendar.getInstance();
            time.setTime(date);
            int radius = Math.min(rect.width(), rect.height()) / 2;
            // HOUR runs 0 to 11, at 30 degrees per hour plus 0.5 degrees per minute, so 3:30 gives
            // 105 degrees. The minute hand moves 6 degrees per minute.
            double hourAngle = Math.toRadians(time.get(Calendar.HOUR) * 30 + time.get(Calendar.MINUTE) / 2.0);
            double minuteAngle = Math.toRadians(time.get(Calendar.MINUTE) * 6);
            paint.setStrokeWidth(Math.max(1, radius / 8));
            // Zero degrees points to 12 o'clock. x uses sin and y subtracts cos because screen y
            // grows downward. The hour hand is half the radius long and the minute hand 0.8 of it.
            canvas.drawLine(rect.centerX(), rect.centerY(), rect.centerX() + (float) (Math.sin(hourAngle) * radius * 0.5), rect.centerY() - (float) (Math.cos(hourAngle) * radius * 0.5), paint);
            paint.setStrokeWidth(Math.max(1, radius / 12));
            canvas.drawLine(rect.centerX(), rect.centerY(), rect.centerX() + (float) (Math.sin(minuteAngle) * radius * 0.8), rect.centerY() - (float) (Math.cos(minuteAngle) * radius * 0.8), paint);
            // Resets the stroke to 0 (hairline) so later drawing with this paint is not thickened.
            paint.setStrokeWidth(0);
        } else {
            drawDigitalTime(canvas, rect, paint, textRenderer, date, app);
        }
    }

    // a time as digits, 24 or 12 hour as the settings say
    public static void drawDigitalTime(Canvas canvas, Rect rect, Paint paint, RadarBitmapTree textRenderer, Date date, MapWidgetSettings app) {
        // Hours carry no leading zero, for example "9:05". The 12-hour form has no AM/PM.
        String text = new SimpleDateFormat(app.is24Hour() ? "H:mm" : "h:mm", Locale.US).format(date);
        textRenderer.drawAlignedText(canvas, paint, text, rect.left, rect.right, rect.top, 1.0f, Paint.Align.CENTER, rect.height());
    }

    // device's offset from UTC, minutes
    public static int getLocalOffsetMinutes() {
        // Includes daylight saving in force at this moment.
        return TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
    }

    // the place's offset from UTC in minutes, the device's when the server sent none
    public final int getLocalOffset() {
        return utcOffsetMinutes == -1000 ? getLocalOffsetMinutes() : utcOffsetMinutes;
    }

    // the forecast of the picked point (of the place's code or name while it has none) from the weather server; false with errorText set when none came
    public final boolean updateWeather(Context context) {
        String[] err = {""};
        // a place following my location (Follow by) is at the device's position, once the map has one
        PointF here = followByMode != 0 ? app.getLocationPoint() : null;
        // The point's y is used as latitude and its x as longitude.
        if (here != null) updateLocationByCoordinates(here.y, here.x);
        // the map's earthquake feed (earthquakeMode) asks for the earthquakes alone
        String query = earthquakeMode ? "weather.aspx?EarthQuake=1" : pickedLatitude < -900 ? "weather.aspx?" + (code.length() > 0 ? "code=" + Uri.encode(code)
                : "city=" + Uri.encode(cityName) + "&state=" + Uri.encode(stateLong) + "&country=" + Uri.encode(countryLong)) + "&days=10&hours=48"
                : String.format(Locale.US, "weather.aspx?lat=%.4f&lon=%.4f&days=10&hours=48", pickedLatitude, pickedLongitude);
        String xml = loadXmlWithRetry(app, ServerUtil.getServerUrl(0, 0) + query, new int[1], new int[1], err, null, null, false);
        // An empty answer returns before anything is cleared, so the previous forecast stays shown
        // along with the new error text.
        if (xml.length() == 0) {
            errorText = err[0];
            return false;
        }
        try {
            // Once an answer has arrived the old data is dropped, so a parse error or an answer
            // without data leaves these lists empty or as far as parsing got.
            forecastDays.clear();
            hours.clear();
            alertList.clear();
            alertsFiltered = null;
            quakes.clear();
            forecastPeriods = null;
            WeatherXmlParser handler = new WeatherXmlParser(this);
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            SAXParser parser = factory.newSAXParser();
            parser.parse(new InputSource(new StringReader(xml)), handler);
            if (!handler.hasData()) {
                errorText = "no forecast";
                return false;
            }
            // Re-marks the alerts that were read earlier, using the same text that save stores.
            for (Object alert : alertList) ((AlertItem) alert).highlighted = shownAlerts.contains(((AlertItem) alert).name + " " + ((AlertItem) alert).startDate + "\n");
            updateTime = System.currentTimeMillis();
            lastStatTime = updateTime;
            errorText = "";
            return true;
        } catch (Exception e) {
            errorText = e.toString();
            return false;
        }
    }

    // GET of an XML answer, tried twice; "" with err[0] set on failure
    public static String loadXmlWithRetry(MapWidgetSettings settings, String url, int[] dataSize, int[] seconds, String[] err, Object headers, Object body, boolean remote) {
        long start = System.currentTimeMillis();
        // Two attempts. A non-200 status or an exception records err[0] and tries again; after the
        // second failure the result is "".
        for (int attempt = 0; attempt < 2; attempt++) {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
                // Waits up to 15 s to connect and 30 s between reads.
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK) {
                    err[0] = "HTTP " + code;
                    connection.disconnect();
                    continue;
                }
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (InputStream in = connection.getInputStream()) {
                    byte[] buffer = new byte[8192];
                    // Reads until read returns -1 at the end of the stream.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                connection.disconnect();
                // dataSize is in bytes. seconds counts whole seconds since the first attempt,
                // including a failed one.
                dataSize[0] = out.size();
                seconds[0] = (int) ((System.currentTimeMillis() - start) / 1000L);
                // The body is decoded as UTF-8 whatever the server declares.
                return out.toString("UTF-8");
            } catch (Exception e) {
                err[0] = e.toString();
            }
        }
        return "";
    }

    // the map markers' answers: cities (6), water (5), lightning (12)
    public static String loadXmlWithProviderFallback(int type, Object headers, MapWidgetSettings settings, Object body, String query, int[] dataSize, int[] seconds, String[] err) {
        // A null or empty err array is replaced by a local one, so callers may pass null.
        String[] error = err != null && err.length > 0 ? err : new String[1];
        // type selects the server through ServerUtil.getServerUrl; the query is appended to
        // citydays.aspx.
        return loadXmlWithRetry(settings, ServerUtil.getServerUrl(type, 0) + "citydays.aspx?" + query, dataSize, seconds, error, headers, body, false);
    }
}
