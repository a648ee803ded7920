/*
 * Immutable success wrapper around a result value, whose equality, hash code and
 * Success(value=...) text all come from that value alone.
 */
package unnamed;

public final class SuccessResult implements OperationResult {

    public final ResultValue value;

    public SuccessResult(ResultValue value) {
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        // The identity check short-circuits, and otherwise only another SuccessResult with an
        // equal value matches.
        if (this != o) {
            return o instanceof SuccessResult && this.value.equals(((SuccessResult) o).value);
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public String toString() {
        return "Success(value=" + this.value + ')';
    }
}
