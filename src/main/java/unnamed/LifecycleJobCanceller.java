/*
 * Ties a coroutine context to a lifecycle and cancels it once the lifecycle reaches DESTROYED.
 * Cancelling happens at construction if it is already destroyed, or later from a state callback.
 * The constructor does not register itself as an observer, so the caller must.
 */
package unnamed;

public final class LifecycleJobCanceller implements LifecycleEventListener, ContextScope {
    public final ContextSet coroutineContext;
    public final ObservableStateHolder lifecycle;

    public LifecycleJobCanceller(ObservableStateHolder observableStateHolder, ContextSet contextSet) {
        // Forces an early NullPointerException for a null context.
        contextSet.getClass();
        this.lifecycle = observableStateHolder;
        this.coroutineContext = contextSet;
        if (observableStateHolder.getCurrentState() == LifecycleState.DESTROYED) {
            ObserverHolder.cancel(contextSet, null);
        }
    }

    @Override
    public final void onStateChanged(LifecycleSource source, LifecycleEvent lifecycleEvent) {
        ObservableStateHolder observableStateHolder = this.lifecycle;
        // A result of zero or less means the state is DESTROYED or earlier in enum order. The
        // observer is removed before cancelling, so it stays detached even if cancel throws.
        if (observableStateHolder.getCurrentState().compareTo(LifecycleState.DESTROYED) <= 0) {
            observableStateHolder.removeObserver(this);
            ObserverHolder.cancel(this.coroutineContext, null);
        }
    }

    @Override
    public final ContextSet getCoroutineContext() {
        return this.coroutineContext;
    }
}
