/*
 * Suspend function reference bound to a receiver, so that invoking it calls getPurchases on that
 * PurchasesNetworkClient and returns its response.
 */
package com.obvator.paylib.paylibdomain.impl.purchases

import com.obvator.paylib.paylibpayment.api.network.purchases.PurchasesNetworkClient
import com.obvator.paylib.paylibpayment.api.network.response.purchases.PurchasesResponse
import kotlin.jvm.internal.FunctionReferenceImpl

class PurchasesClientGetPurchasesRef(receiver: Any?) :
    FunctionReferenceImpl(
        1,
        receiver,
        PurchasesNetworkClient::class.java,
        "getPurchases",
        "getPurchases(Lkotlin/coroutines/Continuation;)Ljava/lang/Object;",
        0
    ),
    suspend () -> PurchasesResponse {

    suspend fun callGetPurchases(): PurchasesResponse {
        // The bound receiver must be a PurchasesNetworkClient, because the unchecked cast throws
        // for any other value, including null.
        return (receiver as PurchasesNetworkClient).getPurchases()
    }

    override suspend fun invoke(): PurchasesResponse = callGetPurchases()
}
