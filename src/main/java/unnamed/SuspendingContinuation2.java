/*
 * Continuation for Dispatcher2.execute. Each resume stores the incoming result, sets the top bit
 * of resumeState, and calls execute again with the same target and this continuation.
 */
package unnamed;

public final class SuspendingContinuation2 extends BaseContinuation {
    public final Dispatcher2 target;
    public Object result;
    public int resumeState;
    public Dispatcher2 delegate;

    public SuspendingContinuation2(Dispatcher2 target, Continuation completion) {
        super(completion);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.resumeState |= -2147483648;
        return Dispatcher2.execute(target, null, this);
    }
}
