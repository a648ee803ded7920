package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

// Times written in radar frame file names.
public final class TimeUtils {
    private TimeUtils() {
    }

    // "yyyy-MM-ddTHH-mm-ss" (UTC) in milliseconds less the device's offset (the UTC time read on the device's clock, as the
    // frames' callers take it: they add the offset back to label a frame and to compare it with now), 0 when unreadable
    public static long parseTimestamp(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH-mm-ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(text).getTime() - CityWeatherForecast.getLocalOffsetMinutes() * 60000L;
        } catch (ParseException e) {
            return 0L;
        }
    }
}
