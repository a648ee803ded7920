/*
 * Produces PaylibPlatformTools from the platform dependencies alone. get reads the single provider
 * and calls providePlatformTools, which delegates to ToolsModule.createPlatformTools and passes
 * the result through Preconditions.checkNotNullFromProvides.
 */
package com.obvator.paylib.paylibsdk.client.di;

import com.obvator.paylib.paylibplatform.api.di.PaylibPlatformTools;
import com.obvator.paylib.paylibplatform.impl.di.PaylibPlatformDependencies;

import javax.inject.Provider;

import unnamed.Factory;
import unnamed.Preconditions;

public final class PlatformToolsFactory implements Factory<PaylibPlatformTools> {
    public final Provider<PaylibPlatformDependencies> platformDependenciesProvider;
    public final ToolsModule module;

    public PlatformToolsFactory(ToolsModule module, Provider<PaylibPlatformDependencies> platformDependenciesProvider) {
        this.module = module;
        this.platformDependenciesProvider = platformDependenciesProvider;
    }

    @Override
    public PaylibPlatformTools get() {
        return providePlatformTools(this.module, this.platformDependenciesProvider.get());
    }

    /**
     * Static form of the constructor, used by PaylibSdkComponentImpl.initialize.
     */
    public static PlatformToolsFactory create(ToolsModule module, Provider<PaylibPlatformDependencies> platformDependenciesProvider) {
        return new PlatformToolsFactory(module, platformDependenciesProvider);
    }

    /**
     * With only its own dependencies as input, platform tools can be created first; network,
     * payment, domain and native tools each take them as an argument.
     */
    public static PaylibPlatformTools providePlatformTools(ToolsModule module, PaylibPlatformDependencies platformDependencies) {
        return (PaylibPlatformTools) Preconditions.checkNotNullFromProvides(module.createPlatformTools(platformDependencies));
    }
}
