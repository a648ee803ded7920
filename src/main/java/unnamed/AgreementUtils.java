/*
 * Static helpers for the agreement links, locale and time-zone checks, link spans, opening pages,
 * number and date parsing, the last known location, image sharing and short messages. The helpers
 * that open, parse, locate or share catch any Throwable. Instead of throwing, they return false,
 * null, NaN or the caller's default.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.galrarel.core.BsvWebActivity;

import java.util.Locale;
import java.util.TimeZone;

// Privacy agreement links, store and locale checks.
public final class AgreementUtils {
    /**
     * Both URL getters return this field whatever context is passed; it is null until something
     * assigns it.
     */
    public static String privacyPolicyUrl;

    private AgreementUtils() {
    }

    public static String privacyPolicyUrl(Context context) {
        return privacyPolicyUrl;
    }

    // the app names one agreement page, which holds the terms of use too
    public static String termsOfUseUrl(Context context) {
        return privacyPolicyUrl;
    }

    public static String getVersionName(Context context) {
        // A null context falls back to AppState.context.
        return AppInfo.getVersionName((context != null) ? context : AppState.context);
    }

    // this build has no restricted (store-less) variant
    public static boolean isRestrictedBuild() {
        return false;
    }

    /**
     * TextUtils.equals treats two nulls as equal, and a null and a non-null as different.
     */
    public static boolean stringsEqual(String a, String b) {
        return TextUtils.equals(a, b);
    }

    public static String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    // the RuStore build is the one run in a Russian time zone
    public static boolean isRuStore() {
        String tz = getTimeZone();
        return tz.equals("Europe/Moscow") || tz.equals("Europe/Kaliningrad") || tz.equals("Europe/Samara")
                || tz.equals("Asia/Yekaterinburg") || tz.equals("Asia/Novosibirsk") || tz.equals("Asia/Vladivostok");
    }

    public static boolean isRussianLocale() {
        // Only the language code is compared, so Russian in any region counts.
        return "ru".equals(Locale.getDefault().getLanguage());
    }

    public static boolean isKorean() {
        return "ko".equals(Locale.getDefault().getLanguage());
    }

    public static boolean isJapanese() {
        return "ja".equals(Locale.getDefault().getLanguage());
    }

    public static boolean isChinese() {
        return "zh".equals(Locale.getDefault().getLanguage());
    }

    public static boolean isGerman() {
        return "de".equals(Locale.getDefault().getLanguage());
    }

    /**
     * texts and spans are parallel arrays, and spans must be at least as long as texts. Only the
     * first occurrence of each text gets its span, and texts that are not found are skipped.
     * Example: in "Read the Privacy Policy", the text "Privacy Policy" spans 9 to 23. The movement
     * method is what lets taps reach the spans.
     */
    public static void setLinks(TextView view, String[] texts, ClickableSpan[] spans) {
        CharSequence text = view.getText();
        SpannableString s = new SpannableString(text);
        for (int i = 0; i < texts.length; i++) {
            int start = text.toString().indexOf(texts[i]);
            if (start >= 0)
                s.setSpan(spans[i], start, start + texts[i].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        view.setText(s);
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public static boolean openUrl(Context context, String url) {
        try {
            // the app's web pages open in its own web screen
            Intent intent = url.startsWith("http") ? new Intent(context, BsvWebActivity.class).putExtra("WebURL", url) : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            // This flag is needed because the context may not be an activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
            Logger4.error("AgreementUtils", "openUrl " + url, e);
            return false;
        }
    }

    public static void openReview(Context context) {
        openUrl(context, "market://details?id=" + context.getPackageName());
    }

    /**
     * The text is trimmed first: " 42 " gives 42, while "4x" or null gives the default.
     */
    public static int parseInt(String text, int defaultValue) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Throwable e) {
            return defaultValue;
        }
    }

    /**
     * Callers must check for failure with Double.isNaN, since NaN never equals itself.
     */
    public static double parseDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Throwable e) {
            return Double.NaN;
        }
    }

    // server times, "yyyy-MM-ddTHH:mm:ss" in UTC
    public static TideDate parseDate(String text) {
        try {
            // A new format is made on each call, so no SimpleDateFormat is shared between threads;
            // any failure, including null input, gives null.
            java.text.SimpleDateFormat format = new java.text.SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
            format.setTimeZone(TimeZone.getTimeZone("UTC"));
            return new TideDate(format.parse(text.trim()).getTime(), TimeConstants.UTC);
        } catch (Throwable e) {
            return null;
        }
    }

    public static org.xmlpull.v1.XmlPullParser createParser(String xml) {
        try {
            org.xmlpull.v1.XmlPullParser parser = android.util.Xml.newPullParser();
            parser.setInput(new java.io.StringReader(xml));
            return parser;
        } catch (Throwable e) {
            Logger4.error("AgreementUtils", "createParser", e);
            return null;
        }
    }

    public static boolean equalsSafe(String a, String b) {
        return android.text.TextUtils.equals(a, b);
    }

    public static String getLanguage() {
        return Locale.getDefault().getLanguage();
    }

    // the device's last known place, or null
    public static android.location.Location getLocation(Context context) {
        try {
            // The passive provider only reports the last fix some app obtained, without asking for
            // a new one; a missing permission throws and ends in null.
            return ((android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).getLastKnownLocation(android.location.LocationManager.PASSIVE_PROVIDER);
        } catch (Throwable e) {
            Logger4.error("AgreementUtils", "getLocation", e);
            return null;
        }
    }

    public static String getLocationText(android.location.Location location, boolean precise) {
        // Locale.US keeps a dot as the decimal separator: 10.123456, 20.987654 gives "10.12,
        // 20.99", or "10.12346, 20.98765" when precise.
        return location == null ? null : String.format(Locale.US, precise ? "%.5f, %.5f" : "%.2f, %.2f", location.getLatitude(), location.getLongitude());
    }

    // shares a picture (kept in the cache folder) with its text
    public static boolean shareImage(Context context, android.graphics.Bitmap bitmap, String fileName, String text, String subject) {
        try {
            // The file keeps the same name in the cache folder, so each share overwrites the
            // earlier picture of that name.
            java.io.File file = new java.io.File(context.getCacheDir(), fileName);
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
                // PNG is lossless, so the quality value has no effect.
                bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("image/png");
            // A FileProvider must be declared with the authority <package>.fileprovider, or
            // getUriForFile throws and the share returns false.
            intent.putExtra(Intent.EXTRA_STREAM, androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file));
            intent.putExtra(Intent.EXTRA_TEXT, text);
            intent.putExtra(Intent.EXTRA_SUBJECT, subject);
            context.startActivity(Intent.createChooser(intent, subject));
            return true;
        } catch (Throwable e) {
            Logger4.error("AgreementUtils", "shareImage", e);
            return false;
        }
    }

    // a short status message on the screen
    public static void showStatus(Context context, int type, String text) {
        // A null context falls back to AppState.context; type 0 shows briefly, any other type
        // longer, and empty text shows nothing.
        Context c = context != null ? context : AppState.context;
        if (c != null && !android.text.TextUtils.isEmpty(text))
            android.widget.Toast.makeText(c, text, type == 0 ? android.widget.Toast.LENGTH_SHORT : android.widget.Toast.LENGTH_LONG).show();
    }

    // the non-empty messages, one after the other
    public static String joinMessages(String first, String second) {
        // Example: ("A", "B") gives "A. B", ("", "B") gives "B", and two empty messages give the
        // second one.
        if (android.text.TextUtils.isEmpty(first)) return second;
        return android.text.TextUtils.isEmpty(second) ? first : first + ". " + second;
    }
}
