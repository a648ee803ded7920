/*
 * Builds CardSavingController instances from three injected providers. get() pulls a router, an
 * analytics tracker and a native config from their providers and hands them to newInstance, which
 * calls the controller constructor. create only wraps the providers into a factory without
 * resolving them, so no dependency is fetched until get() runs.
 */
package com.obvator.paylib.paylibnative.ui.screens.cardsaving;

import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsTracker;
import com.obvator.paylib.paylibnative.ui.config.NativeConfig;
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter;

import javax.inject.Provider;

import unnamed.Factory;

public final class CardSavingControllerFactory implements Factory<CardSavingController> {
    public final Provider<InternalPaylibRouter> router;
    public final Provider<AnalyticsTracker> analytics;
    public final Provider<NativeConfig> config;

    public CardSavingControllerFactory(Provider<InternalPaylibRouter> router,
            Provider<AnalyticsTracker> analytics, Provider<NativeConfig> config) {
        this.router = router;
        this.analytics = analytics;
        this.config = config;
    }

    @Override
    public CardSavingController get() {
        // Each call resolves all three providers again, in the order router, analytics, config,
        // and returns a new controller. Whether controllers share dependencies is decided by the
        // providers, not here.
        return newInstance(this.router.get(), this.analytics.get(), this.config.get());
    }

    public static CardSavingControllerFactory create(Provider<InternalPaylibRouter> router,
            Provider<AnalyticsTracker> analytics, Provider<NativeConfig> config) {
        return new CardSavingControllerFactory(router, analytics, config);
    }

    public static CardSavingController newInstance(InternalPaylibRouter router, AnalyticsTracker analytics,
            NativeConfig config) {
        return new CardSavingController(router, analytics, config);
    }
}
