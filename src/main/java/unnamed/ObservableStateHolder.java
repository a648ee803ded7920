/*
 * Abstract observable owner. Subclasses supply observer registration and the current state, while
 * the base keeps one ScopeReference created with each instance.
 */
package unnamed;

public abstract class ObservableStateHolder {
    private ScopeReference internalScopeRef = new ScopeReference();

    public final ScopeReference getInternalScopeRef() {
        return internalScopeRef;
    }

    public abstract void addObserver(StateObserver observer);

    public abstract LifecycleState getCurrentState();

    public abstract void removeObserver(StateObserver observer);
}
