package unnamed;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

// Times written in radar frame file names.
public final class TimeUtils {
    private TimeUtils() {
    }

    // "yyyy-MM-ddTHH-mm-ss" (UTC) in milliseconds, 0 when unreadable
    public static long parseTimestamp(String text) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH-mm-ss", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(text).getTime();
        } catch (ParseException e) {
            return 0L;
        }
    }
}
