/*
 * Suspend lambda that plays one of three roles chosen by stateType: role 0 tests whether a
 * ShutdownMode is ShutDown, role 1 tests whether a ProcessState differs from START, and any other
 * value logs that constraints changed for a stored ResultCallback. Each invoke first has create
 * build a fresh instance that carries the needed value in payload, then runs invokeSuspend on that
 * copy. For roles 0 and 1 the copy's payload is the invoke argument; for the logging role it is
 * the callback already held by this instance.
 */
package unnamed;

public final class ConstraintsCoroutine extends BaseSuspendLambda implements FoldOperation {
    /**
     * Any value other than 0 or 1 takes the logging path; the callback constructor sets 2.
     */
    public final int stateType;
    /**
     * Holds the ShutdownMode, ProcessState or ResultCallback that invokeSuspend casts according to
     * stateType.
     */
    public Object payload;

    public ConstraintsCoroutine(ResultCallback callback, ContinuationHandle continuation) {
        super(2, continuation);
        this.stateType = 2;
        this.payload = callback;
    }

    public final Object invoke(Object obj, Object obj2) {
        int type = this.stateType;
        Unit unit = Unit.a;
        switch (type) {
            case 0:
                return ((ConstraintsCoroutine) create((ShutdownMode) obj, (ContinuationHandle) obj2)).invokeSuspend(unit);
            case 1:
                return ((ConstraintsCoroutine) create((ProcessState) obj, (ContinuationHandle) obj2)).invokeSuspend(unit);
            // The logging role discards invokeSuspend's result and always returns Unit.
            default:
                ((ConstraintsCoroutine) create((ResultValue) obj, (ContinuationHandle) obj2)).invokeSuspend(unit);
                return unit;
        }
    }

    public final ContinuationHandle create(Object obj, ContinuationHandle continuation) {
        switch (this.stateType) {
            case 0:
                ConstraintsCoroutine constraintsCoroutine = new ConstraintsCoroutine(2, continuation, 0);
                constraintsCoroutine.payload = obj;
                return constraintsCoroutine;
            case 1:
                ConstraintsCoroutine constraintsCoroutine2 = new ConstraintsCoroutine(2, continuation, 1);
                constraintsCoroutine2.payload = obj;
                return constraintsCoroutine2;
            default:
                // The argument obj is ignored here; the copy keeps this instance's callback, so
                // the ResultValue passed to invoke never reaches invokeSuspend.
                return new ConstraintsCoroutine((ResultCallback) this.payload, continuation);
        }
    }

    public final Object invokeSuspend(Object obj) {
        int type = this.stateType;
        boolean z = false;
        switch (type) {
            case 0:
                ViewBindings.V(obj);
                // Yields true only for ShutDown; every other mode gives false.
                if (((ShutdownMode) this.payload) == ShutdownMode.ShutDown) {
                    z = true;
                }
                return Boolean.valueOf(z);
            case 1:
                ViewBindings.V(obj);
                // Yields true for every state except START.
                if (((ProcessState) this.payload) != ProcessState.START) {
                    z = true;
                }
                return Boolean.valueOf(z);
            default:
                ViewBindings.V(obj);
                String tag = ConstraintsLogTag.a;
                ResultCallback callback = (ResultCallback) this.payload;
                // Logs under the ConstraintsLogTag.a tag; the message embeds the callback's
                // toString.
                WorkLogger.e().a(tag, "Constraints changed for " + callback);
                return Unit.a;
        }
    }

    public ConstraintsCoroutine(int i, ContinuationHandle continuation, int i2) {
        super(i, continuation);
        this.stateType = i2;
    }
}
