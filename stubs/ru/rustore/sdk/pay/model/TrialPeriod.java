// Stand-in for RuStore Pay SDK TrialPeriod: an ISO-8601 duration.
package ru.rustore.sdk.pay.model;

public final class TrialPeriod implements SubscriptionPeriod {
    private final String duration;

    public TrialPeriod(String duration) {
        this.duration = duration;
    }

    public String getDuration() {
        return duration;
    }
}
