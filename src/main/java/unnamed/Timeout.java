/*
 * Holds an optional absolute deadline in System.nanoTime terms and a separate timeout duration in
 * nanoseconds. The setters return this, so calls can be chained. throwIfReached checks thread
 * interruption first, then whether the deadline has passed.
 */
package unnamed;

import java.io.InterruptedIOException;
import java.util.concurrent.TimeUnit;

public class Timeout {
    public static final NoOpDelayer NONE = new NoOpDelayer();
    public boolean hasDeadline;
    /**
     * Only meaningful while hasDeadline is true; clearDeadline leaves the stored value in place.
     */
    public long deadlineNanos;
    public long timeoutNanos;

    public Timeout() {
    }

    public Timeout timeout(long timeoutMillis) {
        TimeUnit unit = TimeUnit.MILLISECONDS;
        if (timeoutMillis >= 0L) {
            // Stored in nanoseconds: 250 ms becomes 250,000,000 ns. clearTimeout sets it back to
            // 0.
            this.timeoutNanos = unit.toNanos(timeoutMillis);
            return this;
        } else {
            Errors.illegalArgument(Texts.prefixed(timeoutMillis, "timeout < 0: "));
            return null;
        }
    }

    public long deadlineNanoTime() {
        if (this.hasDeadline) {
            return this.deadlineNanos;
        } else {
            Logger5.illegalState("No deadline");
            return 0L;
        }
    }

    public Timeout deadline(long deadlineNanoTime) {
        this.hasDeadline = true;
        this.deadlineNanos = deadlineNanoTime;
        return this;
    }

    public boolean hasDeadline() {
        return this.hasDeadline;
    }


    public Timeout clearDeadline() {
        this.hasDeadline = false;
        return this;
    }

    public void throwIfReached() throws InterruptedIOException {
        // The deadline test subtracts instead of comparing directly, so it stays correct if
        // nanoTime wraps. A deadline 5 ns ahead gives 5 and passes; one at or behind now gives 0
        // or less and throws.
        if (Thread.currentThread().isInterrupted()) {
            throw new InterruptedIOException("interrupted");
        } else if (this.hasDeadline && this.deadlineNanos - System.nanoTime() <= 0L) {
            throw new InterruptedIOException("deadline reached");
        }
    }

    public Timeout clearTimeout() {
        this.timeoutNanos = 0L;
        return this;
    }
}
