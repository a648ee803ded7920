/*
 * Supplies InvoiceDetailsReducerImpl instances for dependency injection, taking the NativeConfig
 * from a provider when asked.
 */
package com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects;

import javax.inject.Provider;

import com.obvator.paylib.paylibnative.ui.config.NativeConfig;

import unnamed.Factory;

public final class InvoiceDetailsReducerImpl_Factory implements Factory {
    public final Provider configProvider;

    public InvoiceDetailsReducerImpl_Factory(Provider provider) {
        this.configProvider = provider;
    }

    public static InvoiceDetailsReducerImpl_Factory create(Provider provider) {
        return new InvoiceDetailsReducerImpl_Factory(provider);
    }

    public static InvoiceDetailsReducerImpl newInstance(NativeConfig nativeConfig) {
        return new InvoiceDetailsReducerImpl(nativeConfig);
    }

    @Override
    public InvoiceDetailsReducerImpl get() {
        // Resolves the provider on every call, so each get builds a new reducer whose base state
        // reflects the config returned at that moment.
        return newInstance((NativeConfig) this.configProvider.get());
    }
}
