/*
 * Produces RootContainerImpl objects from a fragments map and a logger factory supplied by
 * injection providers. get() resolves both providers each time and goes through newInstance, so
 * each call returns a new container. create mirrors the constructor for code that holds providers.
 */
package com.obvator.paylib.paylibnative.ui.rootcontainer.internaldi;

import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory;

import java.util.Map;

import javax.inject.Provider;

import unnamed.Factory;

public final class RootContainerImplFactory implements Factory {

    public final Provider<Map> mapProvider;

    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    public RootContainerImplFactory(
            Provider<Map> mapProvider,
            Provider<PaylibLoggerFactory> loggerFactoryProvider) {
        this.mapProvider = mapProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }

    @Override
    public RootContainerImpl get() {
        // The map is resolved before the logger factory, matching the constructor's parameter
        // order.
        return newInstance(mapProvider.get(), loggerFactoryProvider.get());
    }

    public static RootContainerImplFactory create(
            Provider<Map> mapProvider,
            Provider<PaylibLoggerFactory> loggerFactoryProvider) {
        return new RootContainerImplFactory(mapProvider, loggerFactoryProvider);
    }

    public static RootContainerImpl newInstance(
            Map map,
            PaylibLoggerFactory loggerFactory) {
        return new RootContainerImpl(map, loggerFactory);
    }

}
