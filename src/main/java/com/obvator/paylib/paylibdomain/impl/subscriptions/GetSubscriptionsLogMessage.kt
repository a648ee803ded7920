/*
 * Supplies the fixed text "getSubscriptions" through a function that takes no arguments and
 * returns a string.
 */
package com.obvator.paylib.paylibdomain.impl.subscriptions

internal object GetSubscriptionsLogMessage : () -> String {

    override fun invoke() = "getSubscriptions"
}
