/*
 * Adapts ConfigFactory to the NetworkConfigProvider interface, so callers obtain a NetworkConfig
 * on demand.
 */
package com.obvator.paylib.paylibpayment.impl.domain.network.data;

import javax.inject.Provider;

import unnamed.InstanceProviders;

public final class ConfigProviderFactory implements NetworkConfigProvider {
    public final ConfigFactory factory;

    public ConfigProviderFactory(ConfigFactory factory) {
        this.factory = factory;
    }

    public static Provider create(ConfigFactory factory) {
        return InstanceProviders.of(new ConfigProviderFactory(factory));
    }

    @Override
    public NetworkConfig getConfig() {
        // Builds a new NetworkConfig on every call instead of caching one.
        return factory.createConfig();
    }
}
