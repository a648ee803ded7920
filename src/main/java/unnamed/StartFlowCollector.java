/*
 * Flow that emits a single START command to each collector.
 */
package unnamed;

public final class StartFlowCollector implements Flow {
    @Override
    public final Object collect(FlowCollector collector, Continuation continuation) {
        Object objEmit = collector.emit(SharingCommand.START, continuation);
        // Passes the suspension marker through when emit suspends; otherwise completes with Unit.
        return objEmit == CoroutineSingletons.COROUTINE_SUSPENDED ? objEmit : Unit.INSTANCE;
    }
}
