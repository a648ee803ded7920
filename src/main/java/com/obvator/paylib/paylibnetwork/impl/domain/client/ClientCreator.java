/*
 * Adapts ClientFactoryCore to the WebClientCreator interface: create forwards the config and
 * returns the WebClientImpl that the core builds. createProvider wraps one such creator in a
 * Provider through InstanceProviders.
 */
package com.obvator.paylib.paylibnetwork.impl.domain.client;

import com.obvator.paylib.paylibnetwork.api.domain.client.WebClientConfig;

import javax.inject.Provider;

import unnamed.InstanceProviders;

public final class ClientCreator implements WebClientCreator {

    public final ClientFactoryCore clientBuilder;

    public ClientCreator(ClientFactoryCore clientBuilder) {
        super();
        this.clientBuilder = clientBuilder;
    }

    public static Provider createProvider(ClientFactoryCore clientBuilder) {
        return InstanceProviders.of(new ClientCreator(clientBuilder));
    }

    @Override
    public WebClientImpl create(WebClientConfig config) {
        return clientBuilder.createClient(config);
    }
}
