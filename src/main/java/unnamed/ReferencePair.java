/*
 * Holds a source and a target together. The getClass calls throw NullPointerException if either
 * argument is null.
 */
package unnamed;

public final class ReferencePair {
    public final ReferenceSource first;
    public final ReferenceTarget second;

    public ReferencePair(ReferenceSource first, ReferenceTarget second) {
        first.getClass();
        second.getClass();
        this.first = first;
        this.second = second;
    }
}
