/*
 * Builds NetworkClient objects from seven dependencies: the HTTP client provider, a
 * NetworkSession, the backend URL provider, a NetworkChecker, a LoggingInterceptor, a
 * NetworkConfigProvider and a PaylibLoggerFactory. Each dependency arrives as a javax.inject
 * Provider kept in a field and is only resolved inside get(), so building the factory creates none
 * of them. Several of these types can be built by their own factories in this package:
 * OkHttpClientProviderFactory, NetworkCheckerFactory, LoggingInterceptorFactory and
 * ConfigProviderFactory.
 */
package com.obvator.paylib.paylibpayment.impl.domain.network.data;

import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory;
import com.obvator.paylib.paylibpayment.api.config.BackendUrlProvider;
import com.obvator.paylib.paylibpayment.impl.domain.network.data.okhttp.OkHttpClientProvider;

import javax.inject.Provider;

import unnamed.Factory;

public final class NetworkServiceFactory implements Factory {
    /**
     * Supplies OkHttpClientProvider, whose createClient() builds the web client and decides SSL
     * pinning from PaylibConfig and the feature flags.
     */
    public final Provider<OkHttpClientProvider> okHttpClientProvider;
    public final Provider<NetworkSession> sessionProvider;
    public final Provider<BackendUrlProvider> backendUrlProvider;
    public final Provider<NetworkChecker> networkCheckerProvider;
    public final Provider<com.obvator.paylib.paylibpayment.impl.domain.network.data.interceptor.LoggingInterceptor> interceptorProvider;
    /**
     * Yields a NetworkConfigProvider rather than a NetworkConfig, so the client receives a source
     * of configs, such as ConfigProviderFactory, which builds a new NetworkConfig on each
     * getConfig() call.
     */
    public final Provider<NetworkConfigProvider> configProvider;
    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    public NetworkServiceFactory(Provider<OkHttpClientProvider> okHttpClientProvider,
                                 Provider<NetworkSession> sessionProvider,
                                 Provider<BackendUrlProvider> backendUrlProvider,
                                 Provider<NetworkChecker> networkCheckerProvider,
                                 Provider<com.obvator.paylib.paylibpayment.impl.domain.network.data.interceptor.LoggingInterceptor> interceptorProvider,
                                 Provider<NetworkConfigProvider> configProvider,
                                 Provider<PaylibLoggerFactory> loggerFactoryProvider) {
        this.okHttpClientProvider = okHttpClientProvider;
        this.sessionProvider = sessionProvider;
        this.backendUrlProvider = backendUrlProvider;
        this.networkCheckerProvider = networkCheckerProvider;
        this.interceptorProvider = interceptorProvider;
        this.configProvider = configProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }

    @Override
    public NetworkClient get() {
        // Resolves all seven providers on every call, in the order the NetworkClient constructor
        // expects them, and returns a new client each time.
        return newInstance(
                this.okHttpClientProvider.get(),
                this.sessionProvider.get(),
                this.backendUrlProvider.get(),
                this.networkCheckerProvider.get(),
                this.interceptorProvider.get(),
                this.configProvider.get(),
                this.loggerFactoryProvider.get()
        );
    }

    public static NetworkServiceFactory create(
            Provider<OkHttpClientProvider> okHttpClientProvider,
            Provider<NetworkSession> sessionProvider,
            Provider<BackendUrlProvider> backendUrlProvider,
            Provider<NetworkChecker> networkCheckerProvider,
            Provider<com.obvator.paylib.paylibpayment.impl.domain.network.data.interceptor.LoggingInterceptor> interceptorProvider,
            Provider<NetworkConfigProvider> configProvider,
            Provider<PaylibLoggerFactory> loggerFactoryProvider) {
        return new NetworkServiceFactory(okHttpClientProvider, sessionProvider, backendUrlProvider, networkCheckerProvider, interceptorProvider, configProvider, loggerFactoryProvider);
    }

    /**
     * Passes ready objects positionally to the NetworkClient constructor, so get() and any direct
     * caller must keep this parameter order.
     */
    public static NetworkClient newInstance(
            OkHttpClientProvider okHttpClientProvider,
            NetworkSession session,
            BackendUrlProvider backendUrlProvider,
            NetworkChecker networkChecker,
            com.obvator.paylib.paylibpayment.impl.domain.network.data.interceptor.LoggingInterceptor interceptor,
            NetworkConfigProvider config,
            PaylibLoggerFactory loggerFactory) {
        return new NetworkClient(okHttpClientProvider, session, backendUrlProvider, networkChecker, interceptor, config, loggerFactory);
    }
}
