/*
 * A one-argument function whose behaviour is picked by classId; both branches forward the stored
 * throwable by posting a task through PurchaseFuture.post, and both return Unit.
 */
package unnamed;

public final class FailureLambda extends Lambda implements ActionCallback2 {
    public final int classId;
    public final Throwable throwable;

    /**
     * The PurchaseFuture argument is not stored; only the throwable and the branch selector are
     * kept.
     */
    public FailureLambda(PurchaseFuture purchaseFuture, Throwable th, int i) {
        super(1);
        this.classId = i;
        this.throwable = th;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.classId;
        Unit unit = Unit.INSTANCE;
        Throwable th = this.throwable;
        switch (i) {
            case 0:
                ShapeContext shapeContext = (ShapeContext) obj;
                // getClass() is called only to throw NullPointerException early on a null
                // argument.
                shapeContext.getClass();
                PurchaseFuture.post(new ShapeLambda(12, shapeContext, th));
                return unit;
            default:
                ResultHolder holder = (ResultHolder) obj;
                holder.getClass();
                FailureCallback callback = holder.callback;
                // With no callback set on the holder, nothing is posted and the failure is
                // dropped.
                if (callback != null) {
                    PurchaseFuture.post(new FailureTask(callback, th, 1));
                }
                return unit;
        }
    }
}
