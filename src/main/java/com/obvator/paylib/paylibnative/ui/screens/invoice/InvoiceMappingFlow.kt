/*
 * Wraps an invoice flow as a flow of invoice view objects. Each call to collect collects the
 * source flow again and passes every invoice through a new InvoiceMappingCollector.
 */
package com.obvator.paylib.paylibnative.ui.screens.invoice

import com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects.InvoiceViewObject
import com.obvator.paylib.paylibpayment.api.domain.entity.Invoice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class InvoiceMappingFlow(private val flow: Flow<Invoice>) : Flow<InvoiceViewObject> {
    override suspend fun collect(collector: FlowCollector<InvoiceViewObject>) {
        flow.collect(InvoiceMappingCollector(collector))
    }
}
