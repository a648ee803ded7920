/*
 * A JobNode that opts out of error propagation and, when an error arrives, ignores the Throwable
 * and calls the callback's onComplete.
 */
package unnamed;

public final class ErrorPropagatingSubscriber extends JobNode {
    public final Callback2 callback;

    public ErrorPropagatingSubscriber(Callback2 callback) {
        this.callback = callback;
    }

    @Override
    public final boolean shouldPropagateError() {
        return false;
    }

    @Override
    public final void onError(Throwable th) {
        this.callback.onComplete();
    }
}
