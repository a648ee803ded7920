/*
 * Wraps one Delegate, fixed at construction, in a BaseTransition subtype.
 */
package unnamed;

public final class DelegateHolder extends BaseTransition {
    public final Delegate delegate;

    public DelegateHolder(Delegate delegate) {
        this.delegate = delegate;
    }
}
