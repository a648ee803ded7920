/*
 * A view-state transform that sets webPaymentState to a Loading state carrying the given message
 * and leaves every other field unchanged.
 */
package com.obvator.paylib.paylibnative.ui.screens.webpayment

class WebPaymentTextReducer(private val userMessage: String) : (WebPaymentViewState) -> WebPaymentViewState {
    override fun invoke(state: WebPaymentViewState): WebPaymentViewState = applyTextToState(state)

    private fun applyTextToState(state: WebPaymentViewState): WebPaymentViewState {
        return state.copy(webPaymentState = WebPaymentState.Loading(userMessage))
    }
}
