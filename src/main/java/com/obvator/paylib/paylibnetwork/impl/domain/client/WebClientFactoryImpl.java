/*
 * Serves as the WebClientFactory entry point: each create call goes unchanged to the injected
 * WebClientCreator, and its client is returned typed as the api WebClient.
 */
package com.obvator.paylib.paylibnetwork.impl.domain.client;

import com.obvator.paylib.paylibnetwork.api.domain.client.WebClient;
import com.obvator.paylib.paylibnetwork.api.domain.client.WebClientConfig;
import com.obvator.paylib.paylibnetwork.api.domain.client.WebClientFactory;

public final class WebClientFactoryImpl implements WebClientFactory {

    public final WebClientCreator delegate;

    public WebClientFactoryImpl(WebClientCreator delegate) {
        super();
        this.delegate = delegate;
    }

    @Override
    public WebClient create(WebClientConfig config) {
        return delegate.create(config);
    }
}
