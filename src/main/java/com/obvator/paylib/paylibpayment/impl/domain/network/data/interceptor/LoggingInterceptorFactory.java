/*
 * Builds LoggingInterceptor objects, each bound to a PaylibLoggerFactory that is resolved from a
 * javax.inject Provider when get() runs.
 */
package com.obvator.paylib.paylibpayment.impl.domain.network.data.interceptor;

import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory;

import javax.inject.Provider;

import unnamed.Factory;

public final class LoggingInterceptorFactory implements Factory {
    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    public LoggingInterceptorFactory(Provider<PaylibLoggerFactory> loggerFactoryProvider) {
        this.loggerFactoryProvider = loggerFactoryProvider;
    }

    @Override
    public LoggingInterceptor get() {
        // Returns a new interceptor on every call, and the logger factory is fetched again each
        // time instead of being held by this factory.
        return newInstance(this.loggerFactoryProvider.get());
    }

    public static LoggingInterceptorFactory create(Provider<PaylibLoggerFactory> loggerFactoryProvider) {
        return new LoggingInterceptorFactory(loggerFactoryProvider);
    }

    public static LoggingInterceptor newInstance(PaylibLoggerFactory loggerFactory) {
        return new LoggingInterceptor(loggerFactory);
    }
}
