/*
 * Produces the text "disableRecurrent: " followed by the value, built anew on each call.
 */
package com.obvator.paylib.paylibdomain.impl.subscriptions

internal class DisableRecurrentLogMessage(
    val value: String
) : () -> String {
    override fun invoke() = "disableRecurrent: $value"
}
