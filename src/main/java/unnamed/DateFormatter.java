package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

// Prints tide times with a pattern, in the time's own zone
public final class DateFormatter {
    public static final DateFormatter standard = new DateFormatter("yyyy-MM-dd'T'HH:mm:ss.SSSZZ");

    public final String pattern;

    public DateFormatter(String pattern) {
        this.pattern = pattern;
    }

    public final String print(TideDate date) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, new Locale.Builder().setLocale(Locale.getDefault()).setUnicodeLocaleKeyword("nu", "latn").build()); // the words in the device's language, the digits Latin (the server's start/end)
        format.setTimeZone(date.zone.timeZone);
        return format.format(new Date(date.millis));
    }

    public final String format(TideDate date) {
        return print(date);
    }
}
