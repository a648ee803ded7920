package unnamed;

public final class UndispatchedCoroutine extends pm4 {

    private volatile boolean threadLocalIsSet;

    public final ThreadLocal h = new ThreadLocal<>();

    @Override
    public final void o(Object result) {
        if (threadLocalIsSet) {
            // restore the thread context that was saved for this coroutine
            ThreadContextHolder contextHolder = (ThreadContextHolder) h.get();
            if (contextHolder != null) {
                CoroutineContextUtils.restoreThreadContext((ContextSet) contextHolder.context, contextHolder.oldValue);
            }
            h.remove();
        }

        Object state = Equality.unwrap(result);
        Continuation uCont = g;
        ContextSet ctx = uCont.getContext();
        Object oldValue = CoroutineContextUtils.updateThreadContext(ctx, null);
        UndispatchedCoroutine coroutine = null;
        if (oldValue != CoroutineContextUtils.UNDISPATCHED_MARKER) {
            coroutine = ThreadContextUtils.updateUndispatched(uCont, ctx, oldValue);
        }
        try {
            g.resumeWith(state);
        } finally {
            if (coroutine == null || coroutine.k0()) {
                CoroutineContextUtils.restoreThreadContext(ctx, oldValue);
            }
        }
    }

    public UndispatchedCoroutine(Continuation uCont, ContextSet context) {
        // add the marker element when the context does not carry it yet
        super(uCont, context.get(jg5.b) == null ? context.plus(jg5.b) : context);

        // without a dispatcher in the caller's context, save the current thread context right away
        if (!(uCont.getContext().get(z62.e) instanceof CoroutineDispatcher)) {
            Object oldValue = CoroutineContextUtils.updateThreadContext(context, null);
            CoroutineContextUtils.restoreThreadContext(context, oldValue);
            saveThreadContext(context, oldValue);
        }
    }

    public final boolean k0() {
        // false when a state was saved but has already been taken
        var shouldCleanupRightNow = threadLocalIsSet && h.get() == null;
        h.remove();
        return !shouldCleanupRightNow;
    }

    public final void saveThreadContext(ContextSet context, Object oldValue) {
        threadLocalIsSet = true;
        h.set(new ThreadContextHolder(context, oldValue));
    }
}
