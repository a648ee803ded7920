// Stand-in for Google Play Billing's BillingClient (the app names it BillingConnector): no products, and the purchases in `purchases` (none: unpaid).
package unnamed;

import android.app.Activity;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.ProductDetailsResponseListener;
import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

public final class BillingConnector {
    public static final List<Purchase> purchases = new ArrayList<>();
    public final PurchaseUpdateListener listener;

    public BillingConnector(PurchaseUpdateListener listener) {
        this.listener = listener;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(new BillingResponse(0, ""));
    }

    public void queryProductDetailsAsync(QueryParams params, ProductDetailsResponseListener responseListener) {
        responseListener.onProductDetailsResponse(new BillingResponse(0, "no products in the billing stand-in"), new ArrayList());
    }

    public void queryPurchasesAsync(BillingParams params, PurchasesResponseListener responseListener) {
        List list = new ArrayList();
        for (Purchase purchase : purchases)
            if (purchase.c.optBoolean("autoRenewing") == "subs".equals(params.value))
                list.add(purchase);
        responseListener.onQueryPurchasesResponse(new BillingResponse(0, ""), list);
    }

    public void acknowledgePurchase(BillingParams params, AcknowledgePurchaseResponseListener responseListener) {
        responseListener.onAcknowledgePurchaseResponse(new BillingResponse(0, ""));
    }

    public BillingResponse launchBillingFlow(Activity activity, FlowParams params) {
        return new BillingResponse(3, "Billing unavailable (stand-in)");
    }
}
