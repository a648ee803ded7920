/*
 * Continuation for ObservableHolder.collectValues. On resume it stores the result, sets the sign
 * bit of label while keeping its lower bits, and calls collectValues again with itself.
 */
package unnamed;

public final class ResumeContinuation3 extends BaseContinuation {
    public Object result;
    public int label;
    public final ObservableHolder owner;

    public ResumeContinuation3(ObservableHolder observableHolder, BaseContinuation continuation) {
        super(continuation);
        this.owner = observableHolder;
    }

    @Override // unnamed.BaseContinuation
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.collectValues(null, this);
    }
}
