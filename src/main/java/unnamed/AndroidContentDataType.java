/*
 * A stateless value type: every instance equals every other, all share one hash code, and toString
 * names a fixed autofill type of 1.
 */
package unnamed;

public final class AndroidContentDataType {
    @Override
    public final boolean equals(Object other) {
        return other instanceof AndroidContentDataType && true;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(1);
    }

    @Override
    public final String toString() {
        return "AndroidContentDataType(androidAutofillType=1)";
    }
}
