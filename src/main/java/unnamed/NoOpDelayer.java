/*
 * Timeout whose setters ignore their arguments and return the same instance, and whose
 * throwIfReached does nothing.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class NoOpDelayer extends Timeout {

    @Override public final Timeout timeout(long timeout) {
        TimeUnit.MILLISECONDS.getClass();
        return this;
    }

    @Override public final Timeout deadline(long deadlineNanoTime) {
        return this;
    }

    @Override public final void throwIfReached() {
    }
}
