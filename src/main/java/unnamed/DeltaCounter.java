/*
 * Mutable integer holder whose equality, hash and text form all follow the current count.
 */
package unnamed;

public final class DeltaCounter {

    public int count;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeltaCounter)) {
            return false;
        }
        DeltaCounter other = (DeltaCounter) obj;
        // Because count can change, an instance already stored in a hash set or map key can stop
        // matching its old bucket.
        return count == other.count;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(count);
    }

    @Override
    public final String toString() {
        return NumberAppender.appendAndClose(new StringBuilder("DeltaCounter(count="), count, ')');
    }
}
