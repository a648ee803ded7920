/*
 * Builds PaylibNetworkTools from an optional NetworkToolsCreator plus logging and platform tools.
 * get reads the three providers and passes their values to provideNetworkTools. That method calls
 * ToolsModule.createNetworkTools and passes the result through
 * Preconditions.checkNotNullFromProvides.
 */
package com.obvator.paylib.paylibsdk.client.di;

import com.obvator.paylib.payliblogging.api.di.PaylibLoggingTools;
import com.obvator.paylib.paylibnetwork.api.di.PaylibNetworkTools;
import com.obvator.paylib.paylibplatform.api.di.PaylibPlatformTools;
import com.obvator.paylib.paylibsdk.client.di.utils.NetworkToolsCreator;

import javax.inject.Provider;

import unnamed.Factory;
import unnamed.Preconditions;

public final class NetworkToolsFactory implements Factory<PaylibNetworkTools> {
    public final Provider<PaylibLoggingTools> loggingToolsProvider;
    /**
     * A null value from this provider is accepted: createNetworkTools has no null check for it and
     * falls back to PaylibNetworkToolsFactory.
     */
    public final Provider<NetworkToolsCreator> utilsDependenciesProvider;
    public final Provider<PaylibPlatformTools> platformToolsProvider;
    public final ToolsModule module;

    public NetworkToolsFactory(ToolsModule module, Provider<NetworkToolsCreator> utilsDependenciesProvider, Provider<PaylibLoggingTools> loggingToolsProvider, Provider<PaylibPlatformTools> platformToolsProvider) {
        this.module = module;
        this.utilsDependenciesProvider = utilsDependenciesProvider;
        this.loggingToolsProvider = loggingToolsProvider;
        this.platformToolsProvider = platformToolsProvider;
    }

    @Override
    public PaylibNetworkTools get() {
        return provideNetworkTools(this.module, this.utilsDependenciesProvider.get(), this.loggingToolsProvider.get(), this.platformToolsProvider.get());
    }

    public static NetworkToolsFactory create(ToolsModule module, Provider<NetworkToolsCreator> utilsDependenciesProvider, Provider<PaylibLoggingTools> loggingToolsProvider, Provider<PaylibPlatformTools> platformToolsProvider) {
        return new NetworkToolsFactory(module, utilsDependenciesProvider, loggingToolsProvider, platformToolsProvider);
    }

    /**
     * Example: with a non-null creator, its createNetworkTools receives the logging and platform
     * tools; with null, the same two values go to PaylibNetworkToolsFactory.create instead.
     */
    public static PaylibNetworkTools provideNetworkTools(ToolsModule module, NetworkToolsCreator utilsDependencies, PaylibLoggingTools loggingTools, PaylibPlatformTools platformTools) {
        return (PaylibNetworkTools) Preconditions.checkNotNullFromProvides(module.createNetworkTools(utilsDependencies, loggingTools, platformTools));
    }
}
