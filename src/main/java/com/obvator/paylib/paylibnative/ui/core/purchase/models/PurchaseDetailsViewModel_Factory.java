/*
 * Builds PurchaseDetailsViewModel instances from two injected providers. create wraps the
 * providers in a factory, and each get call asks both providers for current values and passes them
 * to newInstance, which constructs a fresh view model. Nothing is cached, so every get returns a
 * new object.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.models;

import javax.inject.Provider;

import com.obvator.paylib.paylibnative.ui.core.common.CommonDependencies;
import com.obvator.paylib.paylibnative.ui.core.purchase.actions.PurchaseDetailsActions;

import unnamed.ModelFactory;

public final class PurchaseDetailsViewModel_Factory implements ModelFactory {
    public final Provider<PurchaseDetailsActions> actionsProvider;
    public final Provider<CommonDependencies> commonProvider;

    public PurchaseDetailsViewModel_Factory(Provider<PurchaseDetailsActions> provider, Provider<CommonDependencies> provider2) {
        this.actionsProvider = provider;
        this.commonProvider = provider2;
    }

    public static PurchaseDetailsViewModel_Factory create(Provider<PurchaseDetailsActions> provider, Provider<CommonDependencies> provider2) {
        return new PurchaseDetailsViewModel_Factory(provider, provider2);
    }

    public static PurchaseDetailsViewModel newInstance(PurchaseDetailsActions actions, CommonDependencies dependencies) {
        return new PurchaseDetailsViewModel(actions, dependencies);
    }

    @Override
    public PurchaseDetailsViewModel get() {
        // Arguments evaluate left to right, so the actions provider is asked before the
        // dependencies provider.
        return newInstance(this.actionsProvider.get(), this.commonProvider.get());
    }
}
