/*
 * Supplies the RootContainer from RootContainerModule through a factory interface. One provider
 * instance lives in InstanceHolder and create() returns it. get() and the static
 * provideRootContainer both delegate to the module's Companion.
 */
package com.obvator.paylib.paylibnative.ui.rootcontainer.internaldi;

import com.obvator.paylib.paylibnative.ui.rootcontainer.RootContainer;

import unnamed.Factory;
import unnamed.SharedUtils;

public final class RootContainerProvider implements Factory {

    public abstract static class InstanceHolder {

        public static final RootContainerProvider INSTANCE = new RootContainerProvider();

        public static RootContainerProvider getInstance() {
            return INSTANCE;
        }

    }

    @Override
    public RootContainer get() {
        return provideRootContainer();
    }

    public static RootContainerProvider create() {
        return InstanceHolder.getInstance();
    }

    public static RootContainer provideRootContainer() {
        // The module result passes through SharedUtils.requireNonNull before it is returned to the
        // caller.
        RootContainer rootContainer = RootContainerModule.Companion.provideRootContainer();
        SharedUtils.requireNonNull(rootContainer);
        return rootContainer;
    }

}
