/*
 * Puts a freshly supplied invoice view object into the details view state, sets the state to
 * content, and keeps only the offer visibility from the previous state.
 */
package com.obvator.paylib.paylibnative.ui.screens.invoice

import com.obvator.paylib.paylibdomain.api.entity.AsyncState
import com.obvator.paylib.paylibnative.ui.common.view.ButtonAction
import com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects.InvoiceDetailsViewState
import com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects.InvoiceViewObject

internal class InvoiceDetailsStateUpdate(
    private val viewObject: InvoiceViewObject,
    private val viewModel: InvoiceViewModel,
) : (InvoiceDetailsViewState) -> InvoiceDetailsViewState {
    override operator fun invoke(viewState: InvoiceDetailsViewState): InvoiceDetailsViewState {
        // The incoming state's invoice and buttons are discarded in favour of the new view object
        // and newly created buttons.
        return viewModel.reducer.reduce(
            invoice = viewObject,
            state = AsyncState.Content(Unit),
            buttons = viewModel.paymentButtonFactory.create(
                if (viewObject.hasValidCards) {
                    ButtonAction.ButtonViewStateText(
                        buttonText = viewObject.visibleAmount,
                        actionText = viewObject.paymentActionByCard
                    )
                } else {
                    ButtonAction.Hidden
                }
            ),
            offerInfoVisible = viewState.offerInfoVisible
        )
    }
}
