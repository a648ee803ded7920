// Stand-in for RuStore Pay SDK SubscriptionInfo.
package ru.rustore.sdk.pay.model;

import java.util.List;

public final class SubscriptionInfo {
    private final List<SubscriptionPeriod> periods;

    public SubscriptionInfo(List<SubscriptionPeriod> periods) {
        this.periods = periods;
    }

    public List<SubscriptionPeriod> getPeriods() {
        return periods;
    }
}
