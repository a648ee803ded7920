/*
 * Each invoke builds a fresh FetchTask for the given argument, using the stored executor and
 * delay. A new ServiceHolder is shared by the task and a SwitchingSupplier, and both are wrapped
 * in a CallableWrapper.
 */
package unnamed;

public final class ProcessorFactory extends Lambda implements Function {
    public final Executor2 source;
    public final long delayMillis;

    public ProcessorFactory(Executor2 executor2, long j) {
        super(1);
        this.source = executor2;
        this.delayMillis = j;
    }

    @Override
    public final Object invoke(Object obj) {
        ServiceHolder serviceHolder = new ServiceHolder();
        return new CallableWrapper(new TaskWrapper(new FetchTask(serviceHolder, this.source, this.delayMillis, obj), 0), new SwitchingSupplier(serviceHolder, 10), 0);
    }
}
