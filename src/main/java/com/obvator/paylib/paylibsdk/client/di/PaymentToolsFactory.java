/*
 * Builds PaylibPaymentTools from the payment dependencies together with network, logging and
 * platform tools. get reads the four providers on each call and hands their values, with the
 * ToolsModule, to providePaymentTools. That method calls createPaymentTools and passes the result
 * through Preconditions.checkNotNullFromProvides. In the graph set up by PaylibSdkComponentImpl,
 * its output is an input of both the domain and native tools.
 */
package com.obvator.paylib.paylibsdk.client.di;

import com.obvator.paylib.payliblogging.api.di.PaylibLoggingTools;
import com.obvator.paylib.paylibnetwork.api.di.PaylibNetworkTools;
import com.obvator.paylib.paylibpayment.api.di.PaylibPaymentTools;
import com.obvator.paylib.paylibpayment.impl.di.PaylibPaymentDependencies;
import com.obvator.paylib.paylibplatform.api.di.PaylibPlatformTools;

import javax.inject.Provider;

import unnamed.Factory;
import unnamed.Preconditions;

public final class PaymentToolsFactory implements Factory<PaylibPaymentTools> {
    public final Provider<PaylibLoggingTools> loggingToolsProvider;
    public final Provider<PaylibNetworkTools> networkToolsProvider;
    public final Provider<PaylibPaymentDependencies> paymentDependenciesProvider;
    public final Provider<PaylibPlatformTools> platformToolsProvider;
    public final ToolsModule module;

    /**
     * The parameter order here, dependencies then network, logging and platform, matches create
     * and providePaymentTools but not the order the fields are declared in.
     */
    public PaymentToolsFactory(ToolsModule module, Provider<PaylibPaymentDependencies> paymentDependenciesProvider, Provider<PaylibNetworkTools> networkToolsProvider, Provider<PaylibLoggingTools> loggingToolsProvider, Provider<PaylibPlatformTools> platformToolsProvider) {
        this.module = module;
        this.paymentDependenciesProvider = paymentDependenciesProvider;
        this.networkToolsProvider = networkToolsProvider;
        this.loggingToolsProvider = loggingToolsProvider;
        this.platformToolsProvider = platformToolsProvider;
    }

    @Override
    public PaylibPaymentTools get() {
        // All four values are resolved before createPaymentTools runs; an exception from any
        // provider, such as the one for network tools, stops payment tools from being built.
        return providePaymentTools(this.module, this.paymentDependenciesProvider.get(), this.networkToolsProvider.get(), this.loggingToolsProvider.get(), this.platformToolsProvider.get());
    }

    public static PaymentToolsFactory create(ToolsModule module, Provider<PaylibPaymentDependencies> paymentDependenciesProvider, Provider<PaylibNetworkTools> networkToolsProvider, Provider<PaylibLoggingTools> loggingToolsProvider, Provider<PaylibPlatformTools> platformToolsProvider) {
        return new PaymentToolsFactory(module, paymentDependenciesProvider, networkToolsProvider, loggingToolsProvider, platformToolsProvider);
    }

    public static PaylibPaymentTools providePaymentTools(ToolsModule module, PaylibPaymentDependencies paymentDependencies, PaylibNetworkTools networkTools, PaylibLoggingTools loggingTools, PaylibPlatformTools platformTools) {
        return (PaylibPaymentTools) Preconditions.checkNotNullFromProvides(module.createPaymentTools(paymentDependencies, networkTools, loggingTools, platformTools));
    }
}
