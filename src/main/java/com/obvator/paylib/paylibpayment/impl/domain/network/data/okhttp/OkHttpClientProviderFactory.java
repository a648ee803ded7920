/*
 * Builds OkHttpClientProvider objects from the feature flags, PaylibConfig, a WebClientFactory and
 * a WebClientConfigFactory, each taken from a javax.inject Provider. The providers are kept in
 * fields and resolved only in get(). The static create() and newInstance() split this work: the
 * first builds the factory, the second builds the result from ready objects.
 */
package com.obvator.paylib.paylibpayment.impl.domain.network.data.okhttp;

import com.obvator.paylib.paylibnetwork.api.domain.client.WebClientFactory;
import com.obvator.paylib.paylibpayment.api.config.PayLibPaymentFeatureFlags;
import com.obvator.paylib.paylibpayment.impl.domain.config.PaylibConfig;

import javax.inject.Provider;

import unnamed.Factory;

public final class OkHttpClientProviderFactory implements Factory {
    public final Provider<PayLibPaymentFeatureFlags> flagsProvider;
    public final Provider<PaylibConfig> configProvider;
    public final Provider<WebClientFactory> webClientFactoryProvider;
    public final Provider<WebClientConfigFactory> webClientConfigFactoryProvider;

    public OkHttpClientProviderFactory(Provider<PayLibPaymentFeatureFlags> flagsProvider, Provider<PaylibConfig> configProvider, Provider<WebClientFactory> webClientFactoryProvider, Provider<WebClientConfigFactory> webClientConfigFactoryProvider) {
        this.flagsProvider = flagsProvider;
        this.configProvider = configProvider;
        this.webClientFactoryProvider = webClientFactoryProvider;
        this.webClientConfigFactoryProvider = webClientConfigFactoryProvider;
    }

    @Override
    public OkHttpClientProvider get() {
        // Each call resolves all four providers and returns a new OkHttpClientProvider; the flags
        // and config it captures then decide whether createClient() turns SSL pinning off.
        return newInstance(this.flagsProvider.get(), this.configProvider.get(), this.webClientFactoryProvider.get(), this.webClientConfigFactoryProvider.get());
    }

    public static OkHttpClientProviderFactory create(Provider<PayLibPaymentFeatureFlags> flagsProvider, Provider<PaylibConfig> configProvider, Provider<WebClientFactory> webClientFactoryProvider, Provider<WebClientConfigFactory> webClientConfigFactoryProvider) {
        return new OkHttpClientProviderFactory(flagsProvider, configProvider, webClientFactoryProvider, webClientConfigFactoryProvider);
    }

    /**
     * Arguments map positionally onto the OkHttpClientProvider constructor, in the same order that
     * get() resolves them.
     */
    public static OkHttpClientProvider newInstance(PayLibPaymentFeatureFlags flags, PaylibConfig config, WebClientFactory webClientFactory, WebClientConfigFactory webClientConfigFactory) {
        return new OkHttpClientProvider(flags, config, webClientFactory, webClientConfigFactory);
    }
}
