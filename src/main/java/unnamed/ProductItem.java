package unnamed;

import ru.rustore.sdk.billingclient.model.product.Product;

// A RuStore billing client product the app sells, with what the store returned for it.
public final class ProductItem {
    public final int type;
    public final String productId;
    public Product product;

    public ProductItem(int type, String productId) {
        this.type = type;
        this.productId = productId;
    }

    public String getDetails() {
        return (product == null) ? null : product.getDescription();
    }
}
