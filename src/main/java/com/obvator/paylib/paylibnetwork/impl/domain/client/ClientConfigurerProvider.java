/*
 * Factory that builds a new ClientConfigurer on each get call from the TlsConfigurer that the
 * injected provider supplies. The static create and newInstance methods build the factory and the
 * configurer directly.
 */
package com.obvator.paylib.paylibnetwork.impl.domain.client;

import com.obvator.paylib.paylibnetwork.impl.domain.TlsConfigurer;

import javax.inject.Provider;

import unnamed.Factory;

public final class ClientConfigurerProvider implements Factory {

    public final Provider provider;

    public ClientConfigurerProvider(Provider provider) {
        super();
        this.provider = provider;
    }

    @Override
    public ClientConfigurer get() {
        // The cast fails if the provider yields anything other than a TlsConfigurer.
        return newInstance((TlsConfigurer) provider.get());
    }

    public static ClientConfigurerProvider create(Provider provider) {
        return new ClientConfigurerProvider(provider);
    }

    public static ClientConfigurer newInstance(TlsConfigurer tlsConfigurer) {
        return new ClientConfigurer(tlsConfigurer);
    }
}
