/*
 * Callback receiving a billing result together with the affected purchase list.
 */
package unnamed;

import java.util.List;

public interface PurchaseUpdateListener {
     void onPurchasesUpdated(BillingResponse result, List purchases);
}
