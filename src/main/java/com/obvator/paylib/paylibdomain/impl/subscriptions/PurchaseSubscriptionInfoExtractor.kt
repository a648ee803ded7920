/*
 * Maps a subscription info response to its payload as a function value; the declared result is
 * nullable, so callers must handle a response that carries no payload.
 */
package com.obvator.paylib.paylibdomain.impl.subscriptions

import com.obvator.paylib.paylibpayment.api.network.entity.subscriptions.PurchaseSubscriptionInfo
import com.obvator.paylib.paylibpayment.api.network.response.subscriptions.SubscriptionInfoResponse

internal object PurchaseSubscriptionInfoExtractor : (SubscriptionInfoResponse) -> PurchaseSubscriptionInfo? {

    fun extractInfo(response: SubscriptionInfoResponse) =
        response.payload

    override fun invoke(response: SubscriptionInfoResponse) = extractInfo(response)
}
