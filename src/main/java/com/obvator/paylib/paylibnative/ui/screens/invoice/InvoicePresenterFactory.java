/*
 * Builds InvoiceViewModel instances from twelve providers. They cover the invoice and cards
 * holders, finish-code receiving, analytics, routing, launcher state, logging, invoice-details
 * reduction, payment-button mapping, the payment-ways widget view model and its state, and the
 * save-card screen. get() resolves all twelve and passes the results to newInstance, which calls
 * the InvoiceViewModel constructor in the same order. create stores the providers untouched, so
 * nothing is resolved until get() runs.
 */
package com.obvator.paylib.paylibnative.ui.screens.invoice;

import com.obvator.paylib.paylibdomain.api.cards.CardsHolder;
import com.obvator.paylib.paylibdomain.api.invoice.InvoiceHolder;
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory;
import com.obvator.paylib.paylibnative.ui.analytics.AnalyticsTracker;
import com.obvator.paylib.paylibnative.ui.domain.savecardscreen.SaveCardScreen;
import com.obvator.paylib.paylibnative.ui.launcher.domain.FinishCodeReceiver;
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherStateHolder;
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter;
import com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects.InvoiceDetailsReducer;
import com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects.PaymentButtonMapper;
import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWaysState;
import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWaysViewModel;

import javax.inject.Provider;

import unnamed.Factory;

/**
 * Each get() yields a new InvoiceViewModel; whether it shares the payment-ways view model or state
 * with other screens depends on how those providers are bound.
 */
public final class InvoicePresenterFactory implements Factory<InvoiceViewModel> {
    public final Provider<InvoiceHolder> invoiceHolder;
    public final Provider<FinishCodeReceiver> finishCodeReceiver;
    public final Provider<AnalyticsTracker> analytics;
    public final Provider<InternalPaylibRouter> router;
    public final Provider<LauncherStateHolder> launcherDomain;
    public final Provider<PaylibLoggerFactory> loggerFactory;
    public final Provider<InvoiceDetailsReducer> invoiceDetailsReducer;
    public final Provider<PaymentButtonMapper> paymentButtonMapper;
    /**
     * The payment-ways widget is injected twice, once as a view model and once as its state. They
     * are passed side by side, view model ninth and state tenth.
     */
    public final Provider<PaymentWaysViewModel> paymentWaysViewModel;
    public final Provider<PaymentWaysState> paymentWaysState;
    public final Provider<CardsHolder> cardsHolder;
    public final Provider<SaveCardScreen> saveCardScreen;

    /**
     * Only assigns fields and never calls a provider, so building the factory creates none of the
     * dependencies.
     */
    public InvoicePresenterFactory(Provider<InvoiceHolder> invoiceHolder,
            Provider<FinishCodeReceiver> finishCodeReceiver, Provider<AnalyticsTracker> analytics,
            Provider<InternalPaylibRouter> router, Provider<LauncherStateHolder> launcherDomain,
            Provider<PaylibLoggerFactory> loggerFactory, Provider<InvoiceDetailsReducer> invoiceDetailsReducer,
            Provider<PaymentButtonMapper> paymentButtonMapper, Provider<PaymentWaysViewModel> paymentWaysViewModel,
            Provider<PaymentWaysState> paymentWaysState, Provider<CardsHolder> cardsHolder,
            Provider<SaveCardScreen> saveCardScreen) {
        this.invoiceHolder = invoiceHolder;
        this.finishCodeReceiver = finishCodeReceiver;
        this.analytics = analytics;
        this.router = router;
        this.launcherDomain = launcherDomain;
        this.loggerFactory = loggerFactory;
        this.invoiceDetailsReducer = invoiceDetailsReducer;
        this.paymentButtonMapper = paymentButtonMapper;
        this.paymentWaysViewModel = paymentWaysViewModel;
        this.paymentWaysState = paymentWaysState;
        this.cardsHolder = cardsHolder;
        this.saveCardScreen = saveCardScreen;
    }

    @Override
    public InvoiceViewModel get() {
        // get() calls follow the parameter list, invoiceHolder first and saveCardScreen last. An
        // exception from one provider leaves the earlier ones already resolved and builds no view
        // model.
        return newInstance(this.invoiceHolder.get(), this.finishCodeReceiver.get(), this.analytics.get(),
                this.router.get(), this.launcherDomain.get(), this.loggerFactory.get(), this.invoiceDetailsReducer.get(),
                this.paymentButtonMapper.get(), this.paymentWaysViewModel.get(), this.paymentWaysState.get(),
                this.cardsHolder.get(), this.saveCardScreen.get());
    }

    public static InvoicePresenterFactory create(Provider<InvoiceHolder> invoiceHolder,
            Provider<FinishCodeReceiver> finishCodeReceiver, Provider<AnalyticsTracker> analytics,
            Provider<InternalPaylibRouter> router, Provider<LauncherStateHolder> launcherDomain,
            Provider<PaylibLoggerFactory> loggerFactory, Provider<InvoiceDetailsReducer> invoiceDetailsReducer,
            Provider<PaymentButtonMapper> paymentButtonMapper, Provider<PaymentWaysViewModel> paymentWaysViewModel,
            Provider<PaymentWaysState> paymentWaysState, Provider<CardsHolder> cardsHolder,
            Provider<SaveCardScreen> saveCardScreen) {
        return new InvoicePresenterFactory(invoiceHolder, finishCodeReceiver, analytics, router, launcherDomain,
                loggerFactory, invoiceDetailsReducer, paymentButtonMapper, paymentWaysViewModel, paymentWaysState,
                cardsHolder, saveCardScreen);
    }

    /**
     * All twelve parameter types differ, so an argument moved to the wrong position in the call
     * from get() fails to compile instead of passing the wrong dependency.
     */
    public static InvoiceViewModel newInstance(InvoiceHolder invoiceHolder, FinishCodeReceiver finishCodeReceiver,
            AnalyticsTracker analytics, InternalPaylibRouter router, LauncherStateHolder launcherDomain,
            PaylibLoggerFactory loggerFactory, InvoiceDetailsReducer invoiceDetailsReducer,
            PaymentButtonMapper paymentButtonMapper, PaymentWaysViewModel paymentWaysViewModel,
            PaymentWaysState paymentWaysState, CardsHolder cardsHolder, SaveCardScreen saveCardScreen) {
        // Passes the arguments straight through in the same order with no checks, so a null result
        // from a provider reaches the InvoiceViewModel constructor unchanged.
        return new InvoiceViewModel(invoiceHolder, finishCodeReceiver, analytics, router, launcherDomain,
                loggerFactory, invoiceDetailsReducer, paymentButtonMapper, paymentWaysViewModel, paymentWaysState,
                cardsHolder, saveCardScreen);
    }
}
