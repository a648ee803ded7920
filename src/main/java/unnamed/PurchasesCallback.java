/*
 * Handles a chain of billing queries. Kind 1 stores the subscriptions in the manager's slot 0 and
 * starts the in-app query with kind 2. Kind 2 stores the in-app list in slot 1, ends the
 * connecting state, and then either handles the purchases or opens the shop. Kind 0 marks products
 * as queried and refreshes any open billing dialog.
 */
package unnamed;

import android.content.Context;

import com.android.billingclient.api.Purchase;

import java.util.List;

// Results of the billing queries: kind 0 product details, 1 subscriptions bought, 2 in-app products bought.
public final class PurchasesCallback implements QueryCallback {
    public final int kind;
    public final BillingManager manager;
    public final Context context;

    public PurchasesCallback(int kind, BillingManager manager, Context context) {
        this.kind = kind;
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void onResult(boolean ok, List list) {
        switch (kind) {
            case 0:
                manager.hasQueriedProducts = true;
                BillingDialog dialog = BillingDialog.currentInstance;
                if (dialog != null)
                    dialog.refreshBilling();
                return;
            case 1:
                if (ok)
                    manager.productLock[0] = list;
                // The in-app query runs even when the subscription query failed; in that case slot
                // 0 keeps its earlier list.
                manager.queryPurchasesAsync(true, new PurchasesCallback(2, manager, context));
                return;
            default:
                // Cleared before the ok check, so a failed query also ends the connecting state.
                manager.connecting = false;
                if (!ok)
                    return;
                manager.productLock[1] = list;
                manager.lastQueryTime = System.currentTimeMillis();
                boolean hasPurchases = BillingManager.hasPurchasedItem(manager.productLock[0]) || BillingManager.hasPurchasedItem(list);
                if (hasPurchases) {
                    // Once either list holds a purchased item, every purchase in both slots is
                    // handled, each with a new BillingResponse of code 0 and an empty message.
                    for (Object purchases : manager.productLock)
                        if (purchases != null)
                            for (Object purchase : (List) purchases)
                                manager.handlePurchase((Purchase) purchase, new BillingResponse(0, ""));
                } else {
                    // When neither list holds a purchased item, the purchase shop opens.
                    manager.openPurchaseShop(0, context, null, false);
                }
        }
    }
}
