// Stand-in for RuStore billing client Purchase: the product bought and whether it is confirmed.
package ru.rustore.sdk.billingclient.model.purchase;

public final class Purchase {
    private final String productId;
    private final String purchaseState;

    public Purchase(String productId, String purchaseState) {
        this.productId = productId;
        this.purchaseState = purchaseState;
    }

    public String getProductId() {
        return productId;
    }

    public String getPurchaseState() {
        return purchaseState;
    }

    @Override
    public String toString() {
        return "Purchase(productId=" + productId + ", purchaseState=" + purchaseState + ")";
    }
}
