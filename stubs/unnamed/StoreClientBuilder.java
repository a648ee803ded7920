// Stand-in for Google Play Billing BillingClient.Builder (the app names it StoreClientBuilder).
package unnamed;

import android.content.Context;

/**
 * Builds a connector after checking only the listener, unlike Play Billing, which also rejects a
 * null context or pending purchases left unenabled.
 */
public final class StoreClientBuilder {
    public final Context context;
    public PurchaseUpdateListener listener;
    public ClientOption option;

    public StoreClientBuilder(Context context) {
        this.context = context;
    }

    public BillingConnector build() {
        if (listener == null)
            throw new IllegalArgumentException("Please provide a valid listener for purchases updates.");
        return new BillingConnector(listener);
    }
}
