/*
 * Immutable start and end times in milliseconds with an active flag. The constructor does not
 * check their order.
 */
package unnamed;

public final class TimeWindow {
    public final long endMillis;
    public final boolean isActive;
    public final long startMillis;

    public TimeWindow(long startMillis, long endMillis, boolean z) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.isActive = z;
    }
}
