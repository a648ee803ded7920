/*
 * Passes 1 to the ArityFunction constructor and does not keep its own argument.
 */
package unnamed;

public final class ValueHolder5 extends ArityFunction {
    public ValueHolder5(Object obj) {
        super(1);
    }
}
