/*
 * Flow that collects its upstream through a mappingCollector. That collector is built from this
 * flow, with its transform, a fresh holder and the downstream collector.
 */
package unnamed;

public final class MappedFlow implements AsyncFlow {
    public final AsyncFlow upstream;
    public final ActionCallback2 transform;

    public MappedFlow(AsyncFlow upstream, ActionCallback2 transform) {
        this.upstream = upstream;
        this.transform = transform;
    }

    @Override
    public final Object collect(AsyncFlowCollector downstream, Continuation continuation) {
        // A new holder is made for each collect call, so separate collections never share it. It
        // starts out at NULL_MARKER.
        ServiceHolder holder = new ServiceHolder();
        holder.value = Assertions2.NULL_MARKER;
        mappingCollector collector = new mappingCollector(this, holder, downstream);
        Object object = this.upstream.collect(collector, continuation);
        // The suspension marker is passed through so the caller suspends too. Otherwise completion
        // returns Unit.
        if (object == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return object;
        }
        return Unit.INSTANCE;
    }
}
