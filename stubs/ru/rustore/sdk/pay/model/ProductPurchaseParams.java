// Stand-in for RuStore Pay SDK ProductPurchaseParams: the product to buy (the other parameters are not used here).
package ru.rustore.sdk.pay.model;

public final class ProductPurchaseParams {
    public final ProductId productId;

    public ProductPurchaseParams(ProductId productId, Object quantity, Object orderId, Object developerPayload, Object appUserId, Object appUserEmail) {
        this.productId = productId;
    }
}
