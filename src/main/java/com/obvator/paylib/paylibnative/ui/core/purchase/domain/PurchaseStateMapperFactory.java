/*
 * Builds PurchaseStateMapper objects for dependency injection from one launcher-state-holder
 * provider. Each get() call returns a new mapper that reads whatever holder the provider supplies.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.domain;

import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherStateHolder;

import javax.inject.Provider;

import unnamed.Factory;

public final class PurchaseStateMapperFactory implements Factory {

    public final Provider launcherStateHolderProvider;

    public PurchaseStateMapperFactory(Provider provider) {
        this.launcherStateHolderProvider = provider;
    }

    @Override
    public final PurchaseStateMapper get() {
        // The cast fails with ClassCastException if the provider yields something other than a
        // LauncherStateHolder.
        return newInstance((LauncherStateHolder) this.launcherStateHolderProvider.get());
    }

    public static PurchaseStateMapperFactory create(Provider provider) {
        return new PurchaseStateMapperFactory(provider);
    }

    public static PurchaseStateMapper newInstance(LauncherStateHolder launcherStateHolder) {
        return new PurchaseStateMapper(launcherStateHolder);
    }
}
