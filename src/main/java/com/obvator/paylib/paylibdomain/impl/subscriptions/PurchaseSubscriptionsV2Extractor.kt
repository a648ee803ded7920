/*
 * Works like PurchaseSubscriptionsExtractor, pulling the purchase subscription list out of a
 * subscriptions response as an untyped nullable list.
 */
package com.obvator.paylib.paylibdomain.impl.subscriptions

import com.obvator.paylib.paylibpayment.api.network.response.subscriptions.SubscriptionsResponse

internal object PurchaseSubscriptionsV2Extractor : (SubscriptionsResponse) -> List<*>? {

    /**
     * Yields null when the payload itself is null, rather than throwing.
     */
    fun extractPurchaseSubscriptions(response: SubscriptionsResponse) =
        response.payload?.purchaseSubscriptions

    override fun invoke(response: SubscriptionsResponse) = extractPurchaseSubscriptions(response)
}
