/*
 * Mutable pair of a value and its ValueSource, both starting null.
 */
package unnamed;

public final class ValueHolder {
    public Object value;
    public ValueSource source;
}
