/*
 * One object serves three callback interfaces, and the constructor chosen fixes what first to
 * fourth hold. The Context-first all-string constructor serves onConfirmed, the
 * string-string-string-Uri-Context one serves onRewardGranted, and the tide-station one serves
 * onResult. Each callback casts the fields to the types its constructor stores, so calling a
 * callback on an object from another constructor throws ClassCastException.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

public final class StationLoadCallback implements ConfirmListener, RewardCallback, RefreshResultListener {
    public final Context context;
    // Meaning of these values depends on the constructor used.
    public final Object first;
    public final Object second;
    public final Object third;
    public final Comparable fourth;

    @Override // unnamed.ConfirmListener
    public void onConfirmed(int i) {
        String recipient = (String) this.first;
        String subject = (String) this.second;
        String text = (String) this.third;
        String extra = (String) this.fourth;
        // Only choice 0 sends the mail; every other value does nothing.
        if (i == 0) {
            AgreementUtils.sendMail(this.context, recipient, subject, text, extra, false);
        }
    }

    @Override // unnamed.RewardCallback
    public void onRewardGranted(String rewardId, String message, boolean showBalloon) {
        String recipient = (String) this.first;
        String subject = (String) this.second;
        String text = (String) this.third;
        Uri attachment = (Uri) this.fourth;
        Context context = this.context;
        // When showBalloon is false, the message is only logged as an error and no intent is
        // built.
        if (showBalloon) {
            try {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setFlags(268435456);
                intent.addFlags(1);
                // Recipient, subject and text are added only when non-empty, while the attachment
                // Uri is always put as the stream extra.
                if (!TextUtils.isEmpty(recipient)) {
                    intent.putExtra("android.intent.extra.EMAIL", new String[]{recipient});
                }
                if (!TextUtils.isEmpty(null)) {
                    intent.putExtra("android.intent.extra.CC", new String[]{null});
                }
                if (!TextUtils.isEmpty(subject)) {
                    intent.putExtra("android.intent.extra.SUBJECT", subject);
                }
                if (!TextUtils.isEmpty(text)) {
                    intent.putExtra("android.intent.extra.TEXT", text);
                }
                intent.putExtra("android.intent.extra.STREAM", attachment);
                intent.setType("text/plain");
                Logger4.debug("BsvBase", "sendMailWithTextInAttachment ");
                // A chooser is shown, so the user picks the app that sends the mail.
                context.startActivity(Intent.createChooser(intent, "Share with"));
                return;
            } catch (Throwable th) {
                Logger4.error(context, "BsvBase", "sendMailWithTextInAttachment", th);
                return;
            }
        }
        Logger4.error(context, "BsvBase", message, null);
    }

    @Override // unnamed.RefreshResultListener
    public void onResult(boolean value, TideStation station, String message) {
        // The incoming value and station are ignored; the stored station is asked whether the
        // stored date range is loaded.
        TideStation tideStation = (TideStation) this.first;
        RefreshResultListener refreshResultListener = (RefreshResultListener) this.second;
        TideDate fromDate = (TideDate) this.third;
        TideDate toDate = (TideDate) this.fourth;
        // With no stored listener the result is dropped; otherwise it is forwarded with a null
        // message.
        if (refreshResultListener != null) {
            refreshResultListener.onResult(tideStation.isRangeLoaded(this.context, fromDate, toDate), tideStation, null);
        }
    }

    public StationLoadCallback(TideStation tideStation, RefreshResultListener refreshResultListener, Context context, TideDate tideDate, TideDate tideDate2) {
        this.first = tideStation;
        this.second = refreshResultListener;
        this.context = context;
        this.third = tideDate;
        this.fourth = tideDate2;
    }

    public StationLoadCallback(Context context, String first, String second, String third, String fourth) {
        this.context = context;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    public StationLoadCallback(String recipient, String subject, String text, Uri attachment, Context context) {
        this.first = recipient;
        this.second = subject;
        this.third = text;
        this.fourth = attachment;
        this.context = context;
    }
}
