// Stand-in for RuStore billing client ProductSubscription.
package ru.rustore.sdk.billingclient.model.product;

/**
 * Lacks RuStore's free-trial and grace periods.
 */
public final class ProductSubscription {
    private final SubscriptionPeriod subscriptionPeriod;

    public ProductSubscription(SubscriptionPeriod subscriptionPeriod) {
        this.subscriptionPeriod = subscriptionPeriod;
    }

    public SubscriptionPeriod getSubscriptionPeriod() {
        return subscriptionPeriod;
    }
}
