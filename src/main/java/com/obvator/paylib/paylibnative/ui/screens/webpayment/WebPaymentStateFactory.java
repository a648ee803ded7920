/*
 * Builds WebPaymentStateManager objects from four injected providers: a root container, common
 * dependencies, a WebView certificate verifier and a logger factory. The instance method get pulls
 * one value from each provider and hands them to the static newInstance, which is the only place
 * the manager's constructor is called. The static create wraps the four providers in a new
 * factory.
 */
package com.obvator.paylib.paylibnative.ui.screens.webpayment;

import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory;
import com.obvator.paylib.paylibnetwork.api.domain.WebViewCertificateVerifier;
import com.obvator.paylib.paylibnative.ui.common.CommonDependencies;
import com.obvator.paylib.paylibnative.ui.rootcontainer.internaldi.BaseRootContainer;

import javax.inject.Provider;

import unnamed.DependencyFactory;

public final class WebPaymentStateFactory implements DependencyFactory {
    /**
     * Providers are kept rather than their values, so each get call asks them again; whether
     * repeated calls share dependencies depends on the providers.
     */
    public final Provider<BaseRootContainer> rootContainerProvider;
    public final Provider<CommonDependencies> commonProvider;
    public final Provider<WebViewCertificateVerifier> certificateVerifierProvider;
    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    public WebPaymentStateFactory(Provider<BaseRootContainer> rootContainerProvider,
                                  Provider<CommonDependencies> commonProvider,
                                  Provider<WebViewCertificateVerifier> certificateVerifierProvider,
                                  Provider<PaylibLoggerFactory> loggerFactoryProvider) {
        this.rootContainerProvider = rootContainerProvider;
        this.commonProvider = commonProvider;
        this.certificateVerifierProvider = certificateVerifierProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }

    @Override
    public WebPaymentStateManager get() {
        // Every call constructs a new manager, with arguments in the constructor's order: root
        // container, common dependencies, verifier, logger factory.
        return newInstance(rootContainerProvider.get(), commonProvider.get(), certificateVerifierProvider.get(), loggerFactoryProvider.get());
    }

    public static WebPaymentStateFactory create(Provider<BaseRootContainer> rootContainerProvider, Provider<CommonDependencies> commonProvider, Provider<WebViewCertificateVerifier> certificateVerifierProvider, Provider<PaylibLoggerFactory> loggerFactoryProvider) {
        return new WebPaymentStateFactory(rootContainerProvider, commonProvider, certificateVerifierProvider, loggerFactoryProvider);
    }

    public static WebPaymentStateManager newInstance(BaseRootContainer rootContainer, CommonDependencies common, WebViewCertificateVerifier certificateVerifier, PaylibLoggerFactory loggerFactory) {
        return new WebPaymentStateManager(rootContainer, common, certificateVerifier, loggerFactory);
    }
}
