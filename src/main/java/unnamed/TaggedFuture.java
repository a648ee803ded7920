/*
 * Completes a future held through a weak completer reference and keeps a tag for its error
 * message. set and setException mark the object done; when they succeed, they clear the tag,
 * completer and pendingFuture so nothing stays referenced. finalize fails the future if it is
 * still incomplete, and completes pendingFuture with null when no completion was ever attempted.
 */
package unnamed;

public final class TaggedFuture {
    public Object tag;
    public WeakFuture completer;
    public PendingFuture pendingFuture;
    public boolean done;

    public final boolean set(Object obj) {
        this.done = true;
        WeakFuture weakFuture = this.completer;
        boolean z = false;
        if (weakFuture != null) {
            DelegateFuture delegate = weakFuture.delegate;
            // A null result is stored as NULL_VALUE, so that a completed-with-null future differs
            // from the null of a future not yet completed, which the compare-and-set expects.
            Object value = obj == null ? ResolvableFutureBase.NULL_VALUE : obj;
            // The compare-and-set succeeds only while no value is set yet, so a later call returns
            // false and leaves the fields in place.
            if (ResolvableFutureBase.ATOMIC_HELPER.casValue(delegate, null, value)) {
                ResolvableFutureBase.complete(delegate);
                z = true;
            }
        }
        if (z) {
            this.tag = null;
            this.completer = null;
            this.pendingFuture = null;
        }
        return z;
    }

    public final boolean setException(Throwable th) {
        // done is set even when completion fails, which stops finalize from completing
        // pendingFuture.
        this.done = true;
        WeakFuture weakFuture = this.completer;
        boolean z = false;
        if (weakFuture != null) {
            z = weakFuture.delegate.setException(th);
        }
        if (z) {
            this.tag = null;
            this.completer = null;
            this.pendingFuture = null;
        }
        return z;
    }

    // Fails the future if the completer is collected before it was ever completed.
    @Override
    public final void finalize() {
        WeakFuture weakFuture = this.completer;
        if (weakFuture != null) {
            ResolvableFutureBase delegate = weakFuture.delegate;
            if (!delegate.isDone()) {
                final String string = "The completer object was garbage collected - this future would otherwise never complete. The tag was: " + this.tag;
                delegate.setException(new FutureException(string, 1));
            }
        }
        // pendingFuture is completed with null only if neither set nor setException was ever
        // called.
        if (!this.done) {
            PendingFuture pendingFuture = this.pendingFuture;
            if (pendingFuture != null) {
                pendingFuture.set(null);
            }
        }
    }
}
