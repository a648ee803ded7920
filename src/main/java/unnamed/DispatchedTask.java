/*
 * Schedulable task that resumes a continuation with a state produced by a subclass. run takes the
 * DispatchedContinuation from getDelegate and installs its thread context. It then takes the state
 * and resumes with a cancellation, a failure or a success, and restores the context afterwards.
 * Any throwable escaping this machinery is wrapped in FatalError and passed to the context's
 * exception handler instead of propagating.
 */
package unnamed;

import java.util.concurrent.CancellationException;

public abstract class DispatchedTask extends SchedulerTask {

    /**
     * Modes 1 and 2 are the only ones in which an inactive Job overrides an otherwise successful
     * result.
     */
    public int mode;
    public DispatchedTask(int mode) {
        super(0L, false);
        this.mode = mode;
    }



    public void onCancellation(CancellationException cancellationException) {}

    /**
     * Yields the cause only when the state is CompletedExceptionally; a null return means the
     * state is a normal result.
     */
    public Throwable getExceptionalResult(Object state) {
        CompletedExceptionally cause = state instanceof CompletedExceptionally ? (CompletedExceptionally) state : null;
        return cause != null ? cause.cause : null;
    }

    public abstract Continuation getDelegate();

    public abstract Object takeState();

    /**
     * Passes the state through unchanged; subclasses can override it to unwrap their own state
     * type.
     */
    public Object getSuccessfulResult(Object state) {
        return state;
    }


    public final void handleFatalException(Throwable exception) {
        FatalError finalException = new FatalError("Fatal exception in coroutines machinery for " + this + ". " +
                "Please read KDoc to 'handleFatalException' method and report this incident to maintainers", exception);
        CornerKeys.handleException(getDelegate().getContext(), finalException);
    }

    @Override
    public final void run() {

        try {
            // getDelegate must return a DispatchedContinuation; any other type throws here and
            // ends in handleFatalException.
            DispatchedContinuation taskContext = (DispatchedContinuation) getDelegate();
            Continuation cont = taskContext.continuation;

            Object contextPayload = taskContext.value;

            ContextSet context = cont.getContext();
            // UNDEFINED means no thread context was changed, and then no undispatched completion
            // is started.
            Object updatedState = CoroutineContextUtils.updateThreadContext(context, contextPayload);
            UndispatchedCoroutine undispatchedCompletion = updatedState != CoroutineContextUtils.UNDEFINED
                    ? CoroutineStarter.startUndispatched(cont, context, updatedState)
                    : null;
            try {
                Job job = null;
                ContextSet continuationContext = cont.getContext();
                Object state = this.takeState();
                Throwable exception = this.getExceptionalResult(state);
                if (exception == null) {
                    // The Job is fetched only when the state is not a failure and the mode allows
                    // cancellation; in mode 0 a cancelled Job is ignored.
                    boolean supportsCancellation = this.mode == 1 || this.mode == 2;
                    if (supportsCancellation) {
                        job = (Job) continuationContext.get(EdgeTreatment.KEY);
                    }
                }

                // An inactive Job takes priority over a successful state: the continuation is told
                // of the cancellation and resumed with it as a failure.
                if (job != null && !job.isActive()) {
                    CancellationException cause = job.getCancellationException();
                    this.onCancellation(cause);
                    cont.resumeWith(ViewBindings.failure(cause));
                } else {
                    if (exception != null) {
                        cont.resumeWith(new FailureResult2(exception));
                    } else {
                        cont.resumeWith(this.getSuccessfulResult(state));
                    }
                }
            } catch (Throwable exception) {
                // The context is restored on the failure path too before rethrowing; the outer
                // catch then turns the rethrown error into a fatal report.
                if (undispatchedCompletion == null || undispatchedCompletion.shouldRestoreContext()) {
                    CoroutineContextUtils.restoreThreadContext(context, updatedState);
                }

                throw exception;
            }

            // Restoring is skipped when the undispatched completion reports that the context must
            // not be restored.
            if (undispatchedCompletion == null || undispatchedCompletion.shouldRestoreContext()) {
                CoroutineContextUtils.restoreThreadContext(context, updatedState);
            }
        } catch (Throwable fatal) {
            this.handleFatalException(fatal);
            return;
        }
    }

}
