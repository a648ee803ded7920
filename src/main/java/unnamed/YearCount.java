/*
 * Wraps a single int count as an immutable value with value equality, and gives it a
 * Year(count=...) text form.
 */
package unnamed;

public final class YearCount implements Countable {

    public final int count;

    public YearCount(int count) {
        this.count = count;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof YearCount)) {
            return false;
        }
        final YearCount other = (YearCount) obj;
        return this.count == other.count;
    }

    @Override
    public final int getCount() {
        return this.count;
    }

    @Override
    public final int hashCode() {
        // The hash comes only from count, matching equals.
        return Integer.hashCode(this.count);
    }

    @Override
    public final String toString() {
        // The builder is seeded with the prefix, then receives the count and the closing ')'.
        return CommonHelpers.appendIntAndChar(new StringBuilder("Year(count="), this.count, ')');
    }
}
