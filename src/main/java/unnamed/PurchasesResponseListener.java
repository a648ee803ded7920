/*
 * A callback that receives a billing response together with the list of queried purchases.
 */
package unnamed;

import java.util.List;

public interface PurchasesResponseListener {
    void onQueryPurchasesResponse(BillingResponse billingResponse, List list);
}
