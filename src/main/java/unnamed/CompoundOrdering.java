/*
 * Orders values by a fixed chain of two comparators, falling back to the second only when the
 * first reports a tie. Equality, hashing and the text form all derive from the comparator array.
 */
package unnamed;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Comparator;

public final class CompoundOrdering extends BaseOrdering implements Serializable {
     public final Comparator[] comparators;

    public CompoundOrdering(KeyComparator p0, KeyComparator p1) {
        super(0);
        Comparator[] compArray = new Comparator[]{
                p0,
                p1
        };
        comparators = compArray;
    }

    @Override
    public final int compare(Object left, Object right) {
        int result = 0;
        int i = 0;
        while (i < comparators.length) {
            Comparator currentComparator = comparators[i];
            // Stops at the first non-zero result; zero comes back only when every comparator ties.
            result = currentComparator.compare(left, right);
            if (result != 0) {
                break;
            }
            i += 1;
        }
        return result;
    }

    @Override
    public final boolean equals(Object object) {
        if (object == this) return true;
        if (!(object instanceof CompoundOrdering)) return false;
        CompoundOrdering other = (CompoundOrdering) object;
        // Arrays.equals compares the two arrays element by element with equals, in order, matching
        // Arrays.hashCode below.
        return Arrays.equals(
                this.comparators,
                other.comparators
        );
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(this.comparators);
    }

    @Override
    public final String toString() {
        // Arrays.toString brackets the comparators, as in [a, b].
        return CommonHelpers.appendTwo(
                new StringBuilder("Ordering.compound("),
                Arrays.toString(comparators),
                ")"
        );
    }
}
