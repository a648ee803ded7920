/*
 * Creates BanksPresenter objects from a root container and common dependencies taken from
 * injection providers. get() resolves both providers at each call and passes them to newInstance,
 * so every call yields a new presenter. create builds the factory from providers.
 */
package com.obvator.paylib.paylibnative.ui.screens.banks;

import com.obvator.paylib.paylibnative.ui.common.CommonDependencies;
import com.obvator.paylib.paylibnative.ui.rootcontainer.internaldi.BaseRootContainer;

import javax.inject.Provider;

import unnamed.Factory;

public final class BanksPresenterFactory implements Factory {

    public BanksPresenterFactory(
            Provider<BaseRootContainer> rootContainerProvider,
            Provider<CommonDependencies> commonDependenciesProvider
    ) {
        this.rootContainerProvider = rootContainerProvider;
        this.commonDependenciesProvider = commonDependenciesProvider;
    }

    public final Provider<BaseRootContainer> rootContainerProvider;

    public final Provider<CommonDependencies> commonDependenciesProvider;

    @Override
    public BanksPresenter get() {
        // The root container is resolved before the common dependencies, in the presenter
        // constructor's order.
        return newInstance(rootContainerProvider.get(), commonDependenciesProvider.get());
    }

    public static BanksPresenterFactory create(
            Provider<BaseRootContainer> rootContainerProvider,
            Provider<CommonDependencies> commonDependenciesProvider
    ) {
        return new BanksPresenterFactory(rootContainerProvider, commonDependenciesProvider);
    }

    public static BanksPresenter newInstance(
            BaseRootContainer rootContainer,
            CommonDependencies commonDependencies
    ) {
        // Builds a presenter straight from ready values, with no provider involved.
        return new BanksPresenter(rootContainer, commonDependencies);
    }

}
