/*
 * Sends many alias methods into a few android.util.Log calls. Untagged messages go under the tag
 * "Bsv" at info or debug priority, and tagged ones at debug, info, warn or error priority. It also
 * builds tags from an object's identity hash, cuts long strings for logging, formats elapsed and
 * absolute times, and shows errors to the user as a toast or a mail chooser.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

// The app's log: tagged lines to logcat, with helpers that shorten and tag what is logged.
public final class Logger4 {
    public static final ArrayList entries = new ArrayList();
    public static final ArrayList messages = entries;

    private Logger4() {
    }

    /**
     * String.valueOf turns a null message into "null", which keeps a null out of Log.println.
     */
    public static void write(String msg, boolean important) {
        Log.println(important ? Log.INFO : Log.DEBUG, "Bsv", String.valueOf(msg));
    }

    public static void write(String msg) {
        write(msg, true);
    }

    public static void wd(String msg, boolean important) {
        write(msg, important);
    }

    public static void a(String msg, boolean important) {
        write(msg, important);
    }

    public static void log(String msg) {
        write(msg, true);
    }

    public static void log(String msg, boolean important) {
        write(msg, important);
    }

    /**
     * Both tag and message pass through String.valueOf, so a null becomes the text "null".
     */
    public static void log(String tag, String msg) {
        Log.i(String.valueOf(tag), String.valueOf(msg));
    }

    public static void log(String tag, String msg, boolean isError) {
        infoOrError(tag, msg, isError);
    }

    public static void info(String tag, String msg) {
        log(tag, msg);
    }

    public static void logInfo(String tag, String msg) {
        log(tag, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(String.valueOf(tag), String.valueOf(msg));
    }

    /**
     * The error branch logs without a throwable.
     */
    public static void infoOrError(String tag, String msg, boolean isError) {
        if (isError)
            error(tag, msg, null);
        else
            info(tag, msg);
    }

    /**
     * When isWarning is false, the message is logged at info priority instead of warn.
     */
    public static void warning(String tag, String msg, boolean isWarning) {
        if (isWarning)
            Log.w(String.valueOf(tag), String.valueOf(msg));
        else
            info(tag, msg);
    }

    /**
     * A null throwable logs only the message, with no stack trace.
     */
    public static void error(String tag, String msg, Throwable e) {
        Log.e(String.valueOf(tag), String.valueOf(msg), e);
    }

    public static void error(Context context, String tag, String msg, Throwable e) {
        error(tag, msg, e);
    }

    public static void logError(String msg, Throwable e) {
        error("Bsv", msg, e);
    }

    public static void logError(String tag, String msg, Throwable e) {
        error(tag, msg, e);
    }

    public static void logError(Context context, String tag, String msg, Throwable e) {
        error(tag, msg, e);
    }

    public static void logException(String msg, Throwable e) {
        error("Bsv", msg, e);
    }

    public static void logException(String tag, String msg, Throwable e) {
        error(tag, msg, e);
    }

    public static void report(Context context, String tag, String msg, Throwable e) {
        error(tag, msg, e);
    }

    public static void reportError(Context context, String tag, String msg, Throwable e) {
        error(tag, msg, e);
    }

    public static void logWarning(Context context, String tag, String msg, Throwable e) {
        Log.w(String.valueOf(tag), String.valueOf(msg), e);
    }

    /**
     * The error is always logged, and the toast appears only when an activity is given. With msg
     * "load" and no exception, the toast reads "load". With an exception, ": " and its localized
     * message are appended.
     */
    public static void toastError(Activity activity, String tag, String msg, Throwable e) {
        error(tag, msg, e);
        if (activity != null)
            Toast.makeText(activity, msg + (e == null ? "" : ": " + e.getLocalizedMessage()), Toast.LENGTH_LONG).show();
    }

    // Opens the mail app with a report: the title as subject, the text as body.
    public static void sendReport(Activity activity, String title, String text) {
        // Type "message/rfc822" limits the chooser to mail handlers. Any failure, including a null
        // activity, is caught and passed to toastError, which with a null activity only logs it.
        try {
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("message/rfc822");
            intent.putExtra(Intent.EXTRA_SUBJECT, title);
            // A null text becomes an empty body.
            intent.putExtra(Intent.EXTRA_TEXT, text == null ? "" : text);
            activity.startActivity(Intent.createChooser(intent, title));
        } catch (Throwable e) {
            toastError(activity, "Bsv", "sendReport", e);
        }
    }

    public static void trace(String tag, String msg, Intent intent, int taskId) {
        debug(tag, msg + " taskId=" + taskId + " intent=" + (intent == null ? null : intent.toString()));
    }

    /**
     * A null object gives just the name. Otherwise the name gets "@" and the hex identity hash, as
     * in "Map@1b6d3586".
     */
    public static String tag(Object o, String name) {
        return (o == null) ? name : name + "@" + Integer.toHexString(System.identityHashCode(o));
    }

    public static String tagFor(Object o, String name) {
        return tag(o, name);
    }

    public static String tagOf(Object o, String name) {
        return tag(o, name);
    }

    public static String tagged(Object o, String name) {
        return tag(o, name);
    }

    public static String withTag(Object o, String name) {
        return tag(o, name);
    }

    public static String makeTag(Object o, String name) {
        return tag(o, name);
    }

    public static String objectTag(Object o, String name) {
        return tag(o, name);
    }

    public static String getTag(Object o, String name) {
        return tag(o, name);
    }

    public static String createTag(Object o, String name) {
        return tag(o, name);
    }

    /**
     * A null string gives "null". Longer strings are cut to max characters plus "...", so with max
     * 5, "abcdefgh" becomes "abcde..." and the result can be three characters longer than max.
     */
    public static String truncate(int max, String s) {
        if (s == null)
            return "null";
        return (s.length() <= max) ? s : s.substring(0, max) + "...";
    }

    public static String limit(int max, String s) {
        return truncate(max, s);
    }

    public static String shorten(int max, String s) {
        return truncate(max, s);
    }

    public static String formatMessage(int max, String s) {
        return truncate(max, s);
    }

    public static String formatError(int max, String s) {
        return truncate(max, s);
    }

    public static String toLogString(String s) {
        // Caps logged text at 15000 characters before the "..." suffix.
        return truncate(15000, s);
    }

    public static String toText(Object o) {
        return (o == null) ? "null" : truncate(15000, o.toString());
    }

    /**
     * For a start taken 250 ms earlier, this gives "250ms".
     */
    public static String elapsed(long start) {
        return (System.currentTimeMillis() - start) + "ms";
    }

    public static String since(long start) {
        return " time=" + elapsed(start);
    }

    public static String formatElapsed(long start) {
        return since(start);
    }

    /**
     * Zero prints "0" instead of the epoch date. The US locale keeps the digits Latin, and the
     * time is shown in the device's default time zone.
     */
    public static String formatTime(long time) {
        return (time == 0) ? "0" : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date(time));
    }

    /**
     * Each element is followed by ";", so a list of a and b gives "[a;b;]" and an empty list gives
     * "[]".
     */
    public static String listToString(List list) {
        if (list == null)
            return "null";
        StringBuilder sb = new StringBuilder("[");
        for (Object o : list)
            sb.append(o).append(";");
        return sb.append("]").toString();
    }

    public static void appendField(StringBuilder sb, String name, String value) {
        // The name is written right before the value with no separator: "id=" and "7" give "id=7"
        // followed by CRLF.
        sb.append(name).append(value).append("\r\n");
    }

    public static void appendFlag(StringBuilder sb, String name, boolean value) {
        sb.append(name).append(value).append("\r\n");
    }
}
