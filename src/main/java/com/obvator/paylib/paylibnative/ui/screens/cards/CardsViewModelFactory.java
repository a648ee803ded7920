/*
 * Dependency-injection provider that assembles a CardsViewModel from ten injected dependencies.
 * create and the constructor only store the providers, and nothing is resolved yet. Each get call
 * resolves every provider and hands the results to newInstance, which passes them to the
 * CardsViewModel constructor in that same order. The factory holds no other state, so any scoping
 * of the dependencies is decided by the providers it is given.
 */
package com.obvator.paylib.paylibnative.ui.screens.cards;

import com.obvator.paylib.paylibdomain.api.cards.CardsHolder;
import com.obvator.paylib.paylibdomain.api.invoice.InvoiceHolder;
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsTracker;
import com.obvator.paylib.paylibnative.ui.config.NativeConfig;
import com.obvator.paylib.paylibnative.ui.domain.savecardscreen.SaveCardFlow;
import com.obvator.paylib.paylibnative.ui.launcher.domain.FinishCodeReceiver;
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter;
import com.obvator.paylib.paylibnative.ui.widgets.card.viewobjects.CardViewObjects;
import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWaysViewModel;
import com.obvator.paylib.paylibnative.ui.widgets.sbolpay.SbolPayViewModel;

import javax.inject.Provider;

import unnamed.cf2;

public final class CardsViewModelFactory implements cf2 {
    public final Provider<AnalyticsTracker> analyticsProvider;
    public final Provider<CardViewObjects> cardViewObjectProvider;
    public final Provider<CardsHolder> cardsHolderProvider;
    public final Provider<NativeConfig> configProvider;
    public final Provider<FinishCodeReceiver> finishCodeReceiverProvider;
    public final Provider<InvoiceHolder> invoiceHolderProvider;
    public final Provider<PaymentWaysViewModel> paymentWaysProvider;
    public final Provider<SaveCardFlow> saveCardProvider;
    public final Provider<SbolPayViewModel> sbolPayProvider;
    public final Provider<InternalPaylibRouter> routerProvider;

    /**
     * Parameters are positional and ordered as the CardsViewModel constructor expects, not as the
     * fields are declared; swapping two providers of the same type would compile but wire the
     * wrong instance.
     */
    public CardsViewModelFactory(Provider<FinishCodeReceiver> provider, Provider<InvoiceHolder> provider2, Provider<InternalPaylibRouter> provider3, Provider<SbolPayViewModel> provider4, Provider<NativeConfig> provider5, Provider<CardViewObjects> provider6, Provider<AnalyticsTracker> provider7, Provider<PaymentWaysViewModel> provider8, Provider<CardsHolder> provider9, Provider<SaveCardFlow> provider10) {
        this.finishCodeReceiverProvider = provider;
        this.invoiceHolderProvider = provider2;
        this.routerProvider = provider3;
        this.sbolPayProvider = provider4;
        this.configProvider = provider5;
        this.cardViewObjectProvider = provider6;
        this.analyticsProvider = provider7;
        this.paymentWaysProvider = provider8;
        this.cardsHolderProvider = provider9;
        this.saveCardProvider = provider10;
    }

    /**
     * Static entry point for generated wiring; it does the same as the constructor and resolves
     * nothing.
     */
    public static CardsViewModelFactory create(Provider<FinishCodeReceiver> provider, Provider<InvoiceHolder> provider2, Provider<InternalPaylibRouter> provider3, Provider<SbolPayViewModel> provider4, Provider<NativeConfig> provider5, Provider<CardViewObjects> provider6, Provider<AnalyticsTracker> provider7, Provider<PaymentWaysViewModel> provider8, Provider<CardsHolder> provider9, Provider<SaveCardFlow> provider10) {
        return new CardsViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8, provider9, provider10);
    }

    /**
     * Argument order must match the CardsViewModel constructor exactly, since every value is
     * forwarded by position.
     */
    public static CardsViewModel newInstance(FinishCodeReceiver finishCodeReceiver, InvoiceHolder invoiceHolder, InternalPaylibRouter internalPaylibRouter, SbolPayViewModel sbolPayViewModel, NativeConfig nativeConfig, CardViewObjects cardViewObjects, AnalyticsTracker analyticsTracker, PaymentWaysViewModel paymentWaysViewModel, CardsHolder cardsHolder, SaveCardFlow saveCardFlow) {
        return new CardsViewModel(finishCodeReceiver, invoiceHolder, internalPaylibRouter, sbolPayViewModel, nativeConfig, cardViewObjects, analyticsTracker, paymentWaysViewModel, cardsHolder, saveCardFlow);
    }

    @Override
    public CardsViewModel get() {
        // Every call resolves all ten providers and builds a new view model. Whether those
        // dependencies are shared or new depends on the providers' own scopes.
        return newInstance(this.finishCodeReceiverProvider.get(), this.invoiceHolderProvider.get(), this.routerProvider.get(), this.sbolPayProvider.get(), this.configProvider.get(), this.cardViewObjectProvider.get(), this.analyticsProvider.get(), this.paymentWaysProvider.get(), this.cardsHolderProvider.get(), this.saveCardProvider.get());
    }
}
