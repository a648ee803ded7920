// Stand-in for RuStore Pay SDK SubscriptionPeriod.
package ru.rustore.sdk.pay.model;

public interface SubscriptionPeriod {
}
