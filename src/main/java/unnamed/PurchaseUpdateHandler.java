/*
 * Receives the result of a purchase flow, keeps it as the manager's last result, logs it and hands
 * each reported purchase to the manager.
 */
package unnamed;

import com.android.billingclient.api.Purchase;

import java.util.List;

// The store's report after a purchase flow: each purchase bought is handled.
public final class PurchaseUpdateHandler implements PurchaseUpdateListener {
    public final BillingManager manager;

    public PurchaseUpdateHandler(BillingManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPurchasesUpdated(BillingResponse billingResult, List purchases) {
        manager.lastResult = billingResult;
        // The log entry is marked as an error whenever the result is not OK.
        Logger4.log(Logger4.tag(manager, "BsvBilling5"), "onPurchasesUpdated " + BillingManager.describeBillingResult(billingResult)
                + " " + BillingManager.describePurchases(purchases), !BillingManager.isOk(billingResult));
        // A failed result or a null list is only logged, and no purchase is handled.
        if (BillingManager.isOk(billingResult) && purchases != null)
            for (Object purchase : purchases)
                manager.handlePurchase((Purchase) purchase, billingResult);
    }
}
