/*
 * Produces WebClientImpl instances: each createClient call asks the injected provider for an
 * HttpClientBuilder and pairs it with the given config. This class holds no builder itself, so
 * whether builders are shared between clients depends on that provider.
 */
package com.obvator.paylib.paylibnetwork.impl.domain.client;

import com.obvator.paylib.paylibnetwork.api.domain.client.WebClientConfig;

import javax.inject.Provider;

public final class ClientFactoryCore {

    public final Provider provider;

    public ClientFactoryCore(Provider provider) {
        super();
        this.provider = provider;
    }

    public WebClientImpl createClient(WebClientConfig config) {
        return newClient((HttpClientBuilder) provider.get(), config);
    }

    public static ClientFactoryCore create(Provider provider) {
        return new ClientFactoryCore(provider);
    }

    public static WebClientImpl newClient(HttpClientBuilder httpClientBuilder, WebClientConfig webClientConfig) {
        return new WebClientImpl(httpClientBuilder, webClientConfig);
    }
}
