/*
 * Base for dispatchers that are themselves context elements: subclasses supply dispatch, and the
 * shared get and minusKey decide whether a lookup key names this dispatcher, either directly
 * through EdgeTreatment.KEY or through a DispatcherKey whose base key matches and whose safeCast
 * accepts it.
 */
package unnamed;

public abstract class CoroutineDispatcher extends AbstractCoroutineContextElement implements ContextElement {
    public static final DispatcherKey KEY = new DispatcherKey(EdgeTreatment.KEY, new KeyFactory(0));

    public CoroutineDispatcher() {
        super(EdgeTreatment.KEY);
    }

    public abstract void dispatch(ContextSet context, Runnable block);

    public void dispatchSafely(ContextSet context, Runnable block) {
        dispatch(context, block);
    }

    /**
     * Returns false only for MainDispatcher instances; every other dispatcher asks to be
     * dispatched.
     */
    public boolean isDispatchNeeded(ContextSet context) {
        if (!(this instanceof MainDispatcher)) {
            return true;
        }
        return false;
    }

    public CoroutineDispatcher limitedParallelism(int parallelism) {
        AgreementUtils.checkParallelism(parallelism);
        return new LimitedDispatcher(this, parallelism);
    }

    @Override // unnamed.ContextElement
    public final ContextElement get(ContextKey key) {
        key.getClass();
        if (key instanceof DispatcherKey) {
            DispatcherKey dispatcherKey = (DispatcherKey) key;
            ContextKey contextKey = this.key;
            // A DispatcherKey matches when it is this element's key or has it as base key;
            // safeCast then returns this as the element, or null to reject it.
            if (contextKey == dispatcherKey || dispatcherKey.baseKey == contextKey) {
                ContextElement element = (ContextElement) dispatcherKey.safeCast.invoke(this);
                if (element != null) {
                    return element;
                }
                return null;
            }
            return null;
        } else if (EdgeTreatment.KEY == key) {
            return this;
        } else {
            return null;
        }
    }

    @Override // unnamed.ContextSet
    public final ContextSet minusKey(ContextKey key) {
        ContextSet result = this;
        key.getClass();
        if (key instanceof DispatcherKey) {
            DispatcherKey dispatcherKey = (DispatcherKey) key;
            ContextKey contextKey = this.key;
            // Mirrors get: the dispatcher is removed, leaving EmptyContext, exactly when get would
            // return it; otherwise the context comes back unchanged.
            if ((contextKey == dispatcherKey || dispatcherKey.baseKey == contextKey) && ((ContextElement) dispatcherKey.safeCast.invoke(this)) != null) {
                result = EmptyContext.INSTANCE;
            }
        } else if (EdgeTreatment.KEY == key) {
            result = EmptyContext.INSTANCE;
        }
        return result;
    }

    @Override // java.lang.Object
    public String toString() {
        return getClass().getSimpleName() + "@" + CoroutineContextUtils.hexAddress(this);
    }
}
