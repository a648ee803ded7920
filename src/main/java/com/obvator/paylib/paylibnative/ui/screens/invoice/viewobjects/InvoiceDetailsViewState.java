/*
 * Holds one immutable snapshot of what the invoice details screen shows: an optional invoice, an
 * optional payment button, and six flags for visibility, brand-info loading and sandbox mode. New
 * snapshots are made with copy or copy$default instead of by mutation. equals and hashCode cover
 * all eight fields, so two snapshots built from the same inputs count as equal. The nested
 * PaymentButton pairs what a button does with how it looks.
 */
package com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects;

import com.obvator.paylib.paylibdomain.api.deeplink.entity.ToStringHelper;
import com.obvator.paylib.paylibnative.ui.common.view.ButtonAction;
import com.obvator.paylib.paylibnative.ui.common.view.ButtonStyle;

import unnamed.Equality;

public final class InvoiceDetailsViewState {
    /**
     * May be null, as in the reducer's base state; equals and hashCode accept that.
     */
    public final InvoiceViewObject invoice;
    /**
     * Null in the reducer's base state and in the loading state; otherwise it is the button the
     * reducer was given.
     */
    public final PaymentButton paymentButton;
    public final boolean invoiceDetailsVisible;
    public final boolean loadingViewVisible;
    public final boolean paymentWaysVisible;
    /**
     * Set once from config and carried into every reducer copy by its mask.
     */
    public final boolean needToLoadBrandInfo;
    public final boolean isSandbox;
    /**
     * Passed straight through from the reducer's argument in the loading and content states.
     */
    public final boolean offerInfoVisible;

    public InvoiceDetailsViewState(
            InvoiceViewObject invoice,
            PaymentButton paymentButton,
            boolean invoiceDetailsVisible,
            boolean loadingViewVisible,
            boolean paymentWaysVisible,
            boolean needToLoadBrandInfo,
            boolean isSandbox,
            boolean offerInfoVisible
    ) {
        this.invoice = invoice;
        this.paymentButton = paymentButton;
        this.invoiceDetailsVisible = invoiceDetailsVisible;
        this.loadingViewVisible = loadingViewVisible;
        this.paymentWaysVisible = paymentWaysVisible;
        this.needToLoadBrandInfo = needToLoadBrandInfo;
        this.isSandbox = isSandbox;
        this.offerInfoVisible = offerInfoVisible;
    }

    // Each set bit of mask takes that value from the given state instead of the argument
    public static InvoiceDetailsViewState copy$default(InvoiceDetailsViewState invoiceDetailsViewState, InvoiceViewObject invoiceViewObject, PaymentButton paymentButton, boolean invoiceDetailsVisible, boolean loadingViewVisible, boolean paymentWaysVisible, boolean needToLoadBrandInfo, boolean isSandbox, boolean offerInfoVisible, int mask, Object obj) {
        // Bits follow field order: 1 invoice, 2 paymentButton, 4 invoiceDetailsVisible, 8
        // loadingViewVisible, 16 paymentWaysVisible, 32 needToLoadBrandInfo, 64 isSandbox, 128
        // offerInfoVisible. For example, mask 96 (32 + 64) keeps needToLoadBrandInfo and isSandbox
        // from the state and takes the other six from the arguments.
        return invoiceDetailsViewState.copy((mask & 1) != 0 ? invoiceDetailsViewState.invoice : invoiceViewObject, (mask & 2) != 0 ? invoiceDetailsViewState.paymentButton : paymentButton, (mask & 4) != 0 ? invoiceDetailsViewState.invoiceDetailsVisible : invoiceDetailsVisible, (mask & 8) != 0 ? invoiceDetailsViewState.loadingViewVisible : loadingViewVisible, (mask & 16) != 0 ? invoiceDetailsViewState.paymentWaysVisible : paymentWaysVisible, (mask & 32) != 0 ? invoiceDetailsViewState.needToLoadBrandInfo : needToLoadBrandInfo, (mask & 64) != 0 ? invoiceDetailsViewState.isSandbox : isSandbox, (mask & 128) != 0 ? invoiceDetailsViewState.offerInfoVisible : offerInfoVisible);
    }

    /**
     * Reads none of this instance's fields and takes every value from the arguments, so
     * copy$default is the way to keep some of them.
     */
    public final InvoiceDetailsViewState copy(InvoiceViewObject invoiceViewObject, PaymentButton paymentButton, boolean invoiceDetailsVisible, boolean loadingViewVisible, boolean paymentWaysVisible, boolean needToLoadBrandInfo, boolean isSandbox, boolean offerInfoVisible) {
        return new InvoiceDetailsViewState(invoiceViewObject, paymentButton, invoiceDetailsVisible, loadingViewVisible, paymentWaysVisible, needToLoadBrandInfo, isSandbox, offerInfoVisible);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InvoiceDetailsViewState)) {
            return false;
        }
        InvoiceDetailsViewState invoiceDetailsViewState = (InvoiceDetailsViewState) obj;
        // References are compared through Equality.areEqual and booleans with !=; a difference in
        // any one of the eight fields makes the states unequal.
        if (!Equality.areEqual(this.invoice, invoiceDetailsViewState.invoice) || !Equality.areEqual(this.paymentButton, invoiceDetailsViewState.paymentButton) || this.invoiceDetailsVisible != invoiceDetailsViewState.invoiceDetailsVisible || this.loadingViewVisible != invoiceDetailsViewState.loadingViewVisible || this.paymentWaysVisible != invoiceDetailsViewState.paymentWaysVisible || this.needToLoadBrandInfo != invoiceDetailsViewState.needToLoadBrandInfo || this.isSandbox != invoiceDetailsViewState.isSandbox || this.offerInfoVisible != invoiceDetailsViewState.offerInfoVisible) {
            return false;
        }
        return true;
    }

    public final InvoiceViewObject getInvoice() {
        return this.invoice;
    }

    public final boolean getInvoiceDetailsVisible() {
        return this.invoiceDetailsVisible;
    }

    public final boolean getLoadingViewVisible() {
        return this.loadingViewVisible;
    }

    public final boolean getNeedToLoadBrandInfo() {
        return this.needToLoadBrandInfo;
    }

    public final boolean getOfferInfoVisible() {
        return this.offerInfoVisible;
    }

    public final PaymentButton getPaymentButton() {
        return this.paymentButton;
    }

    public final boolean getPaymentWaysVisible() {
        return this.paymentWaysVisible;
    }

    @Override // java.lang.Object
    public int hashCode() {
        // Uses a 31-multiplier chain in the same field order as equals: null references add 0 and
        // booleans add 1 or 0, so equal states hash equally, and int overflow wraps silently.
        // Example: with a null invoice and button and offerInfoVisible as the only true flag,
        // every step stays 0 until the final +1, giving 1.
        InvoiceViewObject invoiceViewObject = this.invoice;
        int buttonHash = 0;
        int hashCode = (invoiceViewObject == null ? 0 : invoiceViewObject.hashCode()) * 31;
        PaymentButton paymentButton = this.paymentButton;
        if (paymentButton != null) {
            buttonHash = paymentButton.hashCode();
        }
        int hashCode2 = (hashCode + buttonHash) * 31;
        int detailsHash = (hashCode2 + (this.invoiceDetailsVisible ? 1 : 0)) * 31;
        int loadingHash = (detailsHash + (this.loadingViewVisible ? 1 : 0)) * 31;
        int waysHash = (loadingHash + (this.paymentWaysVisible ? 1 : 0)) * 31;
        int brandHash = (waysHash + (this.needToLoadBrandInfo ? 1 : 0)) * 31;
        int sandboxHash = (brandHash + (this.isSandbox ? 1 : 0)) * 31;
        return sandboxHash + (this.offerInfoVisible ? 1 : 0);
    }

    public final boolean isSandbox() {
        return this.isSandbox;
    }

    @Override
    public String toString() {
        // Prints the fields in declaration order; the last value and the closing parenthesis are
        // handed to ToStringHelper.finish, whose result is returned.
        StringBuilder sb = new StringBuilder();
        sb.append("InvoiceDetailsViewState(invoice=");
        sb.append(this.invoice);
        sb.append(", paymentButton=");
        sb.append(this.paymentButton);
        sb.append(", invoiceDetailsVisible=");
        sb.append(this.invoiceDetailsVisible);
        sb.append(", loadingViewVisible=");
        sb.append(this.loadingViewVisible);
        sb.append(", paymentWaysVisible=");
        sb.append(this.paymentWaysVisible);
        sb.append(", needToLoadBrandInfo=");
        sb.append(this.needToLoadBrandInfo);
        sb.append(", isSandbox=");
        sb.append(this.isSandbox);
        sb.append(", offerInfoVisible=");
        return ToStringHelper.finish(sb, this.offerInfoVisible, ')');
    }

    /**
     * Pairs the action a payment button performs with its style; equality and hashing use both
     * fields.
     */
    public static final class PaymentButton {
        public final ButtonAction action;
        public final ButtonStyle style;

        public PaymentButton(ButtonAction action, ButtonStyle style) {
            this.action = action;
            this.style = style;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof PaymentButton)) {
                return false;
            }
            PaymentButton paymentButton = (PaymentButton) obj;
            if (!Equality.areEqual(this.action, paymentButton.action) || !Equality.areEqual(this.style, paymentButton.style)) {
                return false;
            }
            return true;
        }

        public final ButtonAction getAction() {
            return this.action;
        }

        public final ButtonStyle getStyle() {
            return this.style;
        }

        @Override
        public int hashCode() {
            // Dereferences both fields directly, so action and style must be non-null whenever a
            // button is hashed.
            return (this.action.hashCode() * 31) + this.style.hashCode();
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("PaymentButton(action=");
            sb.append(this.action);
            sb.append(", style=");
            sb.append(this.style);
            sb.append(')');
            return sb.toString();
        }
    }
}
