/*
 * A per-element callback used by ProductsListener, whose behaviour depends on mode. Mode 0 links a
 * purchase item to the base item found by trimming the last three characters from its product id.
 * Any other mode stores a product on the item with the same id.
 */
package unnamed;

import android.text.TextUtils;

import java.util.function.Consumer;

import ru.rustore.sdk.pay.model.Product;
import ru.rustore.sdk.pay.model.ProductId;

public final class PurchaseItemConsumer implements Consumer {
    public final int mode;
    public final ProductsListener list;

    public PurchaseItemConsumer(ProductsListener productsListener, int i) {
        this.mode = i;
        this.list = productsListener;
    }

    @Override // java.util.function.Consumer
    public final void accept(Object obj) {
        String value2;
        String str = null;
        switch (this.mode) {
            case 0:
                RuStorePurchaseItem ruStorePurchaseItem = (RuStorePurchaseItem) obj;
                if (ruStorePurchaseItem == null) {
                    value2 = null;
                } else {
                    value2 = ruStorePurchaseItem.productId;
                }
                RuStorePurchaseItem ruStorePurchaseItem2 = null;
                // Only ids longer than four characters are trimmed, so the looked-up base id keeps
                // at least two characters. For example, "coins100" looks up "coins".
                if (!TextUtils.isEmpty(value2) && value2.length() > 4) {
                    ruStorePurchaseItem2 = this.list.getItemById(value2.substring(0, value2.length() - 3));
                }
                if (ruStorePurchaseItem2 != null) {
                    if (ruStorePurchaseItem != null) {
                        // The variant joins the base item's listeners, and the variant records the
                        // base as its own base item.
                        ruStorePurchaseItem2.listeners.add(ruStorePurchaseItem);
                    }
                    ruStorePurchaseItem.baseItem = ruStorePurchaseItem2;
                    return;
                }
                return;
            default:
                Product product = (Product) obj;
                ProductId id;
                if (product == null) {
                    id = null;
                } else {
                    id = product.getProductId();
                }
                // A null product or a null id gives a null lookup key, which getItemById rejects,
                // so nothing is stored.
                RuStorePurchaseItem itemById = this.list.getItemById(id != null ? id.getValue() : str);
                if (itemById != null) {
                    // Products with no matching item are ignored. A later product with the same id
                    // replaces the earlier one.
                    itemById.product = product;
                    return;
                }
                return;
        }
    }
}
