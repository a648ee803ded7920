/*
 * Immutable inclusive int range built on RangeBase, with its bounds exposed as boxed Comparables.
 * A range is empty whenever start exceeds end, and all empty ranges compare equal and share one
 * hash.
 */
package unnamed;

public final class IntRange extends RangeBase implements ClosedRange {

    /**
     * Shared empty range: start 1 lies past end 0, so isEmpty is true.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);

    public IntRange(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }

    @Override
    public final Comparable getStart() {
        return start;
    }

    @Override
    public final Comparable getEndInclusive() {
        return end;
    }

    @Override
    public final boolean equals(Object object) {
        if (object instanceof IntRange) {
            if (isEmpty() && ((IntRange) object).isEmpty()) {
                return true;
            }
            IntRange range = (IntRange) object;
            if (start == range.start
                    && end == range.end) {
                return true;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        if (isEmpty()) {
            return -1;
        } else {
            // Example: 2..5 hashes to 2*31+5 = 67. Empty ranges always give -1, which keeps the
            // hash consistent with equals.
            return start * 31 + end;
        }
    }

    @Override
    public final boolean isEmpty() {
        return start > end;
    }

    @Override
    public final String toString() {
        return start + ".." + end;
    }
}
