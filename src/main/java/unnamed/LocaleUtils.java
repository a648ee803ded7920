/*
 * Holds shared date formatters with fixed patterns and turns tide dates and heights into display
 * text. Day order comes from the default locale's short date pattern, and the height unit from
 * PreferencesStorage unless the caller gives one.
 */
package unnamed;

import android.content.Context;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

// Date, time and tide height texts in the user's locale and units
public final class LocaleUtils {
    public static final DateFormatter TIME_24H = new DateFormatter("HH:mm");
    public static final DateFormatter TIME_12H = new DateFormatter("h:mm a");
    public static final DateFormatter TIME_24H_SHORT = new DateFormatter("H:mm");
    public static final DateFormatter TIME_12H_SHORT = new DateFormatter("h:mma");
    public static final DateFormatter SHORT_FORMAT = new DateFormatter("MM-dd HH:mm");
    public static final DateFormatter hour24Format = new DateFormatter("HH:mm");
    public static final DateFormatter hour12Format = new DateFormatter("h a");
    public static final DateFormatter hour24CompactFormat = new DateFormatter("H");
    public static final DateFormatter shortDateFormat = new DateFormatter("d");
    public static final DateFormatter current = new DateFormatter("yyyy-MM-dd HH:mm:ss");
    public static DateFormatter monthDayFormat;
    public static DateFormatter monthDayYearFormat;
    public static DateFormatter isoHourFormatter;
    public static DateFormatter isoDateFormat;
    public static int offsetMinutes = Integer.MIN_VALUE;

    /**
     * Day-first is assumed when the locale's short format is not a SimpleDateFormat. Otherwise its
     * trimmed pattern must begin with d, as in "d/M/yy".
     */
    public static boolean isDayFirst() {
        DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT, Locale.getDefault());
        return !(format instanceof SimpleDateFormat) || ((SimpleDateFormat) format).toPattern().trim().startsWith("d");
    }

    public static String getDateText(TideDate date) {
        // A null date gives null. The formatter is built per call because its pattern depends on
        // the current locale.
        return date == null ? null : new DateFormatter(isDayFirst() ? "EEE, d MMM" : "EEE, MMM d").print(date);
    }

    // the height in cm as text in the tide unit (valueIndex < 0: the unit set in the options)
    public static String getValueText(int value, Context context, int valueIndex) {
        // The value is in centimetres. For 150: unit 0 gives "150", 1 gives "1.50" (metres), 2
        // gives "59" (150 / 2.54 = 59.05 truncated), and any other unit gives "4.92" (150 /
        // 30.48). The decimal separator follows the default locale.
        int unit = valueIndex >= 0 ? valueIndex : PreferencesStorage.getInstance(context).getTideUnit(context);
        switch (unit) {
            case 0:
                return String.valueOf(value);
            case 1:
                return String.format(Locale.getDefault(), "%.2f", value / 100.0f);
            case 2:
                return String.valueOf((int) (value / 2.54f));
            default:
                return String.format(Locale.getDefault(), "%.2f", value / 30.48f);
        }
    }
}
