package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import java.util.Locale;
import java.util.TimeZone;

// Privacy agreement links, store and locale checks.
public final class AgreementUtils {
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
        return "ru".equals(Locale.getDefault().getLanguage());
    }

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
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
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
}
