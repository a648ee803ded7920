/*
 * Immutable state for the deeplink result screen: an invoice view object, a flag asking to load
 * brand info, a sandbox flag, the mapped payment state and a user message. Updates go through
 * copy, or through copyWithDefaults, which takes a bitmask naming fields to keep. equals and
 * hashCode cover all five fields and accept a null invoice, payment state or message.
 */
package com.obvator.paylib.paylibnative.ui.screens.deeplinkresult;

import com.obvator.paylib.paylibdomain.api.deeplink.entity.ToStringStringAppender;
import com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects.InvoiceViewObject;

import unnamed.Equality;

public final class DeeplinkResultViewState {

    public final InvoiceViewObject invoice;

    public final boolean needToLoadBrandInfo;

    public final String userMessage;

    public final boolean isSandbox;

    public final DeeplinkPaymentState paymentState;

    /**
     * Constructor order differs from field declaration order: isSandbox comes before paymentState
     * and userMessage comes last. copy and copyWithDefaults follow the constructor order, not the
     * field order.
     */
    public DeeplinkResultViewState(InvoiceViewObject invoiceViewObject, boolean needToLoadBrandInfo, boolean isSandbox, DeeplinkPaymentState paymentState, String userMessage) {
        this.invoice = invoiceViewObject;
        this.needToLoadBrandInfo = needToLoadBrandInfo;
        this.isSandbox = isSandbox;
        this.paymentState = paymentState;
        this.userMessage = userMessage;
    }

    // Bits set in mask keep the current value instead of the given argument.
    public static DeeplinkResultViewState copyWithDefaults(DeeplinkResultViewState state,
            InvoiceViewObject invoiceViewObject, boolean needToLoadBrandInfo, boolean isSandbox,
            DeeplinkPaymentState paymentState, String userMessage, int mask, Object unused) {
        // Bit values: 1 invoice, 2 needToLoadBrandInfo, 4 isSandbox, 8 paymentState, 0x10
        // userMessage. Example: mask 0x18 (8 | 16) takes the new invoice and both flags but keeps
        // the current paymentState and userMessage. The final parameter is not read.
        return state.copy((mask & 1) != 0 ? state.invoice : invoiceViewObject,
                (mask & 2) != 0 ? state.needToLoadBrandInfo : needToLoadBrandInfo,
                (mask & 4) != 0 ? state.isSandbox : isSandbox,
                (mask & 8) != 0 ? state.paymentState : paymentState,
                (mask & 0x10) != 0 ? state.userMessage : userMessage);
    }

    public final InvoiceViewObject getInvoice() {
        return this.invoice;
    }

    public final boolean getNeedToLoadBrandInfo() {
        return this.needToLoadBrandInfo;
    }

    public final String getUserMessage() {
        return this.userMessage;
    }

    public final boolean getIsSandbox() {
        return this.isSandbox;
    }

    public final DeeplinkResultViewState copy(InvoiceViewObject invoiceViewObject, boolean needToLoadBrandInfo, boolean isSandbox, DeeplinkPaymentState paymentState, String userMessage) {
        return new DeeplinkResultViewState(invoiceViewObject, needToLoadBrandInfo, isSandbox, paymentState, userMessage);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DeeplinkResultViewState)) {
            return false;
        }
        DeeplinkResultViewState deeplinkResultViewState = (DeeplinkResultViewState) obj;
        if (!Equality.areEqual(this.invoice, deeplinkResultViewState.invoice)) {
            return false;
        }
        if (this.needToLoadBrandInfo != deeplinkResultViewState.needToLoadBrandInfo) {
            return false;
        }
        if (this.isSandbox != deeplinkResultViewState.isSandbox) {
            return false;
        }
        // paymentState is compared with != (reference identity), unlike invoice and userMessage,
        // which go through Equality.areEqual.
        if (this.paymentState != deeplinkResultViewState.paymentState) {
            return false;
        }
        return Equality.areEqual(this.userMessage, deeplinkResultViewState.userMessage);
    }

    @Override
    public int hashCode() {
        InvoiceViewObject invoiceViewObject = this.invoice;
        // Folds the fields with multiplier 31 in the order invoice, needToLoadBrandInfo,
        // isSandbox, paymentState, userMessage; a null object field adds 0. Example: all object
        // fields null, needToLoadBrandInfo true, isSandbox false gives 0, then (0+1)*31 = 31, then
        // 31*31 = 961, then 961*31 = 29791, plus 0 for the message, so 29791.
        int result = (invoiceViewObject == null ? 0 : invoiceViewObject.hashCode()) * 31;
        result = (result + (this.needToLoadBrandInfo ? 1 : 0)) * 31;
        result = (result + (this.isSandbox ? 1 : 0)) * 31;
        DeeplinkPaymentState state = this.paymentState;
        result = (result + (state == null ? 0 : state.hashCode())) * 31;
        String message = this.userMessage;
        return result + (message != null ? message.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("DeeplinkResultViewState(invoice=");
        sb.append(this.invoice);
        sb.append(", needToLoadBrandInfo=");
        sb.append(this.needToLoadBrandInfo);
        sb.append(", isSandbox=");
        sb.append(this.isSandbox);
        sb.append(", paymentState=");
        sb.append(this.paymentState);
        sb.append(", userMessage=");
        return ToStringStringAppender.appendAndClose(sb, this.userMessage, ')');
    }
}
