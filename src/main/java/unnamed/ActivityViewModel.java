/*
 * Wraps one ComponentState; the constructor's getClass call throws NullPointerException on null.
 */
package unnamed;

public final class ActivityViewModel {

    public final ComponentState componentState;

    public ActivityViewModel(ComponentState componentState) {
        componentState.getClass();
        this.componentState = componentState;
    }
}
