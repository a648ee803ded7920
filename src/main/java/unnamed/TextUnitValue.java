/*
 * Wraps a long that tags a text unit. Equality and hashCode depend only on that long, and isEqual
 * compares two raw values.
 */
package unnamed;

public final class TextUnitValue {
    public final long value;

    public TextUnitValue(long value) {
        this.value = value;
    }

    public static final boolean isEqual(long j, long j2) {
        return j == j2;
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof TextUnitValue) && this.value == ((TextUnitValue) obj).value) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        long j = this.value;
        return Long.hashCode(j);
    }

    @Override
    public final String toString() {
        // Only the three values tested below have names. Any other value, for example 1, prints as
        // "Invalid".
        long j = this.value;
        if (isEqual(j, 0L)) {
            return "Unspecified";
        }
        if (isEqual(j, 4294967296L)) {
            return "Sp";
        }
        return isEqual(j, 8589934592L) ? "Em" : "Invalid";
    }
}
