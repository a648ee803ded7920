/*
 * Dependency-injection provider that builds a CardsFeature from a BaseRootContainer and
 * CommonDependencies. get resolves both providers and passes them to newInstance, which calls the
 * constructor.
 */
package com.obvator.paylib.paylibnative.ui.screens.cards;

import com.obvator.paylib.paylibnative.ui.common.CommonDependencies;
import com.obvator.paylib.paylibnative.ui.rootcontainer.internaldi.BaseRootContainer;

import javax.inject.Provider;

import unnamed.cf2;

public final class CardsProviderFactory implements cf2 {
    public final Provider<CommonDependencies> commonProvider;
    public final Provider<BaseRootContainer> internalDiProvider;

    public CardsProviderFactory(Provider<BaseRootContainer> provider, Provider<CommonDependencies> provider2) {
        this.internalDiProvider = provider;
        this.commonProvider = provider2;
    }

    public static CardsProviderFactory create(Provider<BaseRootContainer> provider, Provider<CommonDependencies> provider2) {
        return new CardsProviderFactory(provider, provider2);
    }

    public static CardsFeature newInstance(BaseRootContainer baseRootContainer, CommonDependencies commonDependencies) {
        return new CardsFeature(baseRootContainer, commonDependencies);
    }

    @Override
    public CardsFeature get() {
        // No caching happens here: every call resolves both providers again and returns a new
        // CardsFeature.
        return newInstance(this.internalDiProvider.get(), this.commonProvider.get());
    }
}
