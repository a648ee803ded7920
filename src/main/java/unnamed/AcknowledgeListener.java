/*
 * Receives the store's answer to a purchase acknowledgement and logs it under a tag taken from the
 * manager, with BillingManager describing the result.
 */
package unnamed;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;

// Logs the store's answer to acknowledging a purchase.
public final class AcknowledgeListener implements AcknowledgePurchaseResponseListener {
    public final BillingManager manager;

    public AcknowledgeListener(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResponse billingResult) {
        // The last argument is true only when isOk rejects the result.
        Logger4.log(Logger4.tag(manager, "BsvBilling5"), "onAcknowledgePurchaseResponse "
                + BillingManager.describeBillingResult(billingResult), !BillingManager.isOk(billingResult));
    }
}
