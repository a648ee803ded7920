/*
 * Logs the consent state when the privacy options form closes, adding the form error's message if
 * there is one.
 */
package unnamed;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

// The privacy options form was closed.
public final class PrivacyFormCallback implements ConsentForm.OnConsentFormDismissedListener {
    public final AdManager owner;
    public final HostActivity activity;
    public final int mode;

    public PrivacyFormCallback(AdManager owner, HostActivity activity, int mode) {
        this.owner = owner;
        this.activity = activity;
        this.mode = mode;
    }

    @Override
    public void onConsentFormDismissed(FormError error) {
        // A null error means the form closed without failure, and the message suffix stays empty.
        owner.logConsentState("showPrivacyOptionsForm dismissed " + ((error == null) ? "" : error.getMessage()), AdManager.consentInformation);
    }
}
