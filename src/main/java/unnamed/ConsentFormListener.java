/*
 * Callback that hands over a consent form once it has finished loading.
 */
package unnamed;

public interface ConsentFormListener {
    void onConsentFormLoadSuccess(LoadedConsentForm consentForm);
}
