/*
 * Builds PurchaseStatusAction objects for dependency injection from four javax.inject providers: a
 * purchase data source, a purchases network client, an applications network client and a logger
 * factory. The constructor or create stores them. Each get() call takes one value from every
 * provider, casts it and passes it to newInstance, which calls the PurchaseStatusAction
 * constructor.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.actions;

import com.obvator.paylib.paylibnative.ui.core.purchase.domain.PurchaseDataSource;
import com.obvator.paylib.payliblogging.api.logging.PaylibLoggerFactory;
import com.obvator.paylib.paylibpayment.api.network.applications.ApplicationsNetworkClient;
import com.obvator.paylib.paylibpayment.api.network.purchases.PurchasesNetworkClient;

import javax.inject.Provider;

import unnamed.Factory;

public final class PurchaseStatusActionFactory implements Factory {

    public final Provider applicationsNetworkClientProvider;

    public final Provider loggerFactoryProvider;

    public final Provider purchaseDataSourceProvider;

    public final Provider purchasesNetworkClientProvider;

    /**
     * Binding is positional: 1 is the purchase data source, 2 the purchases client, 3 the
     * applications client and 4 the logger factory. A wrong order only fails at the casts in
     * get().
     */
    public PurchaseStatusActionFactory(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        this.purchaseDataSourceProvider = provider;
        this.purchasesNetworkClientProvider = provider2;
        this.applicationsNetworkClientProvider = provider3;
        this.loggerFactoryProvider = provider4;
    }

    @Override
    public final PurchaseStatusAction get() {
        // Each call returns a new PurchaseStatusAction.
        return newInstance((PurchaseDataSource) this.purchaseDataSourceProvider.get(), (PurchasesNetworkClient) this.purchasesNetworkClientProvider.get(), (ApplicationsNetworkClient) this.applicationsNetworkClientProvider.get(), (PaylibLoggerFactory) this.loggerFactoryProvider.get());
    }

    public static PurchaseStatusActionFactory create(Provider provider, Provider provider2, Provider provider3, Provider provider4) {
        return new PurchaseStatusActionFactory(provider, provider2, provider3, provider4);
    }

    /**
     * Argument order matches the PurchaseStatusAction constructor, for callers that already hold
     * the dependencies.
     */
    public static PurchaseStatusAction newInstance(PurchaseDataSource purchaseDataSource, PurchasesNetworkClient purchasesNetworkClient, ApplicationsNetworkClient applicationsNetworkClient, PaylibLoggerFactory paylibLoggerFactory) {
        return new PurchaseStatusAction(purchaseDataSource, purchasesNetworkClient, applicationsNetworkClient, paylibLoggerFactory);
    }
}
