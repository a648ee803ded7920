/*
 * Immutable pair of one LeftPart and one RightPart; the constructor rejects a null for either one
 * with a NullPointerException naming the argument.
 */
package unnamed;

final public class DualHolder {

    public final LeftPart firstRef;
    public final RightPart secondRef;

    public DualHolder(final LeftPart firstRef,
                      final RightPart secondRef) {
        if (firstRef == null) throw new NullPointerException("firstRef == null");
        if (secondRef == null) throw new NullPointerException("secondRef == null");
        this.firstRef = firstRef;
        this.secondRef = secondRef;
    }
}
