/*
 * Turns the SSL-pinning decision into a WebClientConfig.
 */
package com.obvator.paylib.paylibpayment.impl.domain.network.data.okhttp;

import com.obvator.paylib.paylibnetwork.api.domain.client.WebClientConfig;

import java.util.Collections;
import java.util.Map;

public final class WebClientConfigFactory {
    public final WebClientConfig createConfig(boolean disableSslPinning) {
        Map<String, String> map = null;
        if (disableSslPinning) {
            // True adds one disableSsl entry set to "true"; false leaves the map null.
            map = Collections.singletonMap("disableSsl", "true");
        }
        return new WebClientConfig(map);
    }
}
