/*
 * Produces CardSavingViewModel instances: get() resolves the root container and
 * common-dependencies providers and passes both to newInstance, which calls the view model
 * constructor. create only stores the providers, so resolution waits until get().
 */
package com.obvator.paylib.paylibnative.ui.screens.cardsaving;

import com.obvator.paylib.paylibnative.ui.common.CommonDependencies;
import com.obvator.paylib.paylibnative.ui.rootcontainer.internaldi.BaseRootContainer;

import javax.inject.Provider;

import unnamed.Factory;

public final class CardSavingFactory implements Factory<CardSavingViewModel> {
    public final Provider<BaseRootContainer> internalDi;
    public final Provider<CommonDependencies> common;

    public CardSavingFactory(Provider<BaseRootContainer> internalDi, Provider<CommonDependencies> common) {
        this.internalDi = internalDi;
        this.common = common;
    }

    @Override
    public CardSavingViewModel get() {
        // A fresh view model is built on every call; nothing is cached here.
        return newInstance(this.internalDi.get(), this.common.get());
    }

    public static CardSavingFactory create(Provider<BaseRootContainer> internalDi, Provider<CommonDependencies> common) {
        return new CardSavingFactory(internalDi, common);
    }

    public static CardSavingViewModel newInstance(BaseRootContainer internalDi, CommonDependencies common) {
        return new CardSavingViewModel(internalDi, common);
    }
}
