/*
 * Singleton property reference to PurchaseInfoResponse.purchase that carries the property name and
 * JVM getter signature, and reads the value straight from the given receiver.
 */
package com.obvator.paylib.paylibdomain.impl.purchases

import com.obvator.paylib.paylibpayment.api.network.response.purchases.PurchaseInfoResponse
import kotlin.jvm.internal.PropertyReference1Impl

object PurchaseInfoPurchaseAccessor : PropertyReference1Impl(
    PurchaseInfoResponse::class.java,
    "purchase",
    "getPurchase()Lcom/obvator/paylib/paylibpayment/api/network/entity/purchases/Purchase;",
    0
) {
    /**
     * This is an unchecked cast, so any receiver other than a PurchaseInfoResponse, including
     * null, makes it throw.
     */
    override fun get(receiver: Any?): Any? = (receiver as PurchaseInfoResponse).purchase
}
