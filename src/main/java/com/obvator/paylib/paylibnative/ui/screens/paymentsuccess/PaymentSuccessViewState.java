/*
 * Immutable state for the payment success screen: an invoice view object, a brand-info loading
 * flag, a sandbox flag, an int message and an additional message. copy builds a fresh instance
 * from five explicit values, and copy$default builds on it so a caller can change only some
 * fields. Equality and hashing cover all five fields.
 */
package com.obvator.paylib.paylibnative.ui.screens.paymentsuccess;

import com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects.InvoiceViewObject;

import lombok.AllArgsConstructor;
import lombok.Data;
import unnamed.AdditionalMessage;
import unnamed.Equality;

@Data
@AllArgsConstructor
public final class PaymentSuccessViewState {
    public final InvoiceViewObject invoice;
    public final boolean needToLoadBrandInfo;
    public final boolean isSandbox;
    public final int message;
    public final AdditionalMessage additionalMessage;

    // Each argument whose bit is set in mask is taken from state instead.
    public static PaymentSuccessViewState copy$default(PaymentSuccessViewState state, InvoiceViewObject invoice,
            boolean needToLoadBrandInfo, boolean isSandbox, int message, AdditionalMessage additionalMessage, int mask,
            Object marker) {
        // Bit 1 selects invoice, 2 needToLoadBrandInfo, 4 isSandbox, 8 message and 0x10
        // additionalMessage. For example, mask 0x0A keeps the state's needToLoadBrandInfo and
        // message and takes the other three from the arguments; marker is not read.
        return state.copy((mask & 1) != 0 ? state.invoice : invoice,
                (mask & 2) != 0 ? state.needToLoadBrandInfo : needToLoadBrandInfo,
                (mask & 4) != 0 ? state.isSandbox : isSandbox,
                (mask & 8) != 0 ? state.message : message,
                (mask & 0x10) != 0 ? state.additionalMessage : additionalMessage);
    }

    public final PaymentSuccessViewState copy(InvoiceViewObject invoice, boolean needToLoadBrandInfo, boolean isSandbox,
            int message, AdditionalMessage additionalMessage) {
        return new PaymentSuccessViewState(invoice, needToLoadBrandInfo, isSandbox, message, additionalMessage);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PaymentSuccessViewState)) {
            return false;
        }
        PaymentSuccessViewState other = (PaymentSuccessViewState) o;
        if (!Equality.areEqual(invoice, other.invoice)) {
            return false;
        }
        if (needToLoadBrandInfo != other.needToLoadBrandInfo) {
            return false;
        }
        if (isSandbox != other.isSandbox) {
            return false;
        }
        if (message != other.message) {
            return false;
        }
        return Equality.areEqual(additionalMessage, other.additionalMessage);
    }

    @Override
    public int hashCode() {
        int result = invoice == null ? 0 : invoice.hashCode();
        result = result * 31 + (needToLoadBrandInfo ? 1 : 0);
        result = result * 31 + (isSandbox ? 1 : 0);
        // message adds its int value directly. For example, null invoice, false, true, message 5
        // and null additionalMessage give 0, 0, 1, 36 and finally 1116.
        result = result * 31 + message;
        result = result * 31 + (additionalMessage == null ? 0 : additionalMessage.hashCode());
        return result;
    }
}
