/*
 * Supplies the fixed text "getSubscriptionsV2" through a function that takes no arguments and
 * returns a string.
 */
package com.obvator.paylib.paylibdomain.impl.subscriptions

internal object GetSubscriptionsV2LogMessage : () -> String {

    override fun invoke() = "getSubscriptionsV2"
}
