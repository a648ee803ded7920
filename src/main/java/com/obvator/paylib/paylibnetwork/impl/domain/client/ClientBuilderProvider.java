/*
 * Factory that, on each get call, takes a ClientConfigurer from the injected provider and wraps it
 * in a new HttpClientBuilder.
 */
package com.obvator.paylib.paylibnetwork.impl.domain.client;

import javax.inject.Provider;

import unnamed.Factory;

public final class ClientBuilderProvider implements Factory {

    public final Provider provider;

    public ClientBuilderProvider(Provider provider) {
        super();
        this.provider = provider;
    }

    @Override
    public HttpClientBuilder get() {
        // The cast requires the provider to yield a ClientConfigurer; any other type fails here
        // with a ClassCastException.
        return newInstance((ClientConfigurer) provider.get());
    }

    public static ClientBuilderProvider create(Provider provider) {
        return new ClientBuilderProvider(provider);
    }

    public static HttpClientBuilder newInstance(ClientConfigurer configurer) {
        return new HttpClientBuilder(configurer);
    }
}
