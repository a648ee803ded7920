/*
 * Builds MobileConfirmScreen objects for injection. get() resolves the BaseRootContainer and
 * CommonDependencies providers and passes them to newInstance, which calls the screen constructor;
 * create() wraps a pair of providers in a new factory.
 */
package com.obvator.paylib.paylibnative.ui.screens.mobileconfirm;

import com.obvator.paylib.paylibnative.ui.common.CommonDependencies;
import com.obvator.paylib.paylibnative.ui.rootcontainer.internaldi.BaseRootContainer;

import javax.inject.Provider;

import unnamed.Factory;

public final class MobileConfirmFactory implements Factory<MobileConfirmScreen> {
    public final Provider<BaseRootContainer> rootContainerProvider;
    public final Provider<CommonDependencies> commonDependenciesProvider;

    public MobileConfirmFactory(Provider<BaseRootContainer> provider, Provider<CommonDependencies> provider2) {
        this.rootContainerProvider = provider;
        this.commonDependenciesProvider = provider2;
    }

    @Override
    public MobileConfirmScreen get() {
        // Each call resolves both providers again and constructs a separate screen.
        return newInstance(rootContainerProvider.get(), commonDependenciesProvider.get());
    }

    public static MobileConfirmFactory create(Provider<BaseRootContainer> provider, Provider<CommonDependencies> provider2) {
        return new MobileConfirmFactory(provider, provider2);
    }

    /**
     * Can be called directly when both dependencies are already resolved.
     */
    public static MobileConfirmScreen newInstance(BaseRootContainer baseRootContainer, CommonDependencies commonDependencies) {
        return new MobileConfirmScreen(baseRootContainer, commonDependencies);
    }
}
