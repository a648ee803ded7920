// Stand-in for RuStore Pay SDK SubscriptionPurchase.
package ru.rustore.sdk.pay.model;

public final class SubscriptionPurchase implements Purchase {
    private final ProductId productId;
    private final SubscriptionPurchaseStatus status;

    public SubscriptionPurchase(ProductId productId, SubscriptionPurchaseStatus status) {
        this.productId = productId;
        this.status = status;
    }

    public ProductId getProductId() {
        return productId;
    }

    @Override
    public SubscriptionPurchaseStatus getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return "SubscriptionPurchase(productId=" + productId + ", status=" + status + ")";
    }
}
