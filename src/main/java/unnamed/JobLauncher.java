/*
 * Runs a block as a job in a scope derived from a parent context, and serves as that scope's
 * exception handler. The handler is added only when the parent context contains a Job. start
 * cancels any previous job with an "Old job was still running!" exception before launching a new
 * one. cancel and stop each cancel with a CancelSignal and clear the field, so start can be called
 * again afterwards. Exceptions go first to the job found in the failing context, then to the
 * parent context's handler, or are rethrown if there is none.
 */
package unnamed;

public final class JobLauncher implements ScopeObserver, ExceptionHandlerElement {
    public DeferredJob job;
    public final FoldOperation block;
    public final ContextSet parentContext;
    public final LaunchScope scope;

    public JobLauncher(ContextSet parentContext, FoldOperation block) {
        super();
        this.parentContext = parentContext;
        this.block = block;
        // Because this element uses the handler key, adding it replaces any handler from the
        // parent in the scope's context. Without a parent Job, nothing is added.
        LaunchScope scope = Equality.createScope(parentContext.plus(parentContext.get(Job.Key) != null ? this : EmptyContext.instance));
        this.scope = scope;
    }

    @Override
    public void start() {
        CancellableJob current = job;
        if (current != null) {
            current.cancel(ArgumentValidator.createException("Old job was still running!", null));
        }

        // The new job replaces the field only after the old one was cancelled above.
        job = ViewBindings.launch(scope, null, null, block, 3);
    }

    @Override
    public void cancel() {
        CancellableJob current = job;
        if (current != null) {
            current.cancel(new CancelSignal());
        }

        job = null;
    }

    @Override
    public void stop() {
        CancellableJob current = job;
        if (current != null) {
            current.cancel(new CancelSignal());
        }

        job = null;
    }

    /**
     * Context-element plumbing: fold hands this element to the operation, and get, minusKey and
     * plus delegate to shared helpers that treat this as a single-element context.
     */
    @Override
    public Object fold(Object object, FoldOperation foldOperation) {
        return foldOperation.invoke(object, this);
    }

    @Override
    public ContextElement get(ContextKey key) {
        return CoroutineContextUtils.getElement(this, key);
    }

    @Override
    public ContextKey getKey() {
        return ExceptionHandlerKey.key;
    }

    @Override
    public void handleException(ContextSet context, Throwable exception) {
        try {
            // The Job is taken from the context of the failing coroutine, not from the parent
            // context.
            Job jobDef = (Job)context.get(Job.Key);
            if (jobDef != null) {
                SharedUtils.runWithSuppressed(exception, new CancelAction(2, jobDef, this));
            }

            // Looked up in the parent context rather than the scope's, so this element does not
            // find itself and the handler that was in force before it gets the exception.
            ExceptionHandlerElement handler = (ExceptionHandlerElement)parentContext.get(ExceptionHandlerKey.key);
            if (handler == null) {
                throw exception;
            }
            handler.handleException(context, exception);
        } catch (Throwable t) {
            // Rethrows anything, including the exception from 570, as is, without wrapping it.
            throw sneakyThrow(t);
        }
    }

    @Override
    public ContextSet minusKey(ContextKey key) {
        return CoroutineContextUtils.minusKeyOf(this, key);
    }

    @Override
    public ContextSet plus(ContextSet context) {
        return CoroutineContextUtils.plusOf(this, context);
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable propagates unchanged.
        throw (T) thrown;
    }
}
