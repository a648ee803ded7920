/*
 * Wraps a continuation to give it a different coroutine context: results pass straight to the
 * delegate, while getContext returns the stored set. getCallerFrame exposes the delegate as a
 * stack frame when it is one, else null, so stack walks can pass through the wrapper.
 */
package unnamed;

public final class ContinuationWrapper implements Continuation, StackFrame {
    public final Continuation delegate;
    public final ContextSet context;

    public ContinuationWrapper(Continuation continuation, ContextSet contextSet) {
        this.delegate = continuation;
        this.context = contextSet;
    }

    @Override
    public final StackFrame getCallerFrame() {
        Continuation continuation = this.delegate;
        if (continuation instanceof StackFrame) {
            return (StackFrame) continuation;
        }
        return null;
    }

    @Override
    public final void resumeWith(Object obj) {
        Continuation continuation = this.delegate;
        final Object obj2 = obj;
        continuation.resumeWith(obj2);
    }

    @Override
    public final ContextSet getContext() {
        return this.context;
    }
}
