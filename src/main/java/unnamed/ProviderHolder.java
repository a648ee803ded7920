/*
 * Builds a stream that runs a ProviderCall for the given params on a dispatcher from
 * DispatcherRegistry and then maps its output through ResultMapping.resultMapper.
 */
package unnamed;

import android.content.Context;

public final class ProviderHolder {
    public final DataRepository dataSource;
    public final TaskScheduler scheduler;
    public final Context appContext;

    public ProviderHolder(DataRepository dataSource, TaskScheduler scheduler, Context appContext) {
        // dataSource and scheduler are dereferenced, so a null for either fails at construction;
        // appContext is not checked.
        dataSource.getClass();
        scheduler.getClass();
        this.dataSource = dataSource;
        this.scheduler = scheduler;
        this.appContext = appContext;
    }

    /**
     * checkValidation selects ProviderCall mode 1 and adds a Mapper with a DispatchingLambda step
     * right after the call; without it, mode 0 runs without that step.
     */
    public final Mapper createStream(RequestParams params, boolean checkValidation) {
        StreamSource source;
        if (checkValidation) {
            CallableSource call = new CallableSource(new ProviderCall(this, params, 1), 1);
            DispatchingLambda predicate = new DispatchingLambda(this, 21);
            source = new Mapper(call, predicate, 0);
        } else {
            source = new CallableSource(new ProviderCall(this, params, 0), 1);
        }
        LazyHolder dispatcherHolder = DispatcherRegistry.dispatcherHolder;
        WorkDispatcher executor = DispatcherRegistry.getDispatcher();
        executor.getClass();
        ScheduledSource result = new ScheduledSource(source, executor, 1);
        Mapper mapped = new Mapper(result, ResultMapping.resultMapper, 3);
        return mapped;
    }
}
