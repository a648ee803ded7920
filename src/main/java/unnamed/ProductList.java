/*
 * Tracks one type of RuStore billing products: a ProductItem for each configured id, the ids kept
 * in activeIds, and the load state. load asks the store client for all ids and hands the answer to
 * ProductsLoadCallback; FindProduct then walks activeIds in order.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// One kind of RuStore billing client products (type 2 subscriptions, 1 in-app, -1 others) and what the store says of them.
public final class ProductList {
    public final int type;
    public final RuStoreBilling2 billing;
    public final List productIds;
    public final HashMap items = new HashMap();
    public List activeIds = new ArrayList();
    public boolean loaded;
    public boolean loading;
    public String errorMessage;

    public ProductList(int type, RuStoreBilling2 billing, List productIds) {
        this.type = type;
        this.billing = billing;
        this.productIds = productIds;
        // A null id list leaves items empty; a repeated id ends up as a single item, because the
        // later put replaces the earlier one.
        if (productIds != null)
            for (Object id : productIds)
                items.put(id, new ProductItem(type, (String) id));
    }

    public String getLogTag() {
        return Logger4.tag(this, "RuStoreBillingPurchasesList_" + type);
    }

    public ProductItem findItem(String productId) {
        return (productId == null) ? null : (ProductItem) items.get(productId);
    }

    // the index-th product the store sells
    public ProductItem FindProduct(int index) {
        // An index at or past the size of activeIds gives null, and so does an active id that has
        // no item.
        return (index < activeIds.size()) ? findItem((String) activeIds.get(index)) : null;
    }

    public void load(Context context) {
        // Does nothing without a client or while loading is set, so repeated calls never start
        // parallel requests.
        if ((billing.client == null) || loading)
            return;
        loading = true;
        ProductsLoadCallback callback = new ProductsLoadCallback(this, context);
        // The same callback object handles both the success and the error of the request.
        billing.client.getProducts(productIds).subscribe(callback, callback);
    }

    public String getDescription() {
        return getLogTag() + " ids=" + Logger4.listToString(productIds) + " loaded=" + loaded + " loading=" + loading
                + " idsActive=" + Logger4.listToString(activeIds) + " error=" + errorMessage;
    }
}
