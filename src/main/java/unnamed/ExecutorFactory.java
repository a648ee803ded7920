/*
 * Builds a new AirQualityList on each get call from an executor, two AirQualityDependency
 * providers and a CryptoWrapper holder.
 */
package unnamed;

import java.util.concurrent.Executor;

import javax.inject.Provider;

public final class ExecutorFactory implements InstanceFactory {
    public final Provider executorProvider;
    public final InstanceHolder cryptoProvider;
    public final Provider firstDependencyProvider;
    public final Provider secondDependencyProvider;

    public ExecutorFactory(Provider provider, Provider provider2, InstanceHolder cryptoHolder, Provider provider3) {
        this.executorProvider = provider;
        this.firstDependencyProvider = provider2;
        this.cryptoProvider = cryptoHolder;
        this.secondDependencyProvider = provider3;
    }

    /**
     * Nothing is cached: each call fetches from all four sources and casts them, so a source
     * returning the wrong type fails with ClassCastException.
     */
    @Override
    public final Object get() {
        return new AirQualityList((Executor) this.executorProvider.get(), (AirQualityDependency) this.firstDependencyProvider.get(), (CryptoWrapper) this.cryptoProvider.get(), (AirQualityDependency) this.secondDependencyProvider.get());
    }
}
