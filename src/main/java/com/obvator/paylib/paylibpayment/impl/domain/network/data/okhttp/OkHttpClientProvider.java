/*
 * Creates web clients for payment requests by turning PaylibConfig and the feature flags into a
 * WebClientConfig and handing that config to the WebClientFactory.
 */
package com.obvator.paylib.paylibpayment.impl.domain.network.data.okhttp;

import com.obvator.paylib.paylibnetwork.api.domain.client.WebClient;
import com.obvator.paylib.paylibnetwork.api.domain.client.WebClientConfig;
import com.obvator.paylib.paylibnetwork.api.domain.client.WebClientFactory;
import com.obvator.paylib.paylibpayment.api.config.PayLibPaymentFeatureFlags;
import com.obvator.paylib.paylibpayment.impl.domain.config.PaylibConfig;

public final class OkHttpClientProvider {
    public final PayLibPaymentFeatureFlags flags;
    public final PaylibConfig config;
    public final WebClientFactory webClientFactory;
    public final WebClientConfigFactory webClientConfigFactory;

    public OkHttpClientProvider(PayLibPaymentFeatureFlags flags, PaylibConfig config, WebClientFactory webClientFactory, WebClientConfigFactory webClientConfigFactory) {
        this.flags = flags;
        this.config = config;
        this.webClientFactory = webClientFactory;
        this.webClientConfigFactory = webClientConfigFactory;
    }

    /**
     * Reads both settings again on every call and builds a new client each time; nothing is
     * cached.
     */
    public final WebClient createClient() {
        // SSL stays on only when both the config and the feature flag allow pinning
        boolean isSslDisabled = !this.config.isSslPinningAllowed() || !this.flags.isSslPinningEnabled();
        // For example, pinning allowed by the config but switched off by the flag gives
        // isSslDisabled true, so the config carries the disableSsl entry; when both allow pinning
        // it is false and the map stays null.
        WebClientConfig config = this.webClientConfigFactory.createConfig(isSslDisabled);
        return this.webClientFactory.create(config);
    }
}
