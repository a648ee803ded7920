/*
 * Produces PurchaseViewModel objects from injected providers of actions and common dependencies.
 * create builds the factory and newInstance calls the constructor directly. get resolves both
 * providers anew on every call and delegates to newInstance, so each call yields a separate view
 * model.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.models;

import javax.inject.Provider;

import com.obvator.paylib.paylibnative.ui.core.common.CommonDependencies;
import com.obvator.paylib.paylibnative.ui.core.purchase.actions.PurchaseActions;

import unnamed.ModelFactory;

public final class PurchaseViewModel_Factory implements ModelFactory {
    public final Provider<PurchaseActions> actionsProvider;
    public final Provider<CommonDependencies> commonProvider;

    public PurchaseViewModel_Factory(Provider<PurchaseActions> provider, Provider<CommonDependencies> provider2) {
        this.actionsProvider = provider;
        this.commonProvider = provider2;
    }

    public static PurchaseViewModel_Factory create(Provider<PurchaseActions> provider, Provider<CommonDependencies> provider2) {
        return new PurchaseViewModel_Factory(provider, provider2);
    }

    public static PurchaseViewModel newInstance(PurchaseActions actions, CommonDependencies dependencies) {
        return new PurchaseViewModel(actions, dependencies);
    }

    @Override
    public PurchaseViewModel get() {
        // Both providers are queried on each call, actions first, rather than once at
        // construction.
        return newInstance(this.actionsProvider.get(), this.commonProvider.get());
    }
}
