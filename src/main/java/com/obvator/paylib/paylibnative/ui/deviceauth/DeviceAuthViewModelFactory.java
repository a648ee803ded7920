/*
 * Builds DeviceAuthViewModel instances from a device-auth delegate and a logger factory, both
 * fetched through injection providers. get() asks each provider at call time and passes the
 * results to newInstance, so every call yields a new view model. create and newInstance are static
 * entry points, one taking providers and one taking ready values.
 */
package com.obvator.paylib.paylibnative.ui.deviceauth;

import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory;
import com.obvator.paylib.paylibnative.api.deviceauth.DeviceAuthDelegate;

import javax.inject.Provider;

import unnamed.Factory;

public final class DeviceAuthViewModelFactory implements Factory {

    public DeviceAuthViewModelFactory(
            Provider<DeviceAuthDelegate> deviceAuthDelegateProvider,
            Provider<PaylibLoggerFactory> loggerFactoryProvider
    ) {
        this.deviceAuthDelegateProvider = deviceAuthDelegateProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }

    public final Provider<DeviceAuthDelegate> deviceAuthDelegateProvider;

    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    @Override
    public DeviceAuthViewModel get() {
        // Both providers are queried on every call, delegate first, so the view model receives
        // whatever they return at that moment.
        return newInstance(
                deviceAuthDelegateProvider.get(),
                loggerFactoryProvider.get()
        );
    }

    public static DeviceAuthViewModelFactory create(
            Provider<DeviceAuthDelegate> deviceAuthDelegateProvider,
            Provider<PaylibLoggerFactory> loggerFactoryProvider
    ) {
        return new DeviceAuthViewModelFactory(
                deviceAuthDelegateProvider,
                loggerFactoryProvider
        );
    }

    public static DeviceAuthViewModel newInstance(
            DeviceAuthDelegate deviceAuthDelegate,
            PaylibLoggerFactory loggerFactory
    ) {
        return new DeviceAuthViewModel(
                deviceAuthDelegate,
                loggerFactory
        );
    }

}
