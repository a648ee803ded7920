/*
 * Builds DeeplinkResultPresenter instances from nine providers. They cover analytics, the invoice
 * holder, routing, launcher state and its holder, payment-state checking with retries, error
 * handling, native config and logging. get() resolves every provider and passes the results to
 * newInstance, which calls the presenter constructor in the same parameter order. create stores
 * providers without resolving them.
 */
package com.obvator.paylib.paylibnative.ui.screens.deeplinkresult;

import com.obvator.paylib.paylibdomain.api.invoice.InvoiceHolder;
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory;
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsTracker;
import com.obvator.paylib.paylibnative.ui.common.PaymentStateCheckerWithRetries;
import com.obvator.paylib.paylibnative.ui.common.error.ErrorHandler;
import com.obvator.paylib.paylibnative.ui.config.NativeConfig;
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherState;
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherStateHolder;
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter;

import javax.inject.Provider;

import unnamed.Factory;

/**
 * Each call to get() builds a new presenter; any sharing of the underlying objects between
 * presenters is decided by the providers, not here.
 */
public final class DeeplinkResultPresenterFactory implements Factory<DeeplinkResultPresenter> {
    public final Provider<AnalyticsTracker> analytics;
    public final Provider<InvoiceHolder> invoiceHolder;
    public final Provider<InternalPaylibRouter> router;
    /**
     * Two launcher-related dependencies are passed separately: this holder goes fourth and the
     * LauncherState provider eighth, so keep them apart when editing the argument lists.
     */
    public final Provider<LauncherStateHolder> launcherDomain;
    public final Provider<PaymentStateCheckerWithRetries> commonHelper;
    public final Provider<ErrorHandler> errorHandler;
    public final Provider<NativeConfig> config;
    public final Provider<LauncherState> launcherState;
    public final Provider<PaylibLoggerFactory> loggerFactory;

    /**
     * The constructor only stores providers and never calls get() on them, so building the factory
     * creates none of the dependencies.
     */
    public DeeplinkResultPresenterFactory(
            Provider<AnalyticsTracker> analytics,
            Provider<InvoiceHolder> invoiceHolder,
            Provider<InternalPaylibRouter> router,
            Provider<LauncherStateHolder> launcherDomain,
            Provider<PaymentStateCheckerWithRetries> commonHelper,
            Provider<ErrorHandler> errorHandler,
            Provider<NativeConfig> config,
            Provider<LauncherState> launcherState,
            Provider<PaylibLoggerFactory> loggerFactory) {
        this.analytics = analytics;
        this.invoiceHolder = invoiceHolder;
        this.router = router;
        this.launcherDomain = launcherDomain;
        this.commonHelper = commonHelper;
        this.errorHandler = errorHandler;
        this.config = config;
        this.launcherState = launcherState;
        this.loggerFactory = loggerFactory;
    }

    @Override
    public DeeplinkResultPresenter get() {
        // Resolution order follows the argument list, analytics first and loggerFactory last. If
        // any provider throws, the ones before it have already been resolved and no presenter is
        // built.
        return newInstance(
                this.analytics.get(),
                this.invoiceHolder.get(),
                this.router.get(),
                this.launcherDomain.get(),
                this.commonHelper.get(),
                this.errorHandler.get(),
                this.config.get(),
                this.launcherState.get(),
                this.loggerFactory.get());
    }

    public static DeeplinkResultPresenterFactory create(
            Provider<AnalyticsTracker> analytics,
            Provider<InvoiceHolder> invoiceHolder,
            Provider<InternalPaylibRouter> router,
            Provider<LauncherStateHolder> launcherDomain,
            Provider<PaymentStateCheckerWithRetries> commonHelper,
            Provider<ErrorHandler> errorHandler,
            Provider<NativeConfig> config,
            Provider<LauncherState> launcherState,
            Provider<PaylibLoggerFactory> loggerFactory) {
        return new DeeplinkResultPresenterFactory(
                analytics,
                invoiceHolder,
                router,
                launcherDomain,
                commonHelper,
                errorHandler,
                config,
                launcherState,
                loggerFactory);
    }

    /**
     * All nine parameter types differ, so swapping two arguments in the call from get() is a
     * compile error rather than a silent mix-up.
     */
    public static DeeplinkResultPresenter newInstance(
            AnalyticsTracker analytics,
            InvoiceHolder invoiceHolder,
            InternalPaylibRouter router,
            LauncherStateHolder launcherDomain,
            PaymentStateCheckerWithRetries commonHelper,
            ErrorHandler errorHandler,
            NativeConfig config,
            LauncherState launcherState,
            PaylibLoggerFactory loggerFactory) {
        return new DeeplinkResultPresenter(
                analytics,
                invoiceHolder,
                router,
                launcherDomain,
                commonHelper,
                errorHandler,
                config,
                launcherState,
                loggerFactory);
    }
}
