/*
 * Continuation that stores the value it is resumed with, sets the sign bit of suspendFlags and
 * re-enters owner.run with itself, returning whatever run returns.
 */
package unnamed;

public final class ResumeContinuation extends BaseContinuation {

    public ResultSink job;
    public Object result;
    public int suspendFlags;
    public final ContinuationOwner owner;

    public ResumeContinuation(ContinuationOwner owner, BaseContinuation baseContinuation) {
        super(baseContinuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        this.result = result;

        suspendFlags |= Integer.MIN_VALUE;

        ContinuationOwner owner = this.owner;
        Object o = owner.run(null, this);

        return o;
    }
}
