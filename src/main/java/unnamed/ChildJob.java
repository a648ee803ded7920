/*
 * Job node that forwards its job's cancellation to the wrapped CancelableJob through
 * onParentCancelled, and passes exceptions to that job's childCancelled, returning its answer.
 */
package unnamed;

public final class ChildJob extends JobNode implements ParentJob {
    public final CancelableJob continuation;

    public ChildJob(CancelableJob continuation) {
        this.continuation = continuation;
    }

    @Override
    public final boolean handleException(Throwable th) {
        return getJob().childCancelled(th);
    }

    @Override
    public final boolean isCancellable() {
        return true;
    }

    @Override
    public final void onCancelled(Throwable cause) {
        continuation.onParentCancelled(getJob());
    }
}
