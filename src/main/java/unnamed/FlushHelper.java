/*
 * Passes a flush to the owner's scheduler as schedule(2), but only while the owner is enabled;
 * otherwise flush does nothing.
 */
package unnamed;

public final class FlushHelper {
    public final LayoutNodeOwner owner;

    public FlushHelper(LayoutNodeOwner owner) {
        this.owner = owner;
    }

    public final void flush() {
        LayoutNodeOwner layoutNodeOwner = this.owner;
        if (layoutNodeOwner.enabled) {
            layoutNodeOwner.scheduler.schedule(2);
        }
    }
}
