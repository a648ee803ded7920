/*
 * Takes a default subscription response and discards it, giving a do-nothing function value
 * wherever a handler for that response is required.
 */
package com.obvator.paylib.paylibdomain.impl.subscriptions

import com.obvator.paylib.paylibpayment.api.network.response.subscriptions.SubscriptionDefaultResponse

internal object ResetPromoResponseConsumer : (SubscriptionDefaultResponse) -> Unit {
    fun consume(response: SubscriptionDefaultResponse) = Unit

    override fun invoke(response: SubscriptionDefaultResponse) = consume(response)
}
