/*
 * Builds ManualUpdateScreen objects from two injected providers. get() pulls a BaseRootContainer
 * and a CommonDependencies from the stored providers and hands them to newInstance, which calls
 * the screen constructor. create() is the static way to wrap the two providers in a factory.
 */
package com.obvator.paylib.paylibnative.ui.screens.manualupdate;

import com.obvator.paylib.paylibnative.ui.common.CommonDependencies;
import com.obvator.paylib.paylibnative.ui.rootcontainer.internaldi.BaseRootContainer;

import javax.inject.Provider;

import unnamed.Factory;

public final class ManualUpdateFactory implements Factory<ManualUpdateScreen> {
    public final Provider<BaseRootContainer> rootContainerProvider;
    public final Provider<CommonDependencies> commonDependenciesProvider;

    public ManualUpdateFactory(Provider<BaseRootContainer> provider, Provider<CommonDependencies> provider2) {
        this.rootContainerProvider = provider;
        this.commonDependenciesProvider = provider2;
    }

    @Override
    public ManualUpdateScreen get() {
        // Both providers are asked again on every call, so each get() constructs a new screen;
        // whether the dependencies themselves are shared depends on the providers.
        return newInstance(rootContainerProvider.get(), commonDependenciesProvider.get());
    }

    public static ManualUpdateFactory create(Provider<BaseRootContainer> provider, Provider<CommonDependencies> provider2) {
        return new ManualUpdateFactory(provider, provider2);
    }

    public static ManualUpdateScreen newInstance(BaseRootContainer baseRootContainer, CommonDependencies commonDependencies) {
        return new ManualUpdateScreen(baseRootContainer, commonDependencies);
    }
}
