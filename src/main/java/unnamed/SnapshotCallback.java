/*
 * Handles RuStore task results for RuStoreBilling2 and for purchase callbacks. onSuccess treats
 * the result as a purchase list, looks each product up in the subscription list and then the
 * in-app list, and marks the first confirmed or paid match as bought. If no purchase qualifies, it
 * marks nothing bought. onFailure reports kind 14 to the PurchaseCallback held in target; for
 * other kinds it stores the message on the billing and logs it.
 */
package unnamed;

import android.content.Context;

import java.util.List;

import ru.rustore.sdk.billingclient.model.purchase.Purchase;

// Outcomes of RuStore tasks: 13 the purchases the billing client found, 14 a purchase that failed, 15 purchases not loaded.
public final class SnapshotCallback implements SuccessCallback, FailureCallback {
    public final int kind;
    public final Object owner;
    public final Object target;

    public SnapshotCallback(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onSuccess(Object result) {
        RuStoreBilling2 billing = (RuStoreBilling2) owner;
        Context context = (Context) target;
        List purchases = (List) result;
        Logger4.log(Logger4.tag(billing, "RuStoreBilling"), "loadPurchases OK size=" + ((purchases == null) ? -1 : purchases.size()));
        // The first qualifying purchase ends the scan, so only one is reported; unknown ids and
        // other states are skipped. For example, [PAID unknown, CONFIRMED sub] reports the
        // subscription.
        if (purchases != null)
            for (Object obj : purchases) {
                Purchase purchase = (Purchase) obj;
                ProductItem item = null;
                for (ProductList list : new ProductList[]{billing.subsList, billing.inappList})
                    if ((item == null) && (list != null))
                        item = list.findItem(purchase.getProductId());
                if ((item != null) && ("CONFIRMED".equals(purchase.getPurchaseState()) || "PAID".equals(purchase.getPurchaseState()))) {
                    billing.setPurchased(item.type, context, item.productId, true);
                    return;
                }
            }
        // Reached with a null list, an empty list or no qualifying purchase; it reports type 0
        // with a null id.
        billing.setPurchased(0, context, null, false);
    }

    @Override
    public void onFailure(Throwable error) {
        String message = (error == null) ? null : error.getMessage();
        // For kind 14 the target is a PurchaseCallback, not a Context; other kinds cast owner to
        // RuStoreBilling2.
        if (kind == 14) {
            ((PurchaseCallback) target).onResult(false, message, Logger4.tag(owner, "RuStorePayBillingPurchaseItem").concat(" purchase"));
            return;
        }
        ((RuStoreBilling2) owner).error = message;
        Logger4.error(Logger4.tag(owner, "RuStoreBilling"), "loadPurchases", error);
    }
}
