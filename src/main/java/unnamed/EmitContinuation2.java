/*
 * Resumes a suspended EmittingCollector.emit call: invokeSuspend stores the resumed value, sets
 * the top bit of stateFlags, and re-enters emit with this continuation.
 */
package unnamed;

public final class EmitContinuation2 extends BaseContinuation {

    public final EmittingCollector owner;
    public Object result;
    public int stateFlags;

    public EmitContinuation2(EmittingCollector owner,
                             SuspendContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        this.result = o;
        this.stateFlags |= Integer.MIN_VALUE;
        return this.owner.emit(null, this);
    }
}
