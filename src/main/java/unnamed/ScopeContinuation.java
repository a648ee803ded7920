/*
 * Runs a two-argument block once with the stored receiver and resumes with the block's result.
 * label tracks progress: 0 means not started, 1 means waiting on the block, and 2 means finished.
 */
package unnamed;

public final class ScopeContinuation extends BaseContinuation {
    public final FoldOperation block;
    public final Continuation receiver;
    public int label;

    public ScopeContinuation(Continuation continuation, ContextSet context, FoldOperation block, Continuation receiver) {
        super(continuation, context);
        this.block = block;
        this.receiver = receiver;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        int i = this.label;
        // Any label other than 0 or 1 means the continuation already ran to the end, so a further
        // resume is rejected.
        if (i != 0) {
            if (i != 1) {
                Logger5.throwIllegalState("This coroutine had already completed");
                return null;
            }
            this.label = 2;
            ViewBindings.throwOnFailure(result);
            return result;
        }
        this.label = 1;
        ViewBindings.throwOnFailure(result);
        FoldOperation block = this.block;
        block.getClass();
        // Checks that the block takes two parameters before invoking it with the receiver and this
        // continuation.
        SharedUtils.checkFunctionArity(2, block);
        return block.invoke(this.receiver, this);
    }
}
