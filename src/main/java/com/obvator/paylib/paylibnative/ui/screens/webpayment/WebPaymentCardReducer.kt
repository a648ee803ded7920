/*
 * A view-state transform that replaces webPaymentState with the instance given at construction and
 * keeps every other field through copy.
 */
package com.obvator.paylib.paylibnative.ui.screens.webpayment

class WebPaymentCardReducer(private val webPaymentState: WebPaymentState) : (WebPaymentViewState) -> WebPaymentViewState {
    override fun invoke(state: WebPaymentViewState): WebPaymentViewState = applyCardToState(state)

    private fun applyCardToState(state: WebPaymentViewState): WebPaymentViewState {
        return state.copy(webPaymentState = webPaymentState)
    }
}
