// Stand-in for Google Play Billing BillingFlowParams.SubscriptionUpdateParams flags (the app names it DirtyFlag).
package unnamed;

public final class DirtyFlag {
    public final int kind;
    public boolean enabled;

    // the app also uses DirtyFlag as a redraw flag (MapWidgetSettings.dirtyMap ...)
    public boolean dirty;

    public DirtyFlag() {
        this(0);
    }

    public DirtyFlag(int kind) {
        this.kind = kind;
    }

    public boolean getAndReset() {
        boolean was = dirty;
        dirty = false;
        return was;
    }
}
