/*
 * Applies a given async state to the invoice details view state. The pay button action is derived
 * from that state, the invoice's visible amount and the action title of the selected payment way.
 */
package com.obvator.paylib.paylibnative.ui.screens.invoice

import com.obvator.paylib.paylibdomain.api.entity.AsyncState
import com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects.InvoiceDetailsViewState
import com.obvator.paylib.paylibnative.ui.utils.ext.toAsyncScreenState
import com.obvator.paylib.paylibnative.ui.utils.ext.toPaymentWayUi

internal class InvoiceStateUpdate(
    private val state: AsyncState<*>,
    private val viewModel: InvoiceViewModel,
) : (InvoiceDetailsViewState) -> InvoiceDetailsViewState {
    override operator fun invoke(viewState: InvoiceDetailsViewState): InvoiceDetailsViewState {
        val payButtonAction = toAsyncScreenState(
            state,
            viewState.invoice?.visibleAmount,
            viewState.invoice?.paymentWays?.firstOrNull {
                // The selected way is read from paymentWaysModel at invoke time. A null invoice or
                // no matching way yields a null title, not an empty one as in CardStateUpdate.
                it.toPaymentWayUi() == viewModel.paymentWaysModel.selectedPaymentWay.value
            }?.actionTitle,
            false
        )
        // The invoice and offer visibility carry over, so only the state and the buttons change.
        return viewModel.reducer.reduce(
            invoice = viewState.invoice,
            state = state,
            buttons = viewModel.paymentButtonFactory.create(payButtonAction),
            offerInfoVisible = viewState.offerInfoVisible
        )
    }
}
