// Stand-in for Google Play Billing BillingFlowParams.SubscriptionUpdateParams flags (the app names it DirtyFlag).
package unnamed;

public final class DirtyFlag {
    public final int kind;
    public boolean enabled;

    public DirtyFlag(int kind) {
        this.kind = kind;
    }
}
