/*
 * Builds NetworkConfig objects from the payment feature flags and a logger factory, both taken
 * from javax.inject Providers. Unlike the other factories here it does not implement Factory;
 * ConfigProviderFactory calls createConfig() on it instead.
 */
package com.obvator.paylib.paylibpayment.impl.domain.network.data;

import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory;
import com.obvator.paylib.paylibpayment.api.config.PayLibPaymentFeatureFlags;

import javax.inject.Provider;

public final class ConfigFactory {
    public final Provider<PayLibPaymentFeatureFlags> flagsProvider;
    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    public ConfigFactory(Provider<PayLibPaymentFeatureFlags> flagsProvider, Provider<PaylibLoggerFactory> loggerFactoryProvider) {
        this.flagsProvider = flagsProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }

    public NetworkConfig createConfig() {
        // Resolves both providers on each call, so every NetworkConfig is newly built from
        // whatever the providers return at that moment.
        return newInstance(this.flagsProvider.get(), this.loggerFactoryProvider.get());
    }

    public static ConfigFactory create(Provider<PayLibPaymentFeatureFlags> flagsProvider, Provider<PaylibLoggerFactory> loggerFactoryProvider) {
        return new ConfigFactory(flagsProvider, loggerFactoryProvider);
    }

    public static NetworkConfig newInstance(PayLibPaymentFeatureFlags flags, PaylibLoggerFactory loggerFactory) {
        return new NetworkConfig(flags, loggerFactory);
    }
}
