/*
 * Continuation frame for StateOwner.load. The saved fields keep values across a suspension, result
 * holds the value delivered on resume, and label tracks where load should continue.
 */
package unnamed;

public final class SuspendingContinuation extends BaseContinuation {
    public StateOwner savedOwner;
    public Locator savedLocator;
    public OwnerResult savedTarget;
    public Job savedContext;

    public Object result;

    /**
     * The sign bit is set on each resume by invokeSuspend, next to the resume point held in the
     * other bits.
     */
    public int label;

    public final StateOwner owner;

    public SuspendingContinuation(StateOwner owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // flag the continuation as resumed before re-entering the suspending call
        this.label |= Integer.MIN_VALUE;
        // The frame itself is passed, so load continues from the stored label and result instead
        // of starting over.
        return StateOwner.load(this.owner, null, this);
    }
}
