/*
 * Builds CardsNetworkClient objects from five dependencies: a CardsDataSource, a NetworkClient, an
 * InfoProvider, a JsonConverter and a PaylibLoggerFactory. Each arrives as a javax.inject Provider
 * kept in a field and is only resolved when get() is called, so constructing the factory creates
 * none of them. The static create() only wraps the providers, while newInstance() builds a client
 * directly from ready objects.
 */
package com.obvator.paylib.paylibpayment.impl.domain.network.cards;

import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory;
import com.obvator.paylib.paylibpayment.impl.domain.network.data.NetworkClient;

import javax.inject.Provider;

import unnamed.Factory;

public final class CardsFactory implements Factory {
    public final Provider<CardsDataSource> cardsProvider;
    public final Provider<NetworkClient> dataProvider;
    public final Provider<com.obvator.paylib.paylibpayment.impl.domain.info.InfoProvider> infoProvider;
    public final Provider<com.obvator.paylib.paylibpayment.impl.domain.network.json.JsonConverter> jsonProvider;
    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    public CardsFactory(Provider<CardsDataSource> cardsProvider, Provider<NetworkClient> dataProvider, Provider<com.obvator.paylib.paylibpayment.impl.domain.info.InfoProvider> infoProvider, Provider<com.obvator.paylib.paylibpayment.impl.domain.network.json.JsonConverter> jsonProvider, Provider<PaylibLoggerFactory> loggerFactoryProvider) {
        this.cardsProvider = cardsProvider;
        this.dataProvider = dataProvider;
        this.infoProvider = infoProvider;
        this.jsonProvider = jsonProvider;
        this.loggerFactoryProvider = loggerFactoryProvider;
    }

    @Override
    public CardsNetworkClient get() {
        // Every call resolves all five providers in field order and builds a new
        // CardsNetworkClient through newInstance; if any provider throws, no client is made.
        return newInstance(this.cardsProvider.get(), this.dataProvider.get(), this.infoProvider.get(), this.jsonProvider.get(), this.loggerFactoryProvider.get());
    }

    public static CardsFactory create(Provider<CardsDataSource> cardsProvider, Provider<NetworkClient> dataProvider, Provider<com.obvator.paylib.paylibpayment.impl.domain.info.InfoProvider> infoProvider, Provider<com.obvator.paylib.paylibpayment.impl.domain.network.json.JsonConverter> jsonProvider, Provider<PaylibLoggerFactory> loggerFactoryProvider) {
        return new CardsFactory(cardsProvider, dataProvider, infoProvider, jsonProvider, loggerFactoryProvider);
    }

    /**
     * Parameters go positionally to the CardsNetworkClient constructor, in the same order that
     * get() resolves the providers.
     */
    public static CardsNetworkClient newInstance(CardsDataSource cardsDataSource, NetworkClient networkClient, com.obvator.paylib.paylibpayment.impl.domain.info.InfoProvider info, com.obvator.paylib.paylibpayment.impl.domain.network.json.JsonConverter jsonConverter, PaylibLoggerFactory loggerFactory) {
        return new CardsNetworkClient(cardsDataSource, networkClient, info, jsonConverter, loggerFactory);
    }
}
