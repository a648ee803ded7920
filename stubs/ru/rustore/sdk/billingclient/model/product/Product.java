// Stand-in for RuStore billing client Product.
package ru.rustore.sdk.billingclient.model.product;

/**
 * Holds only five fields; RuStore's Product also has title, price, currency and image URLs, absent
 * here.
 */
public final class Product {
    private final String productId;
    private final ProductStatus productStatus;
    private final String priceLabel;
    private final String description;
    private final ProductSubscription subscription;

    public Product(String productId, ProductStatus productStatus, String priceLabel, String description, ProductSubscription subscription) {
        this.productId = productId;
        this.productStatus = productStatus;
        this.priceLabel = priceLabel;
        this.description = description;
        this.subscription = subscription;
    }

    public String getProductId() {
        return productId;
    }

    public ProductStatus getProductStatus() {
        return productStatus;
    }

    public String getPriceLabel() {
        return priceLabel;
    }

    public String getDescription() {
        return description;
    }

    public ProductSubscription getSubscription() {
        return subscription;
    }
}
