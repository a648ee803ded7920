/*
 * A single shared dispatcher that sends every block to the default dispatcher's scheduler.
 * dispatch and dispatchYield differ only in the last enqueue flag.
 */
package unnamed;

public final class IoDispatcher extends CoroutineDispatcher {
    public static final IoDispatcher INSTANCE = new IoDispatcher();

    @Override
    public void dispatch(ContextSet context, Runnable block) {
        DefaultDispatchers.Default.scheduler
                .enqueue(block, true, false);
    }

    @Override
    public void dispatchYield(ContextSet context,
                              Runnable block) {
        DefaultDispatchers.Default
                .scheduler.enqueue(block, true, true);
    }

    @Override
    public CoroutineDispatcher limitedParallelism(int parallelism) {
        AgreementUtils.checkParallelism(parallelism);
        // Requests at or above MAX_PARALLELISM get this same dispatcher back; smaller ones get a
        // limited view from the superclass.
        return parallelism >= ParallelismLimits.MAX_PARALLELISM
                ? this
                : super.limitedParallelism(parallelism);
    }

    @Override
    public String toString() {
        return "Dispatchers.IO";
    }
}
