/*
 * Wraps one AtomicReference, starting at null, that callers share for atomic reads, writes and
 * swaps.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class AtomicReferenceHolder {
    public final AtomicReference<Object> ref = new AtomicReference<>(null);
}
