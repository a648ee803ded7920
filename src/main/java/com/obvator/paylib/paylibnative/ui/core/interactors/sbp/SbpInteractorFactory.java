/*
 * Builds SbpInteractorImpl objects for dependency injection from six javax.inject providers: an
 * invoice payment interactor, a deeplink handler, a deeplink factory, a launcher state holder, a
 * logger factory and a payment method selector. create or the constructor stores the providers,
 * and each get() call pulls one value from every provider, casts it and hands it to newInstance.
 */
package com.obvator.paylib.paylibnative.ui.core.interactors.sbp;

import com.obvator.paylib.paylibdomain.api.deeplink.DeeplinkHandler;
import com.obvator.paylib.paylibdomain.api.deeplink.PaylibDeeplinkFactory;
import com.obvator.paylib.paylibdomain.api.invoice.InvoicePaymentInteractor;
import com.obvator.paylib.paylibdomain.api.payment.PaymentMethodSelector;
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory;
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherStateHolder;

import javax.inject.Provider;

import unnamed.Factory;

public final class SbpInteractorFactory implements Factory {

    public final Provider deeplinkFactoryProvider;

    public final Provider deeplinkHandlerProvider;

    public final Provider interactorProvider;

    public final Provider launcherProvider;

    public final Provider loggerFactoryProvider;

    public final Provider paymentMethodSelectorProvider;

    /**
     * Arguments bind by position, not by field order: 1 is the invoice interactor, 2 the deeplink
     * handler, 3 the deeplink factory, 4 the launcher state holder, 5 the logger factory and 6 the
     * payment method selector; swapping two only fails at the casts in get().
     */
    public SbpInteractorFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.interactorProvider = provider;
        this.deeplinkHandlerProvider = provider2;
        this.deeplinkFactoryProvider = provider3;
        this.launcherProvider = provider4;
        this.loggerFactoryProvider = provider5;
        this.paymentMethodSelectorProvider = provider6;
    }

    @Override
    public final SbpInteractorImpl get() {
        // Each call builds a new SbpInteractorImpl; whether its dependencies are shared depends on
        // what each provider returns.
        return newInstance((InvoicePaymentInteractor) this.interactorProvider.get(), (DeeplinkHandler) this.deeplinkHandlerProvider.get(), (PaylibDeeplinkFactory) this.deeplinkFactoryProvider.get(), (LauncherStateHolder) this.launcherProvider.get(), (PaylibLoggerFactory) this.loggerFactoryProvider.get(), (PaymentMethodSelector) this.paymentMethodSelectorProvider.get());
    }

    /**
     * Static entry point with the same positional order as the constructor.
     */
    public static SbpInteractorFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        return new SbpInteractorFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Lets callers that already hold the six dependencies skip the providers; the argument order
     * matches the SbpInteractorImpl constructor.
     */
    public static SbpInteractorImpl newInstance(InvoicePaymentInteractor invoicePaymentInteractor, DeeplinkHandler deeplinkHandler, PaylibDeeplinkFactory paylibDeeplinkFactory, LauncherStateHolder launcherStateHolder, PaylibLoggerFactory paylibLoggerFactory, PaymentMethodSelector paymentMethodSelector) {
        return new SbpInteractorImpl(invoicePaymentInteractor, deeplinkHandler, paylibDeeplinkFactory, launcherStateHolder, paylibLoggerFactory, paymentMethodSelector);
    }
}
