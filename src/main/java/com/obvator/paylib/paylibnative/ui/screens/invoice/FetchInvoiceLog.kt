/*
 * Supplies a fixed log message that marks the end of invoice details fetching.
 */
package com.obvator.paylib.paylibnative.ui.screens.invoice

internal object FetchInvoiceLog : () -> String {
    override fun invoke(): String = "fetchInvoice() fetchInvoiceDetails completed"
}
