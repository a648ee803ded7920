/*
 * Immutable snapshot of what the manual-update screen shows: an invoice view object plus the flags
 * needToLoadBrandInfo and isSandbox. Values are set once in the constructor, and copy() returns a
 * fresh state. equals and hashCode cover all three fields, so two states with the same content are
 * treated as equal.
 */
package com.obvator.paylib.paylibnative.ui.screens.manualupdate;

import com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects.InvoiceViewObject;

import unnamed.Equality;

public final class ManualUpdateViewState {
    public final InvoiceViewObject invoice;
    public final boolean needToLoadBrandInfo;
    public final boolean isSandbox;

    public ManualUpdateViewState(InvoiceViewObject invoice, boolean needToLoadBrandInfo, boolean isSandbox) {
        this.invoice = invoice;
        this.needToLoadBrandInfo = needToLoadBrandInfo;
        this.isSandbox = isSandbox;
    }

    /**
     * Every field must be passed, so callers restate the values they want to keep unchanged.
     */
    public final ManualUpdateViewState copy(InvoiceViewObject invoice, boolean needToLoadBrandInfo, boolean isSandbox) {
        return new ManualUpdateViewState(invoice, needToLoadBrandInfo, isSandbox);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ManualUpdateViewState)) {
            return false;
        }
        ManualUpdateViewState manualUpdateViewState = (ManualUpdateViewState) other;
        return Equality.areEqual(this.invoice, manualUpdateViewState.invoice) && this.needToLoadBrandInfo == manualUpdateViewState.needToLoadBrandInfo && this.isSandbox == manualUpdateViewState.isSandbox;
    }

    public final InvoiceViewObject getInvoice() {
        return this.invoice;
    }

    public int hashCode() {
        // A null invoice hashes as 0; for example a null invoice with needToLoadBrandInfo true and
        // isSandbox false gives (0*31+1)*31+0 = 31.
        return ((((this.invoice == null ? 0 : this.invoice.hashCode()) * 31) + (this.needToLoadBrandInfo ? 1 : 0)) * 31) + (this.isSandbox ? 1 : 0);
    }

    public final boolean isSandbox() {
        return this.isSandbox;
    }

    public final boolean isNeedToLoadBrandInfo() {
        return this.needToLoadBrandInfo;
    }

    public String toString() {
        return "ManualUpdateViewState(invoice=" + ((Object) this.invoice) + ", needToLoadBrandInfo=" + this.needToLoadBrandInfo + ", isSandbox=" + this.isSandbox + ')';
    }
}
