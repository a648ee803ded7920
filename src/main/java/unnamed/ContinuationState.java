/*
 * Holds the resume state of a suspended call that waits through delay(0).
 */
package unnamed;

public final class ContinuationState extends BaseContinuation {
    public ServiceHolder collector;
    public int label;
    public Object result;

    public ContinuationState(CoroutineContinuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORs in the sign bit while keeping the lower bits, then re-enters delay with this object
        // as its continuation.
        this.label |= Integer.MIN_VALUE;
        return CoroutineContextUtils.delay(0L, null, this);
    }
}
