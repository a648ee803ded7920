/*
 * Supplies CoroutineContextImpl objects: the shared factory comes from InstanceHolder, while get
 * and createCoroutineContext each return a new CoroutineContextImpl on every call.
 */
package com.obvator.paylib.paylibplatform.impl.coroutines;

import unnamed.Factory;

public final class CoroutineContextFactory implements Factory<CoroutineContextImpl> {
    public static CoroutineContextFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    @Override
    public CoroutineContextImpl get() {
        return createCoroutineContext();
    }

    public static CoroutineContextImpl createCoroutineContext() {
        return new CoroutineContextImpl();
    }

    public abstract static class InstanceHolder {
        /**
         * INSTANCE is created when InstanceHolder is initialized, at the latest on the first
         * getInstance call.
         */
        public static final CoroutineContextFactory INSTANCE = new CoroutineContextFactory();

        public static CoroutineContextFactory getInstance() {
            return INSTANCE;
        }
    }
}
