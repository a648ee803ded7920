/*
 * Receives the billing library's answer for one product type: either product details or the list
 * of purchases. Details are logged, cached by type in the manager and passed on, while purchases
 * are only logged and passed on. Each answer reaches the QueryCallback together with whether it
 * succeeded.
 */
package unnamed;

import com.android.billingclient.api.ProductDetailsResponseListener;

import java.util.List;

// Takes the store's product details or purchases for one product type (in-app or subscription).
public final class PurchaseQueryListener implements ProductDetailsResponseListener, PurchasesResponseListener {
    public final BillingManager manager;
    public final boolean isInApp;
    public final QueryCallback callback;

    public PurchaseQueryListener(BillingManager manager, boolean isInApp, QueryCallback callback) {
        this.manager = manager;
        this.isInApp = isInApp;
        this.callback = callback;
    }

    @Override
    public void onProductDetailsResponse(BillingResponse billingResult, List productDetails) {
        // Slot 1 holds in-app results and slot 0 holds subscriptions, in both per-type arrays of
        // the manager.
        int index = isInApp ? 1 : 0;
        // Kept even when the query failed, so it always reflects the latest answer.
        manager.lastResultByType[index] = billingResult;
        Logger4.log(Logger4.tag(manager, "BsvBilling5"), "onProductDetailsResponse isInApp=" + isInApp + " "
                + BillingManager.describeBillingResult(billingResult) + manager.traceProductDetailsList(productDetails));
        // On failure the details cached by an earlier success stay in place, and the disabled
        // products are not updated.
        if (BillingManager.isOk(billingResult)) {
            manager.productDetailsByType[index] = productDetails;
            manager.updateDisabledProducts(productDetails);
        }
        callback.onResult(BillingManager.isOk(billingResult), productDetails);
    }

    @Override
    public void onQueryPurchasesResponse(BillingResponse billingResult, List purchases) {
        Logger4.log(Logger4.tag(manager, "BsvBilling5"), "onQueryPurchasesResponse isInApp=" + isInApp + " "
                + BillingManager.describeBillingResult(billingResult) + " " + BillingManager.describePurchases(purchases));
        callback.onResult(BillingManager.isOk(billingResult), purchases);
    }
}
