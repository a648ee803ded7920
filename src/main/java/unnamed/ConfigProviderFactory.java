/*
 * Builds a new ConfigImpl on each get() call by taking one value from each of six injected
 * providers, creating two MultiModeLoader instances, and assigning everything to the new object's
 * fields. The factory keeps no state of its own beyond the providers, so every call returns a
 * separate ConfigImpl. Whether the values pulled from the providers are shared between those
 * objects depends on the providers.
 */
package unnamed;

import android.content.Context;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ConfigProviderFactory implements ProviderFactory {
    public final Provider contextProvider;
    public final Provider configProvider;
    public final Provider storeProvider;
    /**
     * Declared as CryptoProvider rather than Provider, yet get() treats its result like the others
     * and casts it to CryptoWrapper.
     */
    public final CryptoProvider cryptoProvider;
    public final Provider executorProvider;
    public final Provider serviceStoreProvider;
    public final Provider cacheStoreProvider;

    public ConfigProviderFactory(Provider contextProvider, Provider configProvider, Provider storeProvider, CryptoProvider cryptoProvider, Provider executorProvider, Provider serviceStoreProvider, Provider cacheStoreProvider) {
        super();
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
        this.storeProvider = storeProvider;
        this.cryptoProvider = cryptoProvider;
        this.executorProvider = executorProvider;
        this.serviceStoreProvider = serviceStoreProvider;
        this.cacheStoreProvider = cacheStoreProvider;
    }

    @Override
    public final Object get() {
        // Each value is cast as it is fetched, so a provider that returns the wrong type throws
        // ClassCastException here and no ConfigImpl is built.
        Context context = (Context)this.contextProvider.get();
        ConfigSettings configSettings = (ConfigSettings)this.configProvider.get();
        ConfigStore configStore = (ConfigStore)this.storeProvider.get();
        CryptoWrapper cryptoWrapper = (CryptoWrapper)this.cryptoProvider.get();
        Executor executor = (Executor)this.executorProvider.get();
        ConfigStore serviceStore = (ConfigStore)this.serviceStoreProvider.get();
        // Unlike the other fields, the two loaders are constructed here rather than injected, with
        // the arguments 16 and 10 passed as they stand.
        MultiModeLoader loader = new MultiModeLoader(16);
        MultiModeLoader secondaryLoader = new MultiModeLoader(10);
        ConfigStore cacheStore = (ConfigStore)this.cacheStoreProvider.get();
        ConfigImpl config = new ConfigImpl();
        config.context = context;
        config.configSettings = configSettings;
        config.configStore = configStore;
        config.cryptoWrapper = cryptoWrapper;
        config.executor = executor;
        config.serviceStore = serviceStore;
        config.loader = loader;
        config.secondaryLoader = secondaryLoader;
        config.cacheStore = cacheStore;
        return config;
    }
}
