/*
 * Produces PaylibLoggingTools from the logging dependencies. get reads the dependencies provider
 * and hands the value, with the ToolsModule, to provideLoggingTools, which calls
 * createLoggingTools and passes the result through Preconditions.checkNotNullFromProvides.
 */
package com.obvator.paylib.paylibsdk.client.di;

import com.obvator.paylib.payliblogging.api.di.PaylibLoggingTools;
import com.obvator.paylib.payliblogging.impl.di.PaylibLoggingDependencies;

import javax.inject.Provider;

import unnamed.Factory;
import unnamed.Preconditions;

public final class LoggingToolsFactory implements Factory<PaylibLoggingTools> {
    public final Provider<PaylibLoggingDependencies> dependenciesProvider;
    public final ToolsModule module;

    public LoggingToolsFactory(ToolsModule module, Provider<PaylibLoggingDependencies> dependenciesProvider) {
        this.module = module;
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public PaylibLoggingTools get() {
        return provideLoggingTools(this.module, this.dependenciesProvider.get());
    }

    public static LoggingToolsFactory create(ToolsModule module, Provider<PaylibLoggingDependencies> dependenciesProvider) {
        return new LoggingToolsFactory(module, dependenciesProvider);
    }

    /**
     * Logging tools need only their own dependencies, so they sit at the bottom of the graph;
     * network, payment, domain and native tools all take this output as an input.
     */
    public static PaylibLoggingTools provideLoggingTools(ToolsModule module, PaylibLoggingDependencies dependencies) {
        return (PaylibLoggingTools) Preconditions.checkNotNullFromProvides(module.createLoggingTools(dependencies));
    }
}
