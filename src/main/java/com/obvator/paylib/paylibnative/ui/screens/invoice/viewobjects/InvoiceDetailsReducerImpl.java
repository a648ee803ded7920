/*
 * Turns the invoice, the loading state of payment ways, the chosen payment button and the
 * offer-info flag into one immutable InvoiceDetailsViewState for the invoice screen. A base state
 * is built once from NativeConfig, and the loading and content results are copies of it made
 * through copy$default, so the brand-info and sandbox values stay fixed after construction.
 */
package com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects;

import com.obvator.paylib.paylibdomain.api.entity.AsyncState;
import com.obvator.paylib.paylibnative.ui.config.NativeConfig;

public final class InvoiceDetailsReducerImpl implements InvoiceDetailsReducer {
    public final InvoiceDetailsViewState initialState;

    public InvoiceDetailsReducerImpl(NativeConfig config) {
        // Base state: no invoice or button and nothing visible; brand info needs loading only when
        // the config has none.
        initialState = new InvoiceDetailsViewState(null, null, false, false, false, !config.hasBrandInfo(), config.isSandbox(), false);
    }

    @Override
    public InvoiceDetailsViewState reduce(
            InvoiceViewObject invoice,
            AsyncState paymentWaysState,
            InvoiceDetailsViewState.PaymentButton paymentButton,
            boolean offerInfoVisible
    ) {
        // None is treated like Loading: the details and the loading view are shown and payment
        // ways stay hidden.
        if (paymentWaysState instanceof AsyncState.Loading || paymentWaysState instanceof AsyncState.None) {
            // mask 98 keeps paymentButton, needToLoadBrandInfo and isSandbox from the initial state
            return InvoiceDetailsViewState.copy$default(initialState, invoice, null, true, true, false, false, false, offerInfoVisible, 98, null);
        } else if (paymentWaysState instanceof AsyncState.Content) {
            // mask 96 keeps needToLoadBrandInfo and isSandbox from the initial state
            return InvoiceDetailsViewState.copy$default(initialState, invoice, paymentButton, true, false, true, false, false, offerInfoVisible, 96, null);
        } else {
            // Any other state returns the base state as is, discarding the given invoice, button
            // and offer flag.
            return initialState;
        }
    }
}
