/*
 * Forwards each invoice it receives to a downstream collector of view objects. Each invoice is
 * converted with hasValidCards passed as true, and emission suspends until the downstream
 * collector returns.
 */
package com.obvator.paylib.paylibnative.ui.screens.invoice

import com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects.InvoiceViewObject
import com.obvator.paylib.paylibnative.ui.utils.ext.toInvoiceViewObject
import com.obvator.paylib.paylibpayment.api.domain.entity.Invoice
import kotlinx.coroutines.flow.FlowCollector

internal class InvoiceMappingCollector(
    private val collector: FlowCollector<InvoiceViewObject>
) : FlowCollector<Invoice> {
    override suspend fun emit(value: Invoice) {
        collector.emit(value.toInvoiceViewObject(hasValidCards = true))
    }
}
