/*
 * Sets the invoice details view state to content, keeps its invoice and offer visibility, and
 * rebuilds the payment buttons from the button action given at construction.
 */
package com.obvator.paylib.paylibnative.ui.screens.invoice

import com.obvator.paylib.paylibdomain.api.entity.AsyncState
import com.obvator.paylib.paylibnative.ui.common.view.ButtonAction
import com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects.InvoiceDetailsViewState

internal class ContentStateUpdate(
    private val viewModel: InvoiceViewModel,
    private val buttonAction: ButtonAction
) : (InvoiceDetailsViewState) -> InvoiceDetailsViewState {
    override operator fun invoke(viewState: InvoiceDetailsViewState): InvoiceDetailsViewState {
        // The offer flag is copied from the incoming state and not recomputed, unlike in
        // CardStateUpdate.
        return viewModel.reducer.reduce(
            invoice = viewState.invoice,
            state = AsyncState.Content(Unit),
            buttons = viewModel.paymentButtonFactory.create(buttonAction),
            offerInfoVisible = viewState.offerInfoVisible
        )
    }
}
