/*
 * Assembles PaylibNativeTools, the node with the most inputs in the graph: the native pay-methods
 * dependencies plus domain, logging, network, payment and platform tools. Each get call reads all
 * six providers and forwards the values to provideNativeTools. That method calls
 * ToolsModule.createNativeTools and passes the result through
 * Preconditions.checkNotNullFromProvides. create and the constructor share one argument order,
 * which differs from the order the fields are declared in.
 */
package com.obvator.paylib.paylibsdk.client.di;

import com.obvator.paylib.paylibdomain.api.di.PaylibDomainTools;
import com.obvator.paylib.payliblogging.api.di.PaylibLoggingTools;
import com.obvator.paylib.paylibnative.api.di.PaylibNativeTools;
import com.obvator.paylib.paylibnative.ui.di.PaylibNativePayMethodsDependencies;
import com.obvator.paylib.paylibnetwork.api.di.PaylibNetworkTools;
import com.obvator.paylib.paylibpayment.api.di.PaylibPaymentTools;
import com.obvator.paylib.paylibplatform.api.di.PaylibPlatformTools;

import javax.inject.Provider;

import unnamed.Factory;
import unnamed.Preconditions;

public final class NativeToolsFactory implements Factory<PaylibNativeTools> {
    public final Provider<PaylibDomainTools> domainToolsProvider;
    public final Provider<PaylibLoggingTools> loggingToolsProvider;
    public final Provider<PaylibNativePayMethodsDependencies> dependenciesProvider;
    public final Provider<PaylibNetworkTools> networkToolsProvider;
    public final Provider<PaylibPaymentTools> paymentToolsProvider;
    public final Provider<PaylibPlatformTools> platformToolsProvider;
    public final ToolsModule module;

    /**
     * Stores the module and the six providers without calling them, so no tools are built until
     * get runs.
     */
    public NativeToolsFactory(ToolsModule module, Provider<PaylibNativePayMethodsDependencies> dependenciesProvider, Provider<PaylibDomainTools> domainToolsProvider, Provider<PaylibLoggingTools> loggingToolsProvider, Provider<PaylibNetworkTools> networkToolsProvider, Provider<PaylibPaymentTools> paymentToolsProvider, Provider<PaylibPlatformTools> platformToolsProvider) {
        this.module = module;
        this.dependenciesProvider = dependenciesProvider;
        this.domainToolsProvider = domainToolsProvider;
        this.loggingToolsProvider = loggingToolsProvider;
        this.networkToolsProvider = networkToolsProvider;
        this.paymentToolsProvider = paymentToolsProvider;
        this.platformToolsProvider = platformToolsProvider;
    }

    @Override
    public PaylibNativeTools get() {
        // All six dependencies are resolved eagerly on each call before createNativeTools runs; if
        // any provider throws, the exception propagates and no native tools are built.
        return provideNativeTools(this.module, this.dependenciesProvider.get(), this.domainToolsProvider.get(), this.loggingToolsProvider.get(), this.networkToolsProvider.get(), this.paymentToolsProvider.get(), this.platformToolsProvider.get());
    }

    public static NativeToolsFactory create(ToolsModule module, Provider<PaylibNativePayMethodsDependencies> dependenciesProvider, Provider<PaylibDomainTools> domainToolsProvider, Provider<PaylibLoggingTools> loggingToolsProvider, Provider<PaylibNetworkTools> networkToolsProvider, Provider<PaylibPaymentTools> paymentToolsProvider, Provider<PaylibPlatformTools> platformToolsProvider) {
        return new NativeToolsFactory(module, dependenciesProvider, domainToolsProvider, loggingToolsProvider, networkToolsProvider, paymentToolsProvider, platformToolsProvider);
    }

    /**
     * createNativeTools rejects a null in any of the six arguments through Objects.requireNonNull,
     * then calls PaylibNativeToolsFactory.usingOwnActivity with them in this same order.
     */
    public static PaylibNativeTools provideNativeTools(ToolsModule module, PaylibNativePayMethodsDependencies dependencies, PaylibDomainTools domainTools, PaylibLoggingTools loggingTools, PaylibNetworkTools networkTools, PaylibPaymentTools paymentTools, PaylibPlatformTools platformTools) {
        return (PaylibNativeTools) Preconditions.checkNotNullFromProvides(module.createNativeTools(dependencies, domainTools, loggingTools, networkTools, paymentTools, platformTools));
    }
}
