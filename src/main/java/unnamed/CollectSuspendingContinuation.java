/*
 * Continuation state for a suspending collect on CollectingFlow: its fields keep the values that
 * must survive a suspension, and resuming re-enters collect.
 */
package unnamed;

public final class CollectSuspendingContinuation extends BaseContinuation {
    public final CollectingFlow flow;
    public CollectorHandle collector;
    public CollectingFlow downstreamState;
    public JobHandle jobRef;
    public int label;
    public Object result;
    public SingleUseGuard singleUseDownstream;
    public Object value;

    public CollectSuspendingContinuation(CollectingFlow flow, SuspendContinuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label is set before re-entering collect with a null first argument, so
        // the resumed call works from the fields saved here.
        this.label |= 0x80000000;
        return this.flow.collect(null, this);
    }
}
