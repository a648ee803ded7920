/*
 * Builds the next invoice details view state for a chosen payment way. It keeps the current
 * invoice, sets the state to content, and derives the button text and offer visibility from that
 * payment way and the loyalty.
 */
package com.obvator.paylib.paylibnative.ui.screens.invoice

import com.obvator.paylib.paylibdomain.api.entity.AsyncState
import com.obvator.paylib.paylibnative.ui.common.view.ButtonAction
import com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects.InvoiceDetailsViewState
import com.obvator.paylib.paylibnative.ui.utils.ext.toPaymentWayUi
import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWayTypes.PaymentWayType
import com.obvator.paylib.paylibpayment.api.domain.entity.CardWithLoyalty

internal class CardStateUpdate(
    private val viewModel: InvoiceViewModel,
    private val paymentWayType: PaymentWayType,
    private val loyalty: CardWithLoyalty?,
) : (InvoiceDetailsViewState) -> InvoiceDetailsViewState {
    /**
     * The second flag passed to isOfferInfoVisible is true only when the way is CARD and the
     * loyalty's payment way is MOBILE. A null loyalty makes it false.
     */
    override operator fun invoke(viewState: InvoiceDetailsViewState): InvoiceDetailsViewState {
        // The existing invoice is passed through, so only the state, buttons and offer visibility
        // change.
        return viewModel.reducer.reduce(
            invoice = viewState.invoice,
            state = AsyncState.Content(Unit),
            buttons = viewModel.paymentButtonFactory.create(
                ButtonAction.ButtonViewStateText(
                    viewState.invoice?.visibleAmount ?: "",
                    viewState.invoice?.paymentWays?.firstOrNull {
                        // Picks the first payment way whose UI type equals the chosen one. With a
                        // null invoice, a null list or no match, the action title falls back to an
                        // empty string, and so does a missing amount.
                        it.toPaymentWayUi() == paymentWayType
                    }?.actionTitle ?: ""
                )
            ),
            offerInfoVisible = viewModel.isOfferInfoVisible(
                paymentWayType,
                paymentWayType == PaymentWayType.CARD && loyalty?.paymentWay == CardWithLoyalty.PaymentWay.MOBILE
            )
        )
    }
}
