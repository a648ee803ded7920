/*
 * ActionVariant that carries a single ActionModel, set once at construction.
 */
package unnamed;

public final class ActionWrapper extends ActionVariant {
    public final ActionModel action;

    public ActionWrapper(ActionModel action) {
        this.action = action;
    }
}
