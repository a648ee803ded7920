/*
 * Tracks the billing client's connection in BillingManager's flags and timestamps. A lost
 * connection marks a reconnect as pending. A successful setup clears lastPeriod and the connecting
 * and reconnect flags, then queries product details for both boolean variants and the purchases. A
 * failed setup stamps the time, keeps a reconnect pending and stores the result's description in
 * lastPeriod.
 */
package unnamed;

import com.android.billingclient.api.BillingClientStateListener;

// Connection to the store: once set up, loads the product details and the purchases.
public final class ConnectionListener implements BillingClientStateListener {
    public final BillingManager manager;
    public final int kind;

    public ConnectionListener(BillingManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onBillingServiceDisconnected() {
        Logger4.info(Logger4.tag(manager, "BsvBilling5"), "onBillingServiceDisconnected ");
        manager.lastConnectTime = System.currentTimeMillis();
        manager.connected = false;
        manager.reconnectPending = true;
    }

    @Override
    public void onBillingSetupFinished(BillingResponse billingResult) {
        Logger4.log(Logger4.tag(manager, "BsvBilling5"), "onBillingSetupFinished ".concat(
                BillingManager.describeBillingResult(billingResult)), !BillingManager.isOk(billingResult));

        if (BillingManager.isOk(billingResult)) {
            // lastPeriod holds the text of the last failed setup; null means the last setup
            // succeeded.
            manager.lastPeriod = null;
            manager.lastDisconnectTime = System.currentTimeMillis();
            manager.connected = true;
            manager.connecting = false;
            manager.reconnectPending = false;

            // Each of the two product queries gets its own PurchasesCallback in mode 0.
            BillingManager.queryProductDetails(manager, false, new PurchasesCallback(0, manager, null));
            BillingManager.queryProductDetails(manager, true, new PurchasesCallback(0, manager, null));
            manager.queryPurchasesIfNeeded(AppContext.getContext(null), true);
        } else {
            manager.connecting = false;
            manager.lastConnectTime = System.currentTimeMillis();
            manager.reconnectPending = true;

            manager.lastPeriod = BillingManager.describeResult(billingResult);
        }
    }
}
