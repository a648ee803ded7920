/*
 * Produces the text "resetPromo: " followed by the value, built anew on each call.
 */
package com.obvator.paylib.paylibdomain.impl.subscriptions

internal class ResetPromoLogMessage(
    val value: String
) : () -> String {
    override fun invoke() = "resetPromo: $value"
}
