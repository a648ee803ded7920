/*
 * Adapts one of three kinds of target to FailureCallback. The variant fixed at construction picks
 * both what onFailure does and how toString labels the object: 0 cancels a ScheduledFuture without
 * interrupting it, 1 passes the throwable to an ActionCallback2, and any other value calls
 * onComplete on a Callback2.
 */
package unnamed;

import java.util.concurrent.ScheduledFuture;

public final class CancelHandlerAdapter implements FailureCallback {
    /**
     * Must match the runtime type of target, because each branch casts target unchecked and a
     * mismatch throws ClassCastException.
     */
    public final int variant;
    public final Object target;

    public CancelHandlerAdapter(Object obj, int i) {
        this.variant = i;
        this.target = obj;
    }

    @Override // unnamed.FailureCallback
    public final void onFailure(Throwable th) {
        int i = this.variant;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((ScheduledFuture) obj).cancel(false);
                return;
            case 1:
                ((ActionCallback2) obj).invoke(th);
                return;
            default:
                ((Callback2) obj).onComplete();
                return;
        }
    }

    @Override
    public final String toString() {
        int i = this.variant;
        Object obj = this.target;
        switch (i) {
            case 0:
                return "CancelFutureOnCancel[" + obj + "]";
            case 1:
                return "CancelHandler.UserSupplied[" + obj.getClass().getSimpleName() + "@" + CoroutineContextUtils.getHexAddress(this) + "]";
            default:
                return "DisposeOnCancel[" + obj + "]";
        }
    }
}
