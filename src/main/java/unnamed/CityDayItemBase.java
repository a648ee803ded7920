/*
 * Plain holder for one map reading, with getters that turn null text into "" and static formatters
 * that turn the numeric fields into display text. Most numeric fields start at -1000 to mean "no
 * value", and each formatter returns "" for that marker instead of a number.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Date;
import java.util.Locale;

// One reading on the map (city, water or air-quality station); the forecast view shows the one the user picked.
public class CityDayItemBase {
    /**
     * Sixteen points, 22.5 degrees apart, clockwise from north, indexed by formatWind.
     */
    public static final String[] COMPASS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE", "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};

    public int id = 0;
    public double latitude = -1000;
    public double longitude = -1000;
    public String name = null;
    public String stateName = null;
    public String countryName = null;
    public String cityCode = null;
    public String stationCode = null;
    public String station = null;
    public Date date = null;
    public String dateText = null;
    /**
     * -1000 here and in the numeric fields below means the server sent no value; the formatters
     * test against thresholds such as -100 or -400 rather than the exact marker.
     */
    public int utcOffsetMinutes = -1000;
    public int iconCode = -1000;
    public boolean isWater = false;
    public boolean isFlash = false;
    public boolean isAirQuality = false;
    public float tempC = -1000;
    public int tempF = -1000;
    public float dewPointC = -1000;
    public int dewPointF = -1000;
    public float windDegrees = -1000;
    public float windSpeed = -1000;
    public float gustKph = -1000;
    public String humidity = null;
    public float pressure = -1000;
    public float pressureTendency = -1000;
    public int precipChance = 0;
    public float waterTempC = -1000;
    public int waterTempF = -1000;
    public int iceCode = 0;
    public int sourceType = 0;
    public int sourceT = -1000;
    public int aqi = -1000;
    public int category = -1000;
    public int sampleCount = -1000;
    public int maxType = -1000;
    public String maxName = null;
    public float waveHeight = -1000;
    public float dominantPeriod = -1000;
    public float averagePeriod = -1000;
    public float meanWaveDirection = -1000;
    public float visibility = -1000;
    public float tide = -1000;
    public int population = 0;

    public final String getName() {
        return name == null ? "" : name;
    }

    public final String getState() {
        return stateName == null ? "" : stateName;
    }

    public final String getCountry() {
        return countryName == null ? "" : countryName;
    }

    public final String getSummaryText() {
        return station == null ? "" : station;
    }

    public final String getNoteText() {
        return dateText == null ? "" : dateText;
    }

    /**
     * Returns 0, not -1, when there is no date, so a reading without a time counts as brand new.
     */
    public final long ageMillis(long now) {
        return date == null ? 0L : now - date.getTime();
    }

    /**
     * A null region accepts every point. Latitude is tested against the smaller and larger of top
     * and bottom, so either order works. Longitude must lie between left and right as given.
     */
    public final boolean isInRegion(RectF region) {
        return region == null || (longitude >= region.left && longitude <= region.right
                && latitude >= Math.min(region.top, region.bottom) && latitude <= Math.max(region.top, region.bottom));
    }

    public static String formatTemp(float temp, MapWidgetSettings settings) {
        // Any value below -100, including the -1000 marker, gives empty text. Otherwise the value
        // is rounded first, so 21.6 becomes 22 before WeatherDay.formatDegrees.
        if (temp < -100) {
            return "";
        }
        return WeatherDay.formatDegrees(Math.round(temp));
    }

    // speed in km/h, shown in the user's wind unit
    public static String formatSpeed(float kph, MapWidgetSettings settings) {
        if (kph < -100) {
            return "";
        }
        float value = settings.convertWindSpeed(kph);
        // convertWindSpeed may itself return -1000, which also yields "". Otherwise the value is
        // rounded and followed by the unit name, for example "12 km/h".
        return value == -1000 ? "" : Math.round(value) + " " + MapWidgetSettings.getSpeedUnitName(settings.windSpeedUnit);
    }

    public static String formatWind(MapWidgetSettings settings, float degrees, float speed) {
        // A missing direction (below -400) or calm or missing speed (not above 0) shows no arrow
        // text.
        if (degrees < -400 || speed <= 0) {
            return "";
        }
        // Folds any angle into 0..360, then rounds to the nearest 22.5-degree sector. -10 becomes
        // 350, and 350 / 22.5 = 15.56 rounds to 16, which % 16 wraps back to 0, giving "N".
        int index = Math.round(((degrees % 360 + 360) % 360) / 22.5F) % 16;
        return String.format(Locale.US, "%s", COMPASS[index]);
    }
}
