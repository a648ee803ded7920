/*
 * Supplies PaymentButtonMapper instances for dependency injection, getting the config and the
 * payment ways view model from two providers on each request.
 */
package com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects;

import javax.inject.Provider;

import com.obvator.paylib.paylibnative.ui.config.NativeConfig;
import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWaysViewModel;

import unnamed.Factory;

public final class PaymentButtonMapper_Factory implements Factory {
    public final Provider configProvider;
    public final Provider paymentWaysProvider;

    public PaymentButtonMapper_Factory(Provider provider, Provider provider2) {
        this.configProvider = provider;
        this.paymentWaysProvider = provider2;
    }

    /**
     * Argument order matters: the first provider must yield NativeConfig and the second
     * PaymentWaysViewModel, or the casts in get throw ClassCastException.
     */
    public static PaymentButtonMapper_Factory create(Provider provider, Provider provider2) {
        return new PaymentButtonMapper_Factory(provider, provider2);
    }

    public static PaymentButtonMapper newInstance(NativeConfig nativeConfig, PaymentWaysViewModel paymentWaysViewModel) {
        return new PaymentButtonMapper(nativeConfig, paymentWaysViewModel);
    }

    @Override
    public PaymentButtonMapper get() {
        // Each call builds a new mapper from whatever the two providers return at that moment.
        return newInstance((NativeConfig) this.configProvider.get(), (PaymentWaysViewModel) this.paymentWaysProvider.get());
    }
}
