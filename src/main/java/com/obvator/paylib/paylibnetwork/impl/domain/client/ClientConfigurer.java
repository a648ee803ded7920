/*
 * Applies transport settings to a client options object in one of two ways: configureTls installs
 * a TLS socket factory backed by a PinningTrustManager, and configurePlain hands the options to
 * the injected TlsConfigurer. HttpClientBuilder chooses between them for each config.
 */
package com.obvator.paylib.paylibnetwork.impl.domain.client;

import com.obvator.paylib.paylibnetwork.impl.domain.TlsConfigurer;
import com.obvator.paylib.paylibnetwork.impl.domain.security.PinningTrustManager;

import java.security.GeneralSecurityException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;

import unnamed.HttpClientOptions;

public final class ClientConfigurer {

    public final TlsConfigurer sslConfig;

    public ClientConfigurer(TlsConfigurer sslConfig) {
        super();
        this.sslConfig = sslConfig;
    }

    public final void configureTls(HttpClientOptions okBuilder) {
        try {
            PinningTrustManager pinningTrustManager = new PinningTrustManager();
            SSLContext sslContext = SSLContext.getInstance("TLS");
            // Null key managers and a null SecureRandom make the provider use its defaults, and
            // the single trust manager decides which server chains are accepted.
            sslContext.init(null, new TrustManager[] {pinningTrustManager}, null);
            SSLSocketFactory factory = sslContext.getSocketFactory();
            // The same trust manager instance backs both the context and the options, so
            // validation goes through one object.
            okBuilder.sslSocketFactory(factory, pinningTrustManager);
        } catch (GeneralSecurityException e) {
            // Checked errors, such as a missing "TLS" algorithm or a failed init, propagate
            // unwrapped even though no throws clause declares them.
            throw sneakyThrow(e);
        }
    }

    public final HttpClientOptions configurePlain(HttpClientOptions okBuilder) {
        return sslConfig.configure(okBuilder);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
