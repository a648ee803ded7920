/*
 * Switches the invoice details view state to loading. It hands the existing invoice, payment
 * button and offer visibility to the reducer unchanged, so no button is rebuilt through the
 * factory.
 */
package com.obvator.paylib.paylibnative.ui.screens.invoice

import com.obvator.paylib.paylibdomain.api.entity.AsyncState
import com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects.InvoiceDetailsViewState

internal class LoadingStateUpdate(
    private val viewModel: InvoiceViewModel,
) : (InvoiceDetailsViewState) -> InvoiceDetailsViewState {
    override operator fun invoke(viewState: InvoiceDetailsViewState): InvoiceDetailsViewState {
        return viewModel.reducer.reduce(
            invoice = viewState.invoice,
            state = AsyncState.Loading,
            buttons = viewState.paymentButton,
            offerInfoVisible = viewState.offerInfoVisible
        )
    }
}
