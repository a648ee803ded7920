/*
 * Builds WebPaymentViewModel objects for dependency injection. Eleven providers are captured at
 * construction. Each get call resolves every one of them and passes the results to the static
 * newInstance, which is the only place the view model's constructor is called. The static create
 * returns the same factory as the constructor. Arguments appear in the same order in create, the
 * constructor, get and newInstance, so adding a dependency means extending all four in step.
 */
package com.obvator.paylib.paylibnative.ui.screens.webpayment;

import com.obvator.paylib.paylibdomain.api.invoice.InvoicePaymentInteractor;
import com.obvator.paylib.paylibdomain.api.payment.PaymentMethodSelector;
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory;
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsTracker;
import com.obvator.paylib.paylibnative.ui.common.PaymentStateCheckerWithRetries;
import com.obvator.paylib.paylibnative.ui.common.error.ErrorHandler;
import com.obvator.paylib.paylibnative.ui.config.NativeConfig;
import com.obvator.paylib.paylibnative.ui.launcher.domain.FinishCodeReceiver;
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherStateHolder;
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter;
import com.obvator.paylib.paylibplatform.api.coroutines.CoroutineDispatchers;

import javax.inject.Provider;

import unnamed.DependencyFactory;

public final class WebPaymentViewModelFactory implements DependencyFactory {
    /**
     * Each field is a javax.inject Provider that is read only in get; the fields are final, so the
     * constructor sets each one once.
     */
    public final Provider<InvoicePaymentInteractor> interactorProvider;
    public final Provider<FinishCodeReceiver> finishCodeReceiverProvider;
    public final Provider<AnalyticsTracker> analyticsProvider;
    public final Provider<InternalPaylibRouter> routerProvider;
    /**
     * Supplies the PaymentStateCheckerWithRetries that newInstance passes as the fifth argument,
     * under the parameter name commonDeps.
     */
    public final Provider<PaymentStateCheckerWithRetries> commonProvider;
    public final Provider<ErrorHandler> errorProvider;
    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;
    public final Provider<CoroutineDispatchers> dispatchersProvider;
    public final Provider<PaymentMethodSelector> selectorProvider;
    public final Provider<NativeConfig> configProvider;
    public final Provider<LauncherStateHolder> launcherProvider;

    public WebPaymentViewModelFactory(Provider<InvoicePaymentInteractor> interactorProvider,
                                      Provider<FinishCodeReceiver> finishCodeReceiverProvider,
                                      Provider<AnalyticsTracker> analyticsProvider,
                                      Provider<InternalPaylibRouter> routerProvider,
                                      Provider<PaymentStateCheckerWithRetries> commonProvider,
                                      Provider<ErrorHandler> errorProvider,
                                      Provider<PaylibLoggerFactory> loggerFactoryProvider,
                                      Provider<CoroutineDispatchers> dispatchersProvider,
                                      Provider<PaymentMethodSelector> selectorProvider,
                                      Provider<NativeConfig> configProvider,
                                      Provider<LauncherStateHolder> launcherProvider) {
        // Only stores the providers; none of them is called until get, so building the factory
        // creates no dependency.
        this.interactorProvider = interactorProvider;
        this.finishCodeReceiverProvider = finishCodeReceiverProvider;
        this.analyticsProvider = analyticsProvider;
        this.routerProvider = routerProvider;
        this.commonProvider = commonProvider;
        this.errorProvider = errorProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.selectorProvider = selectorProvider;
        this.configProvider = configProvider;
        this.launcherProvider = launcherProvider;
    }

    @Override
    public WebPaymentViewModel get() {
        // Resolves the providers in field order on every call and caches nothing, so each call
        // builds a fresh view model. A provider that creates new objects therefore also gives that
        // view model new dependencies.
        return newInstance(interactorProvider.get(), finishCodeReceiverProvider.get(), analyticsProvider.get(), routerProvider.get(), commonProvider.get(), errorProvider.get(), loggerFactoryProvider.get(), dispatchersProvider.get(), selectorProvider.get(), configProvider.get(), launcherProvider.get());
    }

    public static WebPaymentViewModelFactory create(Provider<InvoicePaymentInteractor> interactorProvider, Provider<FinishCodeReceiver> finishCodeReceiverProvider, Provider<AnalyticsTracker> analyticsProvider, Provider<InternalPaylibRouter> routerProvider, Provider<PaymentStateCheckerWithRetries> commonProvider, Provider<ErrorHandler> errorProvider, Provider<PaylibLoggerFactory> loggerFactoryProvider, Provider<CoroutineDispatchers> dispatchersProvider, Provider<PaymentMethodSelector> selectorProvider, Provider<NativeConfig> configProvider, Provider<LauncherStateHolder> launcherProvider) {
        // Equivalent to the constructor, taking the providers in the same order.
        return new WebPaymentViewModelFactory(interactorProvider, finishCodeReceiverProvider, analyticsProvider, routerProvider, commonProvider, errorProvider, loggerFactoryProvider, dispatchersProvider, selectorProvider, configProvider, launcherProvider);
    }

    public static WebPaymentViewModel newInstance(InvoicePaymentInteractor interactor, FinishCodeReceiver finishCodeReceiver, AnalyticsTracker analyticsTracker, InternalPaylibRouter router, PaymentStateCheckerWithRetries commonDeps, ErrorHandler errorHandler, PaylibLoggerFactory loggerFactory, CoroutineDispatchers dispatchers, PaymentMethodSelector selector, NativeConfig config, LauncherStateHolder launcherStateHolder) {
        // Direct construction for callers that already hold all eleven dependencies, bypassing the
        // providers; the view model receives them in exactly this order.
        return new WebPaymentViewModel(interactor, finishCodeReceiver, analyticsTracker, router, commonDeps, errorHandler, loggerFactory, dispatchers, selector, config, launcherStateHolder);
    }
}
