/*
 * Produces the text "enableRecurrent: " followed by the value, built anew on each call.
 */
package com.obvator.paylib.paylibdomain.impl.subscriptions

internal class EnableRecurrentLogMessage(
    val value: String
) : () -> String {
    override fun invoke() = "enableRecurrent: $value"
}
