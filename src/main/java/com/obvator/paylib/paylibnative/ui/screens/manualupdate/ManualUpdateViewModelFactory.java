/*
 * Supplies ManualUpdateViewModel instances for dependency injection. The six provider fields hold
 * the router, invoice holder, native config, finish-code receiver, payment-ways view model and
 * logger factory. get() resolves all six in that order and passes them to newInstance, which
 * forwards them unchanged to the view-model constructor. create() builds the factory from the same
 * six providers, and newInstance can be called directly when the values are already resolved.
 */
package com.obvator.paylib.paylibnative.ui.screens.manualupdate;

import com.obvator.paylib.paylibdomain.api.invoice.InvoiceHolder;
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory;
import com.obvator.paylib.paylibnative.ui.config.NativeConfig;
import com.obvator.paylib.paylibnative.ui.launcher.domain.FinishCodeReceiver;
import com.obvator.paylib.paylibnative.ui.routing.InternalPaylibRouter;
import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWaysViewModel;

import javax.inject.Provider;

import unnamed.Factory;

public final class ManualUpdateViewModelFactory implements Factory<ManualUpdateViewModel> {
    public final Provider<InternalPaylibRouter> routerProvider;
    public final Provider<InvoiceHolder> invoiceHolderProvider;
    public final Provider<NativeConfig> nativeConfigProvider;
    public final Provider<FinishCodeReceiver> finishCodeReceiverProvider;
    public final Provider<PaymentWaysViewModel> paymentWaysViewModelProvider;
    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    public ManualUpdateViewModelFactory(Provider<InternalPaylibRouter> provider, Provider<InvoiceHolder> provider2, Provider<NativeConfig> provider3, Provider<FinishCodeReceiver> provider4, Provider<PaymentWaysViewModel> provider5, Provider<PaylibLoggerFactory> provider6) {
        this.routerProvider = provider;
        this.invoiceHolderProvider = provider2;
        this.nativeConfigProvider = provider3;
        this.finishCodeReceiverProvider = provider4;
        this.paymentWaysViewModelProvider = provider5;
        this.loggerFactoryProvider = provider6;
    }

    @Override
    public ManualUpdateViewModel get() {
        // Providers are resolved on every call, so each get() yields a new view model; the
        // argument order must follow newInstance's signature, router first and logger factory
        // last.
        return newInstance(routerProvider.get(), invoiceHolderProvider.get(), nativeConfigProvider.get(), finishCodeReceiverProvider.get(), paymentWaysViewModelProvider.get(), loggerFactoryProvider.get());
    }

    public static ManualUpdateViewModelFactory create(Provider<InternalPaylibRouter> provider, Provider<InvoiceHolder> provider2, Provider<NativeConfig> provider3, Provider<FinishCodeReceiver> provider4, Provider<PaymentWaysViewModel> provider5, Provider<PaylibLoggerFactory> provider6) {
        return new ManualUpdateViewModelFactory(provider, provider2, provider3, provider4, provider5, provider6);
    }

    /**
     * Adds no checks of its own and passes each argument straight to the ManualUpdateViewModel
     * constructor in the same order.
     */
    public static ManualUpdateViewModel newInstance(InternalPaylibRouter internalPaylibRouter, InvoiceHolder invoiceHolder, NativeConfig nativeConfig, FinishCodeReceiver finishCodeReceiver, PaymentWaysViewModel paymentWaysViewModel, PaylibLoggerFactory paylibLoggerFactory) {
        return new ManualUpdateViewModel(internalPaylibRouter, invoiceHolder, nativeConfig, finishCodeReceiver, paymentWaysViewModel, paylibLoggerFactory);
    }
}
