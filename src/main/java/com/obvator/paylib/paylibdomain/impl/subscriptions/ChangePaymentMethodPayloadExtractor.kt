/*
 * Exposes the payload of a change-payment-method response as a function value, so this object can
 * be passed wherever such a mapping is expected, returning whatever payload the response holds.
 */
package com.obvator.paylib.paylibdomain.impl.subscriptions

import com.obvator.paylib.paylibpayment.api.network.entity.subscriptions.ChangePaymentMethodPayload
import com.obvator.paylib.paylibpayment.api.network.response.subscriptions.ChangePaymentMethodResponse

object ChangePaymentMethodPayloadExtractor : (ChangePaymentMethodResponse) -> ChangePaymentMethodPayload? {

    fun extractPayload(response: ChangePaymentMethodResponse) = response.payload

    override fun invoke(response: ChangePaymentMethodResponse) = extractPayload(response)
}
