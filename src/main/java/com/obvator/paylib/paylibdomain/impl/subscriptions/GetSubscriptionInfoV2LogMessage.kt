/*
 * Produces the text "getSubscriptionInfoV2: " followed by the value, built anew on each call.
 */
package com.obvator.paylib.paylibdomain.impl.subscriptions

internal class GetSubscriptionInfoV2LogMessage(
    val value: String
) : () -> String {
    override fun invoke() = "getSubscriptionInfoV2: $value"
}
