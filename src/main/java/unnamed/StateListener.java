/*
 * Listener, extending a base listener, that receives each state update through one callback.
 */
package unnamed;

public interface StateListener extends BaseListener {
    void onStateChanged(StateUpdate update);
}
