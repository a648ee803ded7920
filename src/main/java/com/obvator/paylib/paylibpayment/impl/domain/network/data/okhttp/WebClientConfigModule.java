/*
 * Supplies WebClientConfigFactory objects, while the module itself is a single instance held in
 * the nested Holder class and created when Holder is first used.
 */
package com.obvator.paylib.paylibpayment.impl.domain.network.data.okhttp;

import unnamed.Factory;

public final class WebClientConfigModule implements Factory {

    public abstract static class Holder {
        public static final WebClientConfigModule INSTANCE = new WebClientConfigModule();

        public static WebClientConfigModule instance() {
            return INSTANCE;
        }
    }

    public static WebClientConfigModule getInstance() {
        return Holder.instance();
    }

    public static WebClientConfigFactory createWebClientConfigFactory() {
        return new WebClientConfigFactory();
    }

    @Override
    public WebClientConfigFactory get() {
        return createWebClientConfigFactory();
    }
}
