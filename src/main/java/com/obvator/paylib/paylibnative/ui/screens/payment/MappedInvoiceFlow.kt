/*
 * Turns a flow of Invoice into a flow of InvoiceViewObject by wrapping each downstream collector
 * in a mapping collector. The mapping collector converts every upstream invoice, with debug off,
 * before passing it on.
 */
package com.obvator.paylib.paylibnative.ui.screens.payment

import com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects.InvoiceViewObject
import com.obvator.paylib.paylibnative.ui.utils.ext.toInvoiceViewObject
import com.obvator.paylib.paylibpayment.api.domain.entity.Invoice
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class MappedInvoiceFlow(private val source: Flow<Invoice>) : Flow<InvoiceViewObject> {
    override suspend fun collect(collector: FlowCollector<InvoiceViewObject>) {
        // Each collect call collects the source again and maps every value as it arrives; nothing
        // is cached between collections.
        source.collect(InvoiceMappingCollector(collector))
    }

    private class InvoiceMappingCollector(
        private val collector: FlowCollector<InvoiceViewObject>
    ) : FlowCollector<Invoice> {
        override suspend fun emit(value: Invoice) {
            collector.emit(value.toInvoiceViewObject(isDebug = false))
        }
    }
}
