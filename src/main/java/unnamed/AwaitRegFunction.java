/*
 * Runs as a three-argument function that registers a select on a job. It loops over the job's
 * current state. If the state is not an Inner, the job is finished, so the select receives the
 * state, unwrapped by Equality.toResult unless it is a CompletedExceptionally. Otherwise the state
 * is registered, and a callback is attached whose handle the select keeps.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AwaitRegFunction extends FunctionReferenceBase implements TripleArgFunction {
    public static final AwaitRegFunction instance = new AwaitRegFunction(3, CancelableJob.class, "onAwaitInternalRegFunc", "onAwaitInternalRegFunc(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V", 0);

    public AwaitRegFunction(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }

    @Override
    public final Object invoke(Object receiver, Object selectInstance, Object param) {
        CancelableJob job = (CancelableJob) receiver;
        SelectSession select = (SelectSession) selectInstance;
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = CancelableJob.stateUpdater;
        while (true) {
            Object state = job.getState();
            if (!(state instanceof Inner)) {
                if (!(state instanceof CompletedExceptionally)) {
                    state = Equality.toResult(state);
                }
                select.internalResult = state;
                break;
            } else if (job.tryRegister(state) < 0) {
                continue;
            } else {
                Handle handle = ObserverHolder.attach(job, new RegisterCallback(job, select));
                select.disposableHandle = handle;
                break;
            }
        }
        return Unit.INSTANCE;
    }
}
