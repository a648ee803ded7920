/*
 * Builds PurchaseDataProvider objects for dependency injection from a single launcher-state-holder
 * provider. Each get() call returns a new provider that wraps whatever holder the provider
 * supplies.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.domain;

import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherStateHolder;

import javax.inject.Provider;

import unnamed.Factory;

public final class PurchaseDataProviderFactory implements Factory {

    public final Provider launcherStateHolderProvider;

    public PurchaseDataProviderFactory(Provider provider) {
        this.launcherStateHolderProvider = provider;
    }

    @Override
    public final PurchaseDataProvider get() {
        // The cast fails with ClassCastException if the provider supplies something other than a
        // LauncherStateHolder.
        return newInstance((LauncherStateHolder) this.launcherStateHolderProvider.get());
    }

    public static PurchaseDataProviderFactory create(Provider provider) {
        return new PurchaseDataProviderFactory(provider);
    }

    public static PurchaseDataProvider newInstance(LauncherStateHolder launcherStateHolder) {
        return new PurchaseDataProvider(launcherStateHolder);
    }
}
