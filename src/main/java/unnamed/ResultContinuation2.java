/*
 * Resumption frame for SuspendTask.run. It stores the incoming result and sets the sign bit of
 * label, keeping its low bits, before calling run with itself.
 */
package unnamed;

public final class ResultContinuation2 extends BaseContinuation {

    public Object result;

    public int label;

    public final SuspendTask owner;

    public ResultContinuation2(SuspendTask owner, BaseContinuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return owner.run(this);
    }
}
