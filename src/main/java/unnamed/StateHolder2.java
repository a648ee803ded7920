/*
 * Checks a router, an interactor and a presenter for null through getClass, which throws on null,
 * and keeps only the interactor.
 */
package unnamed;

public final class StateHolder2 {
    public final Interactor interactor;

    public StateHolder2(Router routerConcrete, Interactor interactorConcrete, PresenterConcrete presenterConcrete) {
        routerConcrete.getClass();
        interactorConcrete.getClass();
        presenterConcrete.getClass();
        this.interactor = interactorConcrete;
    }
}
