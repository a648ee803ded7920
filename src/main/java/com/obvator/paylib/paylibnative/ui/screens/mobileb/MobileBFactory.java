/*
 * Creates MobileBScreen objects for injection. get() resolves the BaseRootContainer and
 * CommonDependencies providers and passes both to newInstance, which calls the screen constructor,
 * while create() wraps a pair of providers in a new factory.
 */
package com.obvator.paylib.paylibnative.ui.screens.mobileb;

import com.obvator.paylib.paylibnative.ui.common.CommonDependencies;
import com.obvator.paylib.paylibnative.ui.rootcontainer.internaldi.BaseRootContainer;

import javax.inject.Provider;

import unnamed.Factory;

public final class MobileBFactory implements Factory<MobileBScreen> {
    public final Provider<BaseRootContainer> rootContainerProvider;
    public final Provider<CommonDependencies> commonDependenciesProvider;

    public MobileBFactory(Provider<BaseRootContainer> provider, Provider<CommonDependencies> provider2) {
        this.rootContainerProvider = provider;
        this.commonDependenciesProvider = provider2;
    }

    @Override
    public MobileBScreen get() {
        // Both providers are asked again on every call, so each get() builds a separate screen.
        return newInstance(rootContainerProvider.get(), commonDependenciesProvider.get());
    }

    public static MobileBFactory create(Provider<BaseRootContainer> provider, Provider<CommonDependencies> provider2) {
        return new MobileBFactory(provider, provider2);
    }

    public static MobileBScreen newInstance(BaseRootContainer baseRootContainer, CommonDependencies commonDependencies) {
        return new MobileBScreen(baseRootContainer, commonDependencies);
    }
}
