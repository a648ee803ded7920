/*
 * Resume point for EmitCollector.emit. It stores the value it is resumed with and calls emit again
 * with itself, so emit can continue from the state kept in label.
 */
package unnamed;

public final class EmitContinuation extends BaseContinuation {
    public Object result;
    public int label;
    public final EmitCollector collector;

    public EmitContinuation(EmitCollector collector, SuspendContinuation continuation) {
        super(continuation);
        this.collector = collector;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks the call as a resumption before emit runs again.
        this.label |= Integer.MIN_VALUE;
        return this.collector.emit(null, this);
    }
}
