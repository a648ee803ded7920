/*
 * Immutable pair of a binding source and a binding target; the constructor calls getClass() on
 * each argument, so a null argument fails with a NullPointerException.
 */
package unnamed;

public final class BindingPair {
    public final BindingTarget secondValue;
    public final BindingSource firstValue;

    public BindingPair(BindingSource source, BindingTarget target) {
        source.getClass();
        this.firstValue = source;
        target.getClass();
        this.secondValue = target;
    }
}
