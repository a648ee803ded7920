/*
 * Builds PaymentErrorViewModel instances from six injected providers. The constructor and create
 * only store the providers, and no dependency is resolved until get() runs. get() pulls one value
 * from each provider and hands them to newInstance. newInstance is the one place that calls the
 * view model constructor, so get() and any caller that already holds resolved dependencies share
 * the same argument order: analytics, finishCodeReceiver, router, analyticsEvents, config,
 * launcher. The fields are final and set once, so one factory can serve any number of get() calls.
 */
package com.obvator.paylib.paylibnative.ui.screens.paymenterror;

import com.obvator.paylib.paylibnative.ui.analytics.PaymentMethodSource;
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsTracker;
import com.obvator.paylib.paylibnative.ui.config.NativeConfig;
import com.obvator.paylib.paylibnative.ui.launcher.domain.FinishCodeReceiver;
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherStateHolder;
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter;

import javax.inject.Provider;

import unnamed.Factory;

public final class PaymentErrorViewModelFactory implements Factory<PaymentErrorViewModel> {
    /**
     * Stored as providers rather than values, so each dependency is looked up only when a view
     * model is built, not when the factory is created.
     */
    public final Provider<AnalyticsTracker> analytics;
    public final Provider<FinishCodeReceiver> finishCodeReceiver;
    public final Provider<InternalPaylibRouter> router;
    public final Provider<PaymentMethodSource> analyticsEvents;
    public final Provider<NativeConfig> config;
    public final Provider<LauncherStateHolder> launcher;

    public PaymentErrorViewModelFactory(Provider<AnalyticsTracker> analytics,
                                        Provider<FinishCodeReceiver> finishCodeReceiver,
                                        Provider<InternalPaylibRouter> router,
                                        Provider<PaymentMethodSource> analyticsEvents,
                                        Provider<NativeConfig> config,
                                        Provider<LauncherStateHolder> launcher) {
        this.analytics = analytics;
        this.finishCodeReceiver = finishCodeReceiver;
        this.router = router;
        this.analyticsEvents = analyticsEvents;
        this.config = config;
        this.launcher = launcher;
    }

    @Override
    public PaymentErrorViewModel get() {
        // Every call queries all six providers again, so whether two view models share an instance
        // depends on how each provider is scoped. Arguments are evaluated left to right, so if one
        // provider throws, the later ones are not queried and no view model is created.
        return newInstance(analytics.get(), finishCodeReceiver.get(), router.get(), analyticsEvents.get(), config.get(), launcher.get());
    }

    public static PaymentErrorViewModelFactory create(Provider<AnalyticsTracker> analytics,
                                                      Provider<FinishCodeReceiver> finishCodeReceiver,
                                                      Provider<InternalPaylibRouter> router,
                                                      Provider<PaymentMethodSource> analyticsEvents,
                                                      Provider<NativeConfig> config,
                                                      Provider<LauncherStateHolder> launcher) {
        return new PaymentErrorViewModelFactory(analytics, finishCodeReceiver, router, analyticsEvents, config, launcher);
    }

    public static PaymentErrorViewModel newInstance(AnalyticsTracker analytics,
                                                    FinishCodeReceiver finishCodeReceiver,
                                                    InternalPaylibRouter router,
                                                    PaymentMethodSource analyticsEvents,
                                                    NativeConfig config,
                                                    LauncherStateHolder launcher) {
        return new PaymentErrorViewModel(analytics, finishCodeReceiver, router, analyticsEvents, config, launcher);
    }
}
