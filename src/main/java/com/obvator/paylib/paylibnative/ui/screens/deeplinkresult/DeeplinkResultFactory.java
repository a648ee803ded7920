/*
 * Creates DeeplinkResultViewModel instances from three providers. get() resolves the root
 * container, the common dependencies and the logger factory, then newInstance passes them
 * positionally to the view model constructor. create stores providers only, so resolution happens
 * once per get() call and each call yields a new view model.
 */
package com.obvator.paylib.paylibnative.ui.screens.deeplinkresult;

import com.obvator.paylib.paylibnative.ui.common.CommonDependencies;
import com.obvator.paylib.paylibnative.ui.rootcontainer.internaldi.BaseRootContainer;
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory;

import javax.inject.Provider;

import unnamed.Factory;

public final class DeeplinkResultFactory implements Factory<DeeplinkResultViewModel> {
    public final Provider<BaseRootContainer> internalDi;
    public final Provider<CommonDependencies> common;
    public final Provider<PaylibLoggerFactory> loggerFactory;

    public DeeplinkResultFactory(
            Provider<BaseRootContainer> internalDi,
            Provider<CommonDependencies> common,
            Provider<PaylibLoggerFactory> loggerFactory) {
        this.internalDi = internalDi;
        this.common = common;
        this.loggerFactory = loggerFactory;
    }

    @Override
    public DeeplinkResultViewModel get() {
        // Providers are resolved in argument order on every call; if one throws, construction
        // stops before the view model is built.
        return newInstance(this.internalDi.get(), this.common.get(), this.loggerFactory.get());
    }

    public static DeeplinkResultFactory create(
            Provider<BaseRootContainer> internalDi,
            Provider<CommonDependencies> common,
            Provider<PaylibLoggerFactory> loggerFactory) {
        return new DeeplinkResultFactory(internalDi, common, loggerFactory);
    }

    public static DeeplinkResultViewModel newInstance(
            BaseRootContainer internalDi, CommonDependencies common, PaylibLoggerFactory loggerFactory) {
        return new DeeplinkResultViewModel(internalDi, common, loggerFactory);
    }
}
