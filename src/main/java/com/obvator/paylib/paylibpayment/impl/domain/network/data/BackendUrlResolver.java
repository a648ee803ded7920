/*
 * Picks the payment backend base URL: the provider's context-specific URL first, then its plain
 * base URL, then a built-in default.
 */
package com.obvator.paylib.paylibpayment.impl.domain.network.data;

import com.obvator.paylib.paylibpayment.api.config.BackendUrlProvider;
import com.obvator.paylib.paylibpayment.api.domain.entity.PaylibContext;

import unnamed.StringSearch;

public abstract class BackendUrlResolver {
    public static final String resolve(BackendUrlProvider customBackendUrl, PaylibContext context) {
        String url = null;
        if (customBackendUrl != null) {
            url = customBackendUrl.baseUrl(context);
        }

        // Only a null result falls through to getBaseUrl(); a blank result from baseUrl(context)
        // skips it and goes straight to the default.
        if (url == null) {
            if (customBackendUrl != null) {
                url = customBackendUrl.getBaseUrl();
            }
        }

        if (url == null || StringSearch.isBlank(url)) {
            return "https://payments.backend." + com.obvator.paylib.paylibutils.lib.HostParts.INSTANCE.domainPart() + "host.example/";
        }
        return url;
    }
}
