// Stand-in for RuStore billing client SubscriptionPeriod.
package ru.rustore.sdk.billingclient.model.product;

public final class SubscriptionPeriod {
    private final int years;
    private final int months;
    private final int days;

    public SubscriptionPeriod(int years, int months, int days) {
        this.years = years;
        this.months = months;
        this.days = days;
    }

    public int getYears() {
        return years;
    }

    public int getMonths() {
        return months;
    }

    public int getDays() {
        return days;
    }
}
