/*
 * Continuation frame that stores the result when resumed, sets the sign bit of label, and calls
 * Equality.awaitEntry again with itself as the continuation.
 */
package unnamed;

public final class ResumeContinuation2 extends BaseContinuation {
    public Object result;
    public int label;
    public ResultSource source;
    public ResultEntry entry;
    public ResultContainer container;

    public ResumeContinuation2(SuspendContinuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return Equality.awaitEntry(null, null, this);
    }
}
