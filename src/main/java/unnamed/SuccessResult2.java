/*
 * Wraps one ResultValue2 as the success case of Result2, with equality through w03.i on the
 * values, hashing from the value and a Success(value=...) string.
 */
package unnamed;

public final class SuccessResult2 implements Result2 {
    public final ResultValue2 value;

    public SuccessResult2(ResultValue2 value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SuccessResult2)) {
            return false;
        }
        SuccessResult2 successResult2 = (SuccessResult2) other;
        return w03.i(this.value, successResult2.value);
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return "Success(value=" + this.value + ")";
    }
}
