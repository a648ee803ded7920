/*
 * Supplies InvoiceFlow instances. get() resolves the root container, common dependencies and
 * logger factory providers and hands them to newInstance, which calls the InvoiceFlow constructor.
 * create wraps the providers into a factory without resolving them, and every get() call builds a
 * separate InvoiceFlow.
 */
package com.obvator.paylib.paylibnative.ui.screens.invoice;

import com.obvator.paylib.paylibnative.ui.common.CommonDependencies;
import com.obvator.paylib.paylibnative.ui.rootcontainer.internaldi.BaseRootContainer;
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory;

import javax.inject.Provider;

import unnamed.Factory;

public final class InvoiceFactory implements Factory<InvoiceFlow> {
    public final Provider<BaseRootContainer> internalDi;
    public final Provider<CommonDependencies> common;
    public final Provider<PaylibLoggerFactory> loggerFactory;

    public InvoiceFactory(
            Provider<BaseRootContainer> internalDi,
            Provider<CommonDependencies> common,
            Provider<PaylibLoggerFactory> loggerFactory) {
        this.internalDi = internalDi;
        this.common = common;
        this.loggerFactory = loggerFactory;
    }

    @Override
    public InvoiceFlow get() {
        // Providers are read in parameter order on each call. Nothing is cached, so repeated calls
        // give distinct objects built from whatever the providers return at that moment.
        return newInstance(this.internalDi.get(), this.common.get(), this.loggerFactory.get());
    }

    public static InvoiceFactory create(
            Provider<BaseRootContainer> internalDi,
            Provider<CommonDependencies> common,
            Provider<PaylibLoggerFactory> loggerFactory) {
        return new InvoiceFactory(internalDi, common, loggerFactory);
    }

    public static InvoiceFlow newInstance(
            BaseRootContainer internalDi, CommonDependencies common, PaylibLoggerFactory loggerFactory) {
        return new InvoiceFlow(internalDi, common, loggerFactory);
    }
}
