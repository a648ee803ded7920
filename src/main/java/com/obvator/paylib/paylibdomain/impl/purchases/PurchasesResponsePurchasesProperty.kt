/*
 * Singleton property reference that reads the purchases list from a PurchasesResponse and records
 * the getter that returns java.util.List.
 */
package com.obvator.paylib.paylibdomain.impl.purchases

import com.obvator.paylib.paylibpayment.api.network.response.purchases.PurchasesResponse
import kotlin.jvm.internal.PropertyReference1Impl

object PurchasesResponsePurchasesProperty : PropertyReference1Impl(
    PurchasesResponse::class.java,
    "purchases",
    "getPurchases()Ljava/util/List;",
    0
) {
    /**
     * The cast throws unless the receiver is a non-null PurchasesResponse.
     */
    override fun get(receiver: Any?): Any? = (receiver as PurchasesResponse).purchases
}
