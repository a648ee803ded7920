/*
 * Holds a single HeldValue in a final field set at construction.
 */
package unnamed;

public final class ValueHolder4 extends BaseHolder2 {
    public final HeldValue value;

    public ValueHolder4(HeldValue value) {
        this.value = value;
    }
}
