/*
 * Supplies the fixed log message for a payment button click.
 */
package com.obvator.paylib.paylibnative.ui.screens.invoice

internal object PaymentButtonClickLog : () -> String {
    override fun invoke(): String {
        return "onPaymentButtonClick"
    }
}
