/*
 * Static helpers for store texts. Some pick date styles from the device locale, and some format
 * prices and billing periods. Others join, compare and choose between strings, treating null and
 * empty alike where TextUtils does.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.Galrarel.Map.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Locale;

// Store texts: prices, billing periods, dates in the user's language.
public final class Utils {
    private Utils() {
    }

    public static boolean usesKoreanDate() {
        // Compares only the language code of the default locale; the region is ignored.
        return "ko".equals(Locale.getDefault().getLanguage());
    }

    public static boolean usesMonthSignDate() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    public static boolean usesMonthDaySignDate() {
        return "ja".equals(Locale.getDefault().getLanguage());
    }

    public static boolean usesDottedDate() {
        return "de".equals(Locale.getDefault().getLanguage());
    }

    public static boolean isDayFirst() {
        // If the short format is not a SimpleDateFormat the pattern is empty, both indexes are -1
        // and the result is false (month first). Example: "d/M/yy" gives 0 < 2, so day first;
        // "M/d/yy" gives false.
        DateFormat format = DateFormat.getDateInstance(DateFormat.SHORT);
        String pattern = (format instanceof SimpleDateFormat) ? ((SimpleDateFormat) format).toPattern() : "";
        return pattern.indexOf('d') < pattern.indexOf('M');
    }

    // the store's price, with the separator put before a trailing period text
    public static String formatPriceText(String price, String period, String separator, boolean periodFirst) {
        // An empty or null period leaves the price without a separator.
        if (TextUtils.isEmpty(period))
            return price;
        return periodFirst ? period + separator + price : price + separator + period;
    }

    public static boolean matchesId(String id, String other) {
        // A null id gives false, and so does a null other.
        return (id != null) && id.equalsIgnoreCase(other);
    }

    public static boolean isSameText(String a, String b) {
        // Two nulls count as equal.
        return TextUtils.equals(a, b);
    }

    public static String getPackageName(Context context) {
        return (context == null) ? null : context.getPackageName();
    }

    public static void showPurchasedInfo(HostActivity activity) {
        if (activity != null)
            Toast.makeText(activity, AdConfig.getPurchasedText(activity), Toast.LENGTH_LONG).show();
    }

    // an ISO-8601 billing period (P1W, P1M, P3M, P6M, P1Y) as text
    public static String formatPeriod(Context context, String period) {
        if ("P1W".equals(period) || "P7D".equals(period))
            return context.getString(R.string.week);
        if ("P1M".equals(period))
            return context.getString(R.string.month);
        if ("P3M".equals(period))
            return context.getString(R.string.month3);
        if ("P6M".equals(period))
            return context.getString(R.string.core_month6);
        if ("P1Y".equals(period) || "P12M".equals(period))
            return context.getString(R.string.year);
        // An unrecognised period is returned unchanged as its raw code.
        return period;
    }

    // a and b joined by the separator; either alone when the other is empty
    public static String concat(String a, String b, String separator, boolean unused) {
        // If both are empty, b is returned as it is, which can be null.
        if (TextUtils.isEmpty(a))
            return b;
        return TextUtils.isEmpty(b) ? a : a + separator + b;
    }

    public static String combine(String a, String b) {
        return concat(a, b, "\n", false);
    }

    public static String longer(String a, String b) {
        // On equal lengths a is kept; a null b keeps a.
        if (a == null)
            return b;
        return ((b != null) && (b.length() > a.length())) ? b : a;
    }

    public static void addItem(String item, java.util.List list) {
        // Null and empty items are skipped.
        if (!TextUtils.isEmpty(item))
            list.add(item);
    }

    public static String formatProgressText(String text) {
        // Appends the single ellipsis character U+2026, not three dots.
        return text + "\u2026";
    }
}
