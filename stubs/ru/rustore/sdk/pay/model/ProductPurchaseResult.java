// Stand-in for RuStore Pay SDK ProductPurchaseResult: the purchase a completed payment made.
package ru.rustore.sdk.pay.model;

public final class ProductPurchaseResult {
    public final PurchaseId purchaseId;
    public final ProductId productId;

    public ProductPurchaseResult(PurchaseId purchaseId, ProductId productId) {
        this.purchaseId = purchaseId;
        this.productId = productId;
    }
}
