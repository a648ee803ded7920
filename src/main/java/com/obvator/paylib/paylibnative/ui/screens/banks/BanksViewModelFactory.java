/*
 * Creates BanksViewModel instances from eight dependencies, each reached through its own injection
 * provider: analytics tracker, native config, Android context, banks and SBP interactors, finish
 * code receiver, internal router and logger factory. get() resolves all eight providers at call
 * time and forwards them to newInstance in the constructor's parameter order. Every call therefore
 * produces a new view model bound to whatever the providers return then. create wraps the
 * constructor for wiring code, and newInstance builds a view model from ready values without
 * providers.
 */
package com.obvator.paylib.paylibnative.ui.screens.banks;

import android.content.Context;

import com.obvator.paylib.paylibdomain.api.sbp.interactors.BanksInteractor;
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory;
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsTracker;
import com.obvator.paylib.paylibnative.ui.config.NativeConfig;
import com.obvator.paylib.paylibnative.ui.core.interactors.sbp.SbpInteractor;
import com.obvator.paylib.paylibnative.ui.launcher.domain.FinishCodeReceiver;
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter;

import javax.inject.Provider;

import unnamed.Factory;

public final class BanksViewModelFactory implements Factory {

    public BanksViewModelFactory(
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<NativeConfig> configProvider,
            Provider<Context> contextProvider,
            Provider<BanksInteractor> banksInteractorProvider,
            Provider<SbpInteractor> sbpInteractorProvider,
            Provider<FinishCodeReceiver> finishCodeReceiverProvider,
            Provider<InternalPaylibRouter> routerProvider,
            Provider<PaylibLoggerFactory> loggerFactoryProvider
    ) {
        // Providers are stored but not called here, so no dependency is created until get() runs.
        this.analyticsProvider = analyticsProvider;
        this.configProvider = configProvider;
        this.contextProvider = contextProvider;
        this.banksInteractorProvider = banksInteractorProvider;
        this.sbpInteractorProvider = sbpInteractorProvider;
        this.finishCodeReceiverProvider = finishCodeReceiverProvider;
        this.routerProvider = routerProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }

    public final Provider<AnalyticsTracker> analyticsProvider;

    public final Provider<NativeConfig> configProvider;

    public final Provider<Context> contextProvider;

    public final Provider<BanksInteractor> banksInteractorProvider;

    public final Provider<SbpInteractor> sbpInteractorProvider;

    public final Provider<FinishCodeReceiver> finishCodeReceiverProvider;

    public final Provider<InternalPaylibRouter> routerProvider;

    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    @Override
    public BanksViewModel get() {
        // Arguments are evaluated left to right, so providers are queried from analytics down to
        // the logger factory; a provider that throws stops the call before the view model is
        // built.
        return newInstance(
                analyticsProvider.get(),
                configProvider.get(),
                contextProvider.get(),
                banksInteractorProvider.get(),
                sbpInteractorProvider.get(),
                finishCodeReceiverProvider.get(),
                routerProvider.get(),
                loggerFactoryProvider.get()
        );
    }

    public static BanksViewModelFactory create(
            Provider<AnalyticsTracker> analyticsProvider,
            Provider<NativeConfig> configProvider,
            Provider<Context> contextProvider,
            Provider<BanksInteractor> banksInteractorProvider,
            Provider<SbpInteractor> sbpInteractorProvider,
            Provider<FinishCodeReceiver> finishCodeReceiverProvider,
            Provider<InternalPaylibRouter> routerProvider,
            Provider<PaylibLoggerFactory> loggerFactoryProvider
    ) {
        // Static equivalent of the constructor, taking the providers in the same order.
        return new BanksViewModelFactory(
                analyticsProvider,
                configProvider,
                contextProvider,
                banksInteractorProvider,
                sbpInteractorProvider,
                finishCodeReceiverProvider,
                routerProvider,
                loggerFactoryProvider
        );
    }

    public static BanksViewModel newInstance(
            AnalyticsTracker analytics,
            NativeConfig config,
            Context context,
            BanksInteractor banksInteractor,
            SbpInteractor sbpInteractor,
            FinishCodeReceiver finishCodeReceiver,
            InternalPaylibRouter router,
            PaylibLoggerFactory loggerFactory
    ) {
        // Arguments reach the BanksViewModel constructor in the order they arrive, with no checks
        // or defaults added here.
        return new BanksViewModel(
                analytics,
                config,
                context,
                banksInteractor,
                sbpInteractor,
                finishCodeReceiver,
                router,
                loggerFactory
        );
    }

}
