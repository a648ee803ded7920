/*
 * Reports connectivity in two stages: a quick local network check, then a ping-based internet
 * check that runs only if the first one passes.
 */
package com.obvator.paylib.paylibpayment.impl.domain.network.data;

import com.obvator.paylib.paylibnetwork.api.domain.NetworkDetector;
import com.obvator.paylib.paylibnetwork.api.domain.PingInternetDetector;

import unnamed.SuspendContinuation;

/**
 * Класс для проверки подключения к сети.
 */
public final class NetworkChecker {
    public final NetworkDetector detector;
    public final PingInternetDetector pingDetector;

    public NetworkChecker(NetworkDetector detector, PingInternetDetector pingDetector) {
        this.detector = detector;
        this.pingDetector = pingDetector;
    }

    /**
     * Returns Object because the ping check takes a SuspendContinuation and its result is returned
     * as is; when the local check fails it returns Boolean.FALSE without pinging.
     */
    public final Object checkConnectivity(SuspendContinuation continuation) {
        if (isNetworkConnected()) {
            return this.pingDetector.isConnected(continuation);
        }
        return Boolean.FALSE;
    }

    public final boolean isNetworkConnected() {
        return this.detector.isConnected();
    }
}
