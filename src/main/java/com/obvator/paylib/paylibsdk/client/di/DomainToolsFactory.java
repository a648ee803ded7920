/*
 * Builds PaylibDomainTools for the injection graph. The factory holds the ToolsModule and four
 * providers. Each get call pulls a value from every provider and hands them to the static
 * provideDomainTools. That method delegates to ToolsModule.createDomainTools and passes the result
 * through Preconditions.checkNotNullFromProvides. create is a static shortcut for the constructor.
 */
package com.obvator.paylib.paylibsdk.client.di;

import com.obvator.paylib.paylibdomain.api.di.PaylibDomainTools;
import com.obvator.paylib.paylibdomain.impl.di.PaylibDomainDependencies;
import com.obvator.paylib.payliblogging.api.di.PaylibLoggingTools;
import com.obvator.paylib.paylibpayment.api.di.PaylibPaymentTools;
import com.obvator.paylib.paylibplatform.api.di.PaylibPlatformTools;

import javax.inject.Provider;

import unnamed.Factory;
import unnamed.Preconditions;

public final class DomainToolsFactory implements Factory<PaylibDomainTools> {
    public final Provider<PaylibDomainDependencies> dependenciesProvider;
    public final Provider<PaylibLoggingTools> loggingToolsProvider;
    public final Provider<PaylibPaymentTools> paymentToolsProvider;
    public final Provider<PaylibPlatformTools> platformToolsProvider;
    public final ToolsModule module;

    public DomainToolsFactory(ToolsModule module, Provider<PaylibDomainDependencies> dependenciesProvider, Provider<PaylibLoggingTools> loggingToolsProvider, Provider<PaylibPaymentTools> paymentToolsProvider, Provider<PaylibPlatformTools> platformToolsProvider) {
        this.module = module;
        this.dependenciesProvider = dependenciesProvider;
        this.loggingToolsProvider = loggingToolsProvider;
        this.paymentToolsProvider = paymentToolsProvider;
        this.platformToolsProvider = platformToolsProvider;
    }

    @Override
    public PaylibDomainTools get() {
        // Providers are read on every call and nothing is cached here. Any reuse of the logging,
        // payment or platform tools depends on how the passed providers behave, such as the
        // DoubleCheck wrappers set up in PaylibSdkComponentImpl.
        return provideDomainTools(this.module, this.dependenciesProvider.get(), this.loggingToolsProvider.get(), this.paymentToolsProvider.get(), this.platformToolsProvider.get());
    }

    public static DomainToolsFactory create(ToolsModule module, Provider<PaylibDomainDependencies> dependenciesProvider, Provider<PaylibLoggingTools> loggingToolsProvider, Provider<PaylibPaymentTools> paymentToolsProvider, Provider<PaylibPlatformTools> platformToolsProvider) {
        return new DomainToolsFactory(module, dependenciesProvider, loggingToolsProvider, paymentToolsProvider, platformToolsProvider);
    }

    /**
     * Usable without a factory instance. The arguments go to createDomainTools in the same order,
     * and each is checked there with Objects.requireNonNull, so a null dependency fails with
     * NullPointerException.
     */
    public static PaylibDomainTools provideDomainTools(ToolsModule module, PaylibDomainDependencies dependencies, PaylibLoggingTools loggingTools, PaylibPaymentTools paymentTools, PaylibPlatformTools platformTools) {
        return (PaylibDomainTools) Preconditions.checkNotNullFromProvides(module.createDomainTools(dependencies, loggingTools, paymentTools, platformTools));
    }
}
