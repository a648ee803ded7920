/*
 * Builds InvoiceResponseMapper objects from a NetworkClient, a JsonConverter and a
 * PaylibLoggerFactory, each supplied through a javax.inject Provider. The providers are kept in
 * fields and are only asked for values when get() runs, so creating the factory resolves nothing.
 * The static create() builds the factory, while newInstance() skips providers and builds a mapper
 * from ready objects.
 */
package com.obvator.paylib.paylibpayment.impl.domain.network.bistro;

import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory;
import com.obvator.paylib.paylibpayment.impl.domain.network.data.NetworkClient;

import javax.inject.Provider;

import unnamed.Factory;

public final class BistroFactory implements Factory {
    public final Provider<NetworkClient> networkDataProvider;
    public final Provider<com.obvator.paylib.paylibpayment.impl.domain.network.json.JsonConverter> jsonProvider;
    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    public BistroFactory(Provider<NetworkClient> networkDataProvider, Provider<com.obvator.paylib.paylibpayment.impl.domain.network.json.JsonConverter> jsonProvider, Provider<PaylibLoggerFactory> loggerFactoryProvider) {
        this.networkDataProvider = networkDataProvider;
        this.jsonProvider = jsonProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }

    @Override
    public InvoiceResponseMapper get() {
        // Resolves all three providers on every call and passes them to newInstance, so each call
        // yields a new mapper; the argument order must match the mapper constructor.
        return newInstance(this.networkDataProvider.get(), this.jsonProvider.get(), this.loggerFactoryProvider.get());
    }

    public static BistroFactory create(Provider<NetworkClient> networkDataProvider, Provider<com.obvator.paylib.paylibpayment.impl.domain.network.json.JsonConverter> jsonProvider, Provider<PaylibLoggerFactory> loggerFactoryProvider) {
        return new BistroFactory(networkDataProvider, jsonProvider, loggerFactoryProvider);
    }

    public static InvoiceResponseMapper newInstance(NetworkClient networkData, com.obvator.paylib.paylibpayment.impl.domain.network.json.JsonConverter json, PaylibLoggerFactory loggerFactory) {
        return new InvoiceResponseMapper(networkData, json, loggerFactory);
    }
}
