/*
 * Builds PurchaseAction objects for dependency injection from four javax.inject providers: a
 * purchase state mapper, a purchases network client, an applications network client and a logger
 * factory. The constructor or create stores the providers. Each get() call takes one value from
 * each provider, casts it and passes it to newInstance, which calls the PurchaseAction
 * constructor.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.actions;

import com.obvator.paylib.paylibnative.ui.core.purchase.domain.PurchaseStateMapper;
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory;
import com.obvator.paylib.paylibpayment.api.network.applications.ApplicationsNetworkClient;
import com.obvator.paylib.paylibpayment.api.network.purchases.PurchasesNetworkClient;

import javax.inject.Provider;

import unnamed.Factory;

public final class PurchaseActionFactory implements Factory {

    public final Provider applicationsNetworkClientProvider;

    public final Provider loggerFactoryProvider;

    public final Provider purchaseStateMapperProvider;

    public final Provider purchasesNetworkClientProvider;

    /**
     * Binding is positional: 1 is the state mapper, 2 the purchases client, 3 the applications
     * client and 4 the logger factory. A wrong order surfaces only as a ClassCastException in
     * get().
     */
    public PurchaseActionFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.purchaseStateMapperProvider = provider;
        this.purchasesNetworkClientProvider = provider2;
        this.applicationsNetworkClientProvider = provider3;
        this.loggerFactoryProvider = provider4;
    }

    @Override
    public final PurchaseAction get() {
        // Each call returns a new PurchaseAction.
        return newInstance((PurchaseStateMapper) this.purchaseStateMapperProvider.get(), (PurchasesNetworkClient) this.purchasesNetworkClientProvider.get(), (ApplicationsNetworkClient) this.applicationsNetworkClientProvider.get(), (PaylibLoggerFactory) this.loggerFactoryProvider.get());
    }

    public static PurchaseActionFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new PurchaseActionFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Argument order matches the PurchaseAction constructor, so callers that hold the dependencies
     * can bypass the providers.
     */
    public static PurchaseAction newInstance(PurchaseStateMapper purchaseStateMapper, PurchasesNetworkClient purchasesNetworkClient, ApplicationsNetworkClient applicationsNetworkClient, PaylibLoggerFactory paylibLoggerFactory) {
        return new PurchaseAction(purchaseStateMapper, purchasesNetworkClient, applicationsNetworkClient, paylibLoggerFactory);
    }
}
