/*
 * Subscription whose cancel only sets a volatile flag that other threads can see.
 */
package unnamed;

public final class CancellationFlag implements Subscription {
    public volatile boolean cancelled = false;

    @Override
    public void cancel() {
        this.cancelled = true;
    }
}
