// Stand-in for RuStore Pay SDK ProductPurchase: a one-time product bought.
package ru.rustore.sdk.pay.model;

public final class ProductPurchase implements Purchase {
    private final ProductId productId;
    private final ProductPurchaseStatus status;

    public ProductPurchase(ProductId productId, ProductPurchaseStatus status) {
        this.productId = productId;
        this.status = status;
    }

    public ProductId getProductId() {
        return productId;
    }

    @Override
    public ProductPurchaseStatus getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "ProductPurchase(productId=" + productId + ", status=" + status + ")";
    }
}
