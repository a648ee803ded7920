/*
 * Builds a log message from a view object's invoice id and loyalty info state, reading both only
 * when invoke is called.
 */
package com.obvator.paylib.paylibnative.ui.screens.invoice

import com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects.InvoiceViewObject

internal class InvoiceDetailsLog(
    private val viewObject: InvoiceViewObject
) : () -> String {
    override fun invoke(): String {
        return "getInvoiceDetails completed: invoice(${viewObject.invoiceId}) loyaltyInfoState(${viewObject.loyaltyInfoState})"
    }
}
