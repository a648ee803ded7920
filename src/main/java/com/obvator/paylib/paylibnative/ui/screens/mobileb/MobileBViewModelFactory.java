/*
 * Produces MobileBViewModel instances from five injected providers: the finish-code receiver, the
 * MobileB payments interactor, the router, the analytics tracker and the native config. get()
 * resolves each provider and hands the values to newInstance, which calls the view-model
 * constructor in the same order. create() is the static way to build this factory, and newInstance
 * serves callers that already hold resolved values.
 */
package com.obvator.paylib.paylibnative.ui.screens.mobileb;

import com.obvator.paylib.paylibdomain.api.mobileb.interactors.MobileBPaymentsInteractor;
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsTracker;
import com.obvator.paylib.paylibnative.ui.config.NativeConfig;
import com.obvator.paylib.paylibnative.ui.launcher.domain.FinishCodeReceiver;
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter;

import javax.inject.Provider;

import unnamed.Factory;

public final class MobileBViewModelFactory implements Factory<MobileBViewModel> {
    public final Provider<FinishCodeReceiver> finishCodeReceiverProvider;
    public final Provider<MobileBPaymentsInteractor> paymentsInteractorProvider;
    public final Provider<InternalPaylibRouter> routerProvider;
    public final Provider<AnalyticsTracker> analyticsTrackerProvider;
    public final Provider<NativeConfig> nativeConfigProvider;

    public MobileBViewModelFactory(Provider<FinishCodeReceiver> provider, Provider<MobileBPaymentsInteractor> provider2, Provider<InternalPaylibRouter> provider3, Provider<AnalyticsTracker> provider4, Provider<NativeConfig> provider5) {
        this.finishCodeReceiverProvider = provider;
        this.paymentsInteractorProvider = provider2;
        this.routerProvider = provider3;
        this.analyticsTrackerProvider = provider4;
        this.nativeConfigProvider = provider5;
    }

    @Override
    public MobileBViewModel get() {
        // The order here starts with the finish-code receiver rather than the router and must stay
        // aligned with newInstance's parameters; a new view model is built on every call.
        return newInstance(finishCodeReceiverProvider.get(), paymentsInteractorProvider.get(), routerProvider.get(), analyticsTrackerProvider.get(), nativeConfigProvider.get());
    }

    public static MobileBViewModelFactory create(Provider<FinishCodeReceiver> provider, Provider<MobileBPaymentsInteractor> provider2, Provider<InternalPaylibRouter> provider3, Provider<AnalyticsTracker> provider4, Provider<NativeConfig> provider5) {
        return new MobileBViewModelFactory(provider, provider2, provider3, provider4, provider5);
    }

    /**
     * Adds no checks; the five values go straight to the constructor.
     */
    public static MobileBViewModel newInstance(FinishCodeReceiver finishCodeReceiver, MobileBPaymentsInteractor mobileBPaymentsInteractor, InternalPaylibRouter internalPaylibRouter, AnalyticsTracker analyticsTracker, NativeConfig nativeConfig) {
        return new MobileBViewModel(finishCodeReceiver, mobileBPaymentsInteractor, internalPaylibRouter, analyticsTracker, nativeConfig);
    }
}
