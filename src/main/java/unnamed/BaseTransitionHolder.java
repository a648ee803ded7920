/*
 * Wraps a Transition as a BaseTransition, keeping it in delegate.
 */
package unnamed;

public final class BaseTransitionHolder extends BaseTransition {
    public final Transition delegate;

    public BaseTransitionHolder(Transition transition) {
        this.delegate = transition;
    }
}
