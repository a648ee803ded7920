/*
 * A continuation holding a result and a label for SuspendOwner; each resume hands control back to
 * SuspendOwner.process.
 */
package unnamed;

public final class SuspendStateMachine extends BaseContinuation {
    public Object result;
    public int label;
    public final SuspendOwner owner;

    public SuspendStateMachine(SuspendOwner suspendOwner, BaseContinuation continuation) {
        super(continuation);
        this.owner = suspendOwner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed result and sets label's sign bit, leaving its lower bits unchanged,
        // before re-entering process with this continuation.
        this.label |= Integer.MIN_VALUE;
        return SuspendOwner.process(this.owner, this);
    }
}
