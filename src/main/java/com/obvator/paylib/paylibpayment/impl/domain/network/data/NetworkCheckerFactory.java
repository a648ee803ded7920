/*
 * Builds NetworkChecker objects from a NetworkDetector and a PingInternetDetector, both supplied
 * through javax.inject Providers. The constructor and create() only store the providers, and they
 * are resolved inside get().
 */
package com.obvator.paylib.paylibpayment.impl.domain.network.data;

import com.obvator.paylib.paylibnetwork.api.domain.NetworkDetector;
import com.obvator.paylib.paylibnetwork.api.domain.PingInternetDetector;

import javax.inject.Provider;

import unnamed.Factory;

public final class NetworkCheckerFactory implements Factory {
    public final Provider<NetworkDetector> detectorProvider;
    public final Provider<PingInternetDetector> pingDetectorProvider;

    public NetworkCheckerFactory(Provider<NetworkDetector> detectorProvider, Provider<PingInternetDetector> pingDetectorProvider) {
        this.detectorProvider = detectorProvider;
        this.pingDetectorProvider = pingDetectorProvider;
    }

    @Override
    public NetworkChecker get() {
        // Each call resolves both providers and returns a new NetworkChecker; the local detector
        // comes first because newInstance takes it before the ping detector.
        return newInstance(this.detectorProvider.get(), this.pingDetectorProvider.get());
    }

    public static NetworkCheckerFactory create(Provider<NetworkDetector> detectorProvider, Provider<PingInternetDetector> pingDetectorProvider) {
        return new NetworkCheckerFactory(detectorProvider, pingDetectorProvider);
    }

    public static NetworkChecker newInstance(NetworkDetector networkDetector, PingInternetDetector pingInternetDetector) {
        return new NetworkChecker(networkDetector, pingInternetDetector);
    }
}
