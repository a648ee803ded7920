// Stand-in for RuStore Pay SDK Product.
package ru.rustore.sdk.pay.model;

public final class Product {
    private final ProductId productId;
    private final Price price;
    private final Currency currency;
    private final AmountLabel amountLabel;
    private final SubscriptionInfo subscriptionInfo;

    public Product(ProductId productId, Price price, Currency currency, AmountLabel amountLabel, SubscriptionInfo subscriptionInfo) {
        this.productId = productId;
        this.price = price;
        this.currency = currency;
        this.amountLabel = amountLabel;
        this.subscriptionInfo = subscriptionInfo;
    }

    public ProductId getProductId() {
        return productId;
    }

    public Price getPrice() {
        return price;
    }

    public Currency getCurrency() {
        return currency;
    }

    public AmountLabel getAmountLabel() {
        return amountLabel;
    }

    public SubscriptionInfo getSubscriptionInfo() {
        return subscriptionInfo;
    }
}
