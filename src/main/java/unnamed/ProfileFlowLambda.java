/*
 * One-argument function bound to a TokenRepository, with switchIndex choosing one of six
 * behaviours. Indexes 0, 2 and 4 build operation chains that either use cached or already loaded
 * data or fall back to a network check or an anonymous token request. Indexes 1, 3 and 5 and above
 * store their input in one of the owner's caches and return it unchanged. Cases feed one another:
 * 0 ends with index 4 on its load path, and 2 and 4 end their request chains with index 5.
 */
package unnamed;

import android.content.Context;

public final class ProfileFlowLambda extends Lambda implements ActionCallback2 {
    /**
     * Chooses the branch in invoke; index 5 and every larger value fall into the default branch.
     */
    public final int switchIndex;
    public final TokenRepository owner;

    public ProfileFlowLambda(TokenRepository owner, int index) {
        super(1);
        this.switchIndex = index;
        this.owner = owner;
    }

    @Override
    public final Object invoke(Object o) {
        switch (switchIndex) {
            case 0: {
                // Index 0 expects a Boolean and returns an Operation. True builds the connectivity
                // and settings chain. False prefers the state cache and, when that is empty, loads
                // through the repository.
                boolean booleanValue = (Boolean) o;
                // Read once before branching, so the false branch can skip the load when a state
                // is already cached.
                CachedState state = (CachedState) owner.stateCache.reference.get();
                Operation publisher;
                if (booleanValue) {
                    AppEnvironment appComponents = owner.environment;
                    Context context = appComponents.context;
                    // The false flag given to the connectivity check is one difference from index
                    // 2, which passes true.
                    ConnectivityCheck networkMonitor = new ConnectivityCheck(context, false);
                    OperationSource callable = Operations.wrap(new CallableOperation(networkMonitor, 0));
                    SharedMapper resultMapper = SharedMapper.RESULT;
                    MappedOperation mapped = new MappedOperation(callable, resultMapper, 2);
                    SettingsMapper dispatcher = new SettingsMapper(appComponents.settings);
                    MappedOperation mapped1 = new MappedOperation(mapped, dispatcher);
                    Scheduler io = Schedulers.defaultScheduler;
                    // getClass fails fast if Schedulers.io returns null; ScheduledOperation then
                    // binds the mapped chain to that executor.
                    ExecutorScheduler executor = Schedulers.io();
                    executor.getClass();
                    ScheduledOperation observable = new ScheduledOperation(mapped1, executor, 1);
                    // Unlike index 2, this chain finishes with the COMPLETION mapper.
                    SharedMapper completionMapper = SharedMapper.COMPLETION;
                    publisher = new MappedOperation(observable, completionMapper);
                } else if (state != null) {
                    StateSupplier supplier = new StateSupplier(state, 27);
                    publisher = new CallableOperation(supplier, 1);
                } else {
                    RepositoryCallable loader = new RepositoryCallable(owner, 1);
                    CallableOperation deferred = new CallableOperation(loader, 1);
                    // Index 4 receives the loaded value and decides whether a token request is
                    // still needed.
                    ProfileFlowLambda lambda = new ProfileFlowLambda(owner, 4);
                    publisher = new MappedOperation(deferred, lambda, 0);
                }
                return publisher;
            }
            case 1: {
                // Indexes 1 and 3 behave the same: they reject a null AuthToken, put it in the
                // token cache's reference and return it, so a chain can store a token and pass it
                // on.
                AuthToken request = (AuthToken) o;
                request.getClass();
                TokenCache store = owner.tokenCache;
                store.getClass();
                store.reference.set(request);
                return request;
            }
            case 2: {
                Operation publisher;
                if ((Boolean) o) {
                    AppEnvironment appComponents = owner.environment;
                    Context context = appComponents.context;
                    ConnectivityCheck networkMonitor = new ConnectivityCheck(context, true);
                    OperationSource callable = Operations.wrap(new CallableOperation(networkMonitor, 0));
                    SharedMapper resultMapper = SharedMapper.RESULT;
                    MappedOperation mapped = new MappedOperation(callable, resultMapper, 2);
                    SettingsMapper dispatcher = new SettingsMapper(appComponents.settings);
                    MappedOperation mapped1 = new MappedOperation(mapped, dispatcher);
                    Scheduler io = Schedulers.defaultScheduler;
                    ExecutorScheduler executor = Schedulers.io();
                    executor.getClass();
                    publisher = new ScheduledOperation(mapped1, executor, 1);
                } else {
                    // With a false flag, ProviderLambda index 13 builds the anonymous token
                    // request. The request runs on the io executor, and its response goes through
                    // RequestMapper and then ResponseMapper. Index 5 stores the final value.
                    TokenSource model = owner.tokenSource;
                    ViewModelSource source = model.requestFactory;
                    source.getClass();
                    ProviderLambda provider = new ProviderLambda(source, 13);
                    CallableOperation deferred = new CallableOperation(provider, 1);
                    Scheduler io = Schedulers.defaultScheduler;
                    ExecutorScheduler executor = Schedulers.io();
                    executor.getClass();
                    ScheduledOperation observable = new ScheduledOperation(deferred, executor, 1);
                    RequestMapper handler = new RequestMapper(source, 7);
                    MappedOperation mapped = new MappedOperation(observable, handler, 0);
                    ResponseMapper dispatching = new ResponseMapper(model, 20);
                    MappedOperation mapped1 = new MappedOperation(mapped, dispatching);
                    ProfileFlowLambda lambda = new ProfileFlowLambda(owner, 5);
                    MappedOperation result = new MappedOperation(mapped1, lambda);
                    publisher = result;
                }
                return publisher;
            }
            case 3: {
                AuthToken request = (AuthToken) o;
                request.getClass();
                TokenCache store = owner.tokenCache;
                store.getClass();
                store.reference.set(request);
                return request;
            }
            case 4: {
                PaymentConfig config = (PaymentConfig) o;
                Operation publisher;
                // A non-null config is wrapped through ProviderLambda index 10 and used without a
                // request. A null config falls back to the same request chain as index 2's false
                // branch.
                if (config != null) {
                    ProviderLambda provider = new ProviderLambda(config, 10);
                    publisher = new CallableOperation(provider, 1);
                } else {
                    TokenSource model = owner.tokenSource;
                    ViewModelSource source = model.requestFactory;
                    source.getClass();
                    ProviderLambda provider = new ProviderLambda(source, 13);
                    CallableOperation deferred = new CallableOperation(provider, 1);
                    Scheduler io = Schedulers.defaultScheduler;
                    ExecutorScheduler executor = Schedulers.io();
                    executor.getClass();
                    ScheduledOperation observable = new ScheduledOperation(deferred, executor, 1);
                    RequestMapper handler = new RequestMapper(source, 7);
                    MappedOperation mapped = new MappedOperation(observable, handler, 0);
                    ResponseMapper dispatching = new ResponseMapper(model, 20);
                    MappedOperation mapped1 = new MappedOperation(mapped, dispatching);
                    ProfileFlowLambda lambda = new ProfileFlowLambda(owner, 5);
                    MappedOperation result = new MappedOperation(mapped1, lambda);
                    publisher = result;
                }
                return publisher;
            }
            default: {
                // Default case: reject a null config, cache it in owner.configCache and return the
                // same object to the next step.
                PaymentConfig config = (PaymentConfig) o;
                config.getClass();
                ConfigCache store = owner.configCache;
                store.getClass();
                store.reference.set(config);
                return config;
            }
        }
    }
}
