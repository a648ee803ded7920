/*
 * Builds PaymentSuccessViewModel instances from eight injected providers. Construction and create
 * only store the providers, and get() resolves each one at call time and forwards the values to
 * newInstance, the one place that calls the view model constructor. The argument order here is
 * analytics, dispatchers, invoiceHolder, finishCodeReceiver, router, config, analyticsEvents,
 * launcher. That puts config before analyticsEvents, unlike PaymentErrorViewModelFactory, so
 * argument lists cannot be copied unchanged between the two.
 */
package com.obvator.paylib.paylibnative.ui.screens.paymentsuccess;

import com.obvator.paylib.paylibdomain.api.invoice.InvoiceHolder;
import com.obvator.paylib.paylibnative.ui.analytics.PaymentMethodSource;
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsTracker;
import com.obvator.paylib.paylibnative.ui.config.NativeConfig;
import com.obvator.paylib.paylibnative.ui.launcher.domain.FinishCodeReceiver;
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherStateHolder;
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter;
import com.obvator.paylib.paylibplatform.api.coroutines.CoroutineDispatchers;

import javax.inject.Provider;

import unnamed.Factory;

public final class PaymentSuccessViewModelFactory implements Factory<PaymentSuccessViewModel> {
    /**
     * Stored as providers so each dependency is looked up only when a view model is built, not
     * when the factory is created.
     */
    public final Provider<AnalyticsTracker> analytics;
    public final Provider<CoroutineDispatchers> dispatchers;
    public final Provider<InvoiceHolder> invoiceHolder;
    public final Provider<FinishCodeReceiver> finishCodeReceiver;
    public final Provider<InternalPaylibRouter> router;
    public final Provider<NativeConfig> config;
    public final Provider<PaymentMethodSource> analyticsEvents;
    public final Provider<LauncherStateHolder> launcher;

    public PaymentSuccessViewModelFactory(Provider<AnalyticsTracker> analytics,
                                          Provider<CoroutineDispatchers> dispatchers,
                                          Provider<InvoiceHolder> invoiceHolder,
                                          Provider<FinishCodeReceiver> finishCodeReceiver,
                                          Provider<InternalPaylibRouter> router,
                                          Provider<NativeConfig> config,
                                          Provider<PaymentMethodSource> analyticsEvents,
                                          Provider<LauncherStateHolder> launcher) {
        this.analytics = analytics;
        this.dispatchers = dispatchers;
        this.invoiceHolder = invoiceHolder;
        this.finishCodeReceiver = finishCodeReceiver;
        this.router = router;
        this.config = config;
        this.analyticsEvents = analyticsEvents;
        this.launcher = launcher;
    }

    @Override
    public PaymentSuccessViewModel get() {
        // Every call queries all eight providers again, left to right in argument order. If one
        // throws, the remaining ones are not queried and no view model is created. Whether two
        // view models share, for example, the same InvoiceHolder depends on that provider's
        // scoping.
        return newInstance(analytics.get(), dispatchers.get(), invoiceHolder.get(), finishCodeReceiver.get(), router.get(), config.get(), analyticsEvents.get(), launcher.get());
    }

    public static PaymentSuccessViewModelFactory create(Provider<AnalyticsTracker> analytics,
                                                        Provider<CoroutineDispatchers> dispatchers,
                                                        Provider<InvoiceHolder> invoiceHolder,
                                                        Provider<FinishCodeReceiver> finishCodeReceiver,
                                                        Provider<InternalPaylibRouter> router,
                                                        Provider<NativeConfig> config,
                                                        Provider<PaymentMethodSource> analyticsEvents,
                                                        Provider<LauncherStateHolder> launcher
    ) {
        // Static equivalent of the constructor, taking the providers in the same order.
        return new PaymentSuccessViewModelFactory(analytics, dispatchers, invoiceHolder, finishCodeReceiver, router, config, analyticsEvents, launcher);
    }

    public static PaymentSuccessViewModel newInstance(AnalyticsTracker analytics,
                                                      CoroutineDispatchers dispatchers,
                                                      InvoiceHolder invoiceHolder,
                                                      FinishCodeReceiver finishCodeReceiver,
                                                      InternalPaylibRouter router,
                                                      NativeConfig config,
                                                      PaymentMethodSource analyticsEvents,
                                                      LauncherStateHolder launcher
    ) {
        // For callers that already hold resolved dependencies, so no provider is involved here.
        return new PaymentSuccessViewModel(analytics, dispatchers, invoiceHolder, finishCodeReceiver, router, config, analyticsEvents, launcher);
    }
}
