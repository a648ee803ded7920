/*
 * Turns a WebClientConfig into an HttpClient by filling a new options object and choosing the
 * transport setup through the ClientConfigurer.
 */
package com.obvator.paylib.paylibnetwork.impl.domain.client;

import com.obvator.paylib.paylibnetwork.api.domain.client.WebClientConfig;

import unnamed.HttpClient;
import unnamed.HttpClientOptions;

public final class HttpClientBuilder {

    public final ClientConfigurer configurer;

    public HttpClientBuilder(ClientConfigurer configurer) {
        super();
        this.configurer = configurer;
    }

    public final HttpClient build(WebClientConfig config) {
        HttpClientOptions okBuilder = new HttpClientOptions();
        // When pinning is enabled the pinning TLS factory is installed; otherwise the
        // TlsConfigurer setup is applied to the same options object.
        if (ConfigPolicy.isPinningEnabled(config)) {
            configurer.configureTls(okBuilder);
        } else {
            configurer.configurePlain(okBuilder);
        }
        return new HttpClient(okBuilder);
    }
}
