/*
 * Singleton coroutine-context element that acts as its own key, with lookup, removal and combining
 * delegated to CoroutineContextUtils.
 */
package unnamed;

public final class SelfKeyedContextElement implements ContextElement, ContextKey {
    public static final SelfKeyedContextElement INSTANCE = new SelfKeyedContextElement();

    @Override // unnamed.ContextSet
    public final Object fold(Object obj, FoldOperation foldOperation) {
        // Folding a single element applies the operation once, with this as the element.
        return foldOperation.invoke(obj, this);
    }

    @Override // unnamed.ContextElement
    public final ContextElement get(ContextKey contextKey) {
        return CoroutineContextUtils.getElement(this, contextKey);
    }

    @Override // unnamed.ContextElement
    public final ContextKey getKey() {
        // Returning this makes INSTANCE the key under which this element is looked up and removed.
        return this;
    }

    @Override // unnamed.ContextSet
    public final ContextSet minusKey(ContextKey contextKey) {
        return CoroutineContextUtils.minusElementKey(this, contextKey);
    }

    @Override // unnamed.ContextSet
    public final ContextSet plus(ContextSet contextSet) {
        return CoroutineContextUtils.plusContext(this, contextSet);
    }
}
