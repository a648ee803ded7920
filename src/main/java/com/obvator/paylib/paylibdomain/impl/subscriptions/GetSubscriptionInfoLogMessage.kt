/*
 * Produces the text "getSubscriptionInfo: " followed by the value, built anew on each call.
 */
package com.obvator.paylib.paylibdomain.impl.subscriptions

internal class GetSubscriptionInfoLogMessage(
    val value: String
) : () -> String {
    override fun invoke() = "getSubscriptionInfo: $value"
}
