/*
 * Creates SaveCardViewModel instances whose only dependency is a logger factory taken from an
 * injection provider. get() resolves the provider on each call and delegates to newInstance, so
 * each call returns a new view model.
 */
package com.obvator.paylib.paylibnative.ui.domain.savecardscreen;

import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory;

import javax.inject.Provider;

import unnamed.Factory;

public final class SaveCardViewModelFactory implements Factory {

    public SaveCardViewModelFactory(Provider<PaylibLoggerFactory> loggerFactoryProvider) {
        this.loggerFactoryProvider = loggerFactoryProvider;
    }

    public final Provider<PaylibLoggerFactory> loggerFactoryProvider;

    @Override
    public SaveCardViewModel get() {
        return newInstance(loggerFactoryProvider.get());
    }

    public static SaveCardViewModelFactory create(Provider<PaylibLoggerFactory> loggerFactoryProvider) {
        return new SaveCardViewModelFactory(loggerFactoryProvider);
    }

    public static SaveCardViewModel newInstance(PaylibLoggerFactory loggerFactory) {
        // Builds the view model straight from a logger factory the caller already holds, bypassing
        // the provider.
        return new SaveCardViewModel(loggerFactory);
    }

}
