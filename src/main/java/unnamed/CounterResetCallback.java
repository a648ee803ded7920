/*
 * Clears the PendingCall's first and second, then lowers CallTracker's counter only while its tag
 * bits still match heightHolder's tag.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class CounterResetCallback implements ActionCallback2 {
    public final PendingCall pendingCall;
    public final CallTracker callTracker;
    public final HeightHolder heightHolder;

    public CounterResetCallback(PendingCall pendingCall, CallTracker callTracker, HeightHolder heightHolder) {
        this.pendingCall = pendingCall;
        this.callTracker = callTracker;
        this.heightHolder = heightHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        Throwable th = (Throwable) obj;
        PendingCall pendingCall = this.pendingCall;
        pendingCall.first = null;
        pendingCall.second = null;
        AtomicInteger atomicInteger = this.callTracker.state;
        int tag = this.heightHolder.tag;
        int current;
        // Decrements the counter when its tag bits (27..30) match the holder's tag.
        do {
            // compareAndSet retries until no other thread changed state in between, and a
            // mismatched tag writes the same value back. Example: with tag 3, state (3<<27)|5
            // becomes (3<<27)|4.
            current = atomicInteger.get();
        } while (!atomicInteger.compareAndSet(current, (current >>> 27 & 0xf) == tag ? current - 1 : current));
        return og5.a;
    }
}
