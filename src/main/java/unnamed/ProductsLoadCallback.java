/*
 * Writes the result of a product load into a shared ProductList. On failure it clears loading,
 * stores the error message and logs. On success it marks the list loaded, attaches each returned
 * product to the item with the same id, then rebuilds activeIds from productIds. An id is kept
 * when its item exists and its product has no status or an ACTIVE status. It logs matched and
 * unmatched counts, then a final summary.
 */
package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ru.rustore.sdk.billingclient.model.product.Product;
import ru.rustore.sdk.billingclient.model.product.ProductStatus;

public final class ProductsLoadCallback implements SuccessCallback, FailureCallback {
    public final ProductList state;

    public ProductsLoadCallback(ProductList productList) {
        this.state = productList;
    }

    public ProductsLoadCallback(ProductList productList, Context context) {
        this.state = productList;
    }

    @Override
    public void onFailure(Throwable th) {
        this.state.loading = false;
        // A null throwable stores the literal text "null"; a throwable with no message stores
        // null.
        this.state.errorMessage = th == null ? "null" : th.getMessage();
        Logger4.logError(this.state.getLogTag(), "loadProducts FailureListener type=" + this.state.type, th);
    }

    @Override
    public void onSuccess(Object obj) {
        List list = (List) obj;
        this.state.loaded = true;
        int countOk = 0;
        this.state.loading = false;
        this.state.errorMessage = null;
        List productIds = this.state.productIds;
        HashMap items = this.state.items;
        // A null or empty product list, or no known items, skips matching and leaves activeIds as
        // it was.
        if (list == null || list.isEmpty() || items == null || items.isEmpty()) {
            Logger4.logError(this.state.getLogTag(), "setProducts failed: empty list", null);
        } else {
            int countNotFound = 0;
            for (Product product : (List<Product>) list) {
                // A null product looks up a null id and, if no item matches, counts as not found.
                ProductItem findItem = this.state.findItem(product == null ? null : product.getProductId());
                if (findItem != null) {
                    countOk++;
                    findItem.product = product;
                } else {
                    countNotFound++;
                }
            }
            // Each non-empty load replaces activeIds with a new list.
            this.state.activeIds = new ArrayList();
            if (productIds != null && !productIds.isEmpty()) {
                for (String next : (List<String>) productIds) {
                    ProductItem findItem2 = this.state.findItem(next);
                    if (findItem2 != null) {
                        Product product2 = findItem2.product;
                        ProductStatus productStatus = product2 != null ? product2.getProductStatus() : null;
                        // An item with no product or no status is still treated as active; for
                        // example, ids [a, b, c] where b's status is not ACTIVE give activeIds [a,
                        // c].
                        if (productStatus == null || productStatus == ProductStatus.ACTIVE) {
                            this.state.activeIds.add(next);
                        }
                    }
                }
            }
            ProductList productList = this.state;
            // The log says "OK" only when the number of matches equals the number of items; for
            // example, 3 matches against 4 items logs errors.
            Logger4.logInfo(productList.getLogTag(),
                    new StringBuilder("setProducts ").append(countOk == items.size() ? "OK" : "errors")
                    .append(" countOK=").append(countOk).append(" products=").append(list.size())
                    .append(" items=").append(items.size()).append(" idsActive=").append(productList.activeIds.size())
                    .append(" countNotFound=").append(countNotFound).toString());
        }
        ProductList productList2 = this.state;
        // Logged on every success, including the empty case, with the size shown as "null" when
        // the list is null.
        Logger4.logInfo(productList2.getLogTag(),
                new StringBuilder("loadProducts OK. type= ").append(productList2.type).append(" size=")
                .append(list == null ? "null" : (Object) Integer.valueOf(list.size())).toString());
    }
}
