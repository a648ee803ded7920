/*
 * Two-argument fold operation that forwards its stored argument pair to the owner's dispatch,
 * together with the stream it is given and flags derived from the stored ones.
 */
package unnamed;

public final class BoundActionInvoker implements FoldOperation {

    public final ComposeOwner owner;
    public final Object arg1;
    public final Object arg2;
    public final int flags;

    public BoundActionInvoker(ComposeOwner composeOwner, Object arg1, Object arg2, int flags) {
        this.owner = composeOwner;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flags = flags;
    }

    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a BitStream and the second an Integer; the Integer is checked
        // by the cast, but its value is never used.
        BitStream bitStream = (BitStream) obj;
        ((Integer) obj2).getClass();
        // Bit 0 is always set on whatever updateFlags returns; for example, if it returns 4,
        // dispatch receives 5.
        int updatedFlags = ColorUtils.updateFlags(this.flags) | 1;
        this.owner.dispatch(this.arg1, this.arg2, bitStream, updatedFlags);
        return Unit.VALUE;
    }
}
