/*
 * Immutable value describing everything the cards screen renders: the card items, whether the
 * add-card-and-pay button is shown and its text resource, the payment state, the optional invoice
 * and two flags. State changes are made by building a new instance through copy or copy$default
 * rather than by mutation. equals and hashCode compare every field, so two states with the same
 * content count as equal.
 */
package com.obvator.paylib.paylibnative.ui.screens.cards;

import com.obvator.paylib.paylibnative.ui.domain.DomainState;
import com.obvator.paylib.paylibnative.ui.screens.cards.viewobjects.CardPayViewObject;
import com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects.InvoiceViewObject;

import java.util.List;

import unnamed.Equality;

public final class CardsViewState {
    public final boolean addCardAndPayBtnVisible;
    /**
     * An Android string resource id, not the text itself; it is compared and hashed as a plain
     * int.
     */
    public final int addCardAndPayButtonTextRes;
    public final List<CardPayViewObject> cardsItems;
    /**
     * The only optional field: hashCode maps a null invoice to 0, while the other reference fields
     * are dereferenced directly.
     */
    public final InvoiceViewObject invoice;
    public final boolean isSandbox;
    public final boolean needToLoadBrandInfo;
    public final DomainState paymentState;

    public CardsViewState(List<CardPayViewObject> cardsItems, boolean addCardAndPayBtnVisible, DomainState paymentState, InvoiceViewObject invoice, boolean needToLoadBrandInfo, boolean isSandbox, int addCardAndPayButtonTextRes) {
        this.cardsItems = cardsItems;
        this.addCardAndPayBtnVisible = addCardAndPayBtnVisible;
        this.paymentState = paymentState;
        this.invoice = invoice;
        this.needToLoadBrandInfo = needToLoadBrandInfo;
        this.isSandbox = isSandbox;
        this.addCardAndPayButtonTextRes = addCardAndPayButtonTextRes;
    }

    /**
     * Each set bit in mask keeps the current value of one field instead of the argument passed:
     * bit 1 cardsItems, 2 addCardAndPayBtnVisible, 4 paymentState, 8 invoice, 0x10
     * needToLoadBrandInfo, 0x20 isSandbox, 0x40 addCardAndPayButtonTextRes. For example, mask 0x7B
     * has every bit except 4, so only the new domainState is applied and all other fields come
     * from cardsViewState.
     */
    public static CardsViewState copy$default(CardsViewState cardsViewState, List<CardPayViewObject> list, boolean z, DomainState domainState, InvoiceViewObject invoiceViewObject, boolean z2, boolean z3, int i, int mask, Object obj) {
        if ((mask & 1) != 0) {
            list = cardsViewState.cardsItems;
        }
        if ((mask & 2) != 0) {
            z = cardsViewState.addCardAndPayBtnVisible;
        }
        if ((mask & 4) != 0) {
            domainState = cardsViewState.paymentState;
        }
        if ((mask & 8) != 0) {
            invoiceViewObject = cardsViewState.invoice;
        }
        if ((mask & 0x10) != 0) {
            z2 = cardsViewState.needToLoadBrandInfo;
        }
        if ((mask & 0x20) != 0) {
            z3 = cardsViewState.isSandbox;
        }
        if ((mask & 0x40) != 0) {
            i = cardsViewState.addCardAndPayButtonTextRes;
        }
        return cardsViewState.copy(list, z, domainState, invoiceViewObject, z2, z3, i);
    }

    /**
     * Always returns a new instance; the list reference is passed on as is, so the copy and the
     * original share the same cardsItems list.
     */
    public final CardsViewState copy(List<CardPayViewObject> cardsItems, boolean addCardAndPayBtnVisible, DomainState paymentState, InvoiceViewObject invoice, boolean needToLoadBrandInfo, boolean isSandbox, int addCardAndPayButtonTextRes) {
        return new CardsViewState(cardsItems, addCardAndPayBtnVisible, paymentState, invoice, needToLoadBrandInfo, isSandbox, addCardAndPayButtonTextRes);
    }

    public final boolean getAddCardAndPayBtnVisible() {
        return this.addCardAndPayBtnVisible;
    }

    public final int getAddCardAndPayButtonTextRes() {
        return this.addCardAndPayButtonTextRes;
    }

    public final List<CardPayViewObject> getCardsItems() {
        return this.cardsItems;
    }

    public final InvoiceViewObject getInvoice() {
        return this.invoice;
    }

    public final boolean getNeedToLoadBrandInfo() {
        return this.needToLoadBrandInfo;
    }

    public final DomainState getPaymentState() {
        return this.paymentState;
    }

    public final boolean isSandbox() {
        return this.isSandbox;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CardsViewState)) {
            return false;
        }
        CardsViewState cardsViewState = (CardsViewState) other;
        // The order of checks matches the field order used by hashCode, so equal states always
        // produce equal hashes.
        return Equality.areEqual(this.cardsItems, cardsViewState.cardsItems)
                && this.addCardAndPayBtnVisible == cardsViewState.addCardAndPayBtnVisible
                && Equality.areEqual(this.paymentState, cardsViewState.paymentState)
                && Equality.areEqual(this.invoice, cardsViewState.invoice)
                && this.needToLoadBrandInfo == cardsViewState.needToLoadBrandInfo
                && this.isSandbox == cardsViewState.isSandbox
                && this.addCardAndPayButtonTextRes == cardsViewState.addCardAndPayButtonTextRes;
    }

    public int hashCode() {
        // cardsItems and paymentState are called directly, so both must be non-null or hashCode
        // throws. Each step multiplies by 31 and int overflow wraps silently. Booleans add 1 or 0;
        // for example, an invoice-less state contributes 0 at that step.
        int result = this.cardsItems.hashCode() * 31;
        result = (result + (this.addCardAndPayBtnVisible ? 1 : 0)) * 31;
        result = (this.paymentState.hashCode() + result) * 31;
        InvoiceViewObject invoiceViewObject = this.invoice;
        result = (result + (invoiceViewObject == null ? 0 : invoiceViewObject.hashCode())) * 31;
        result = (result + (this.needToLoadBrandInfo ? 1 : 0)) * 31;
        result = (result + (this.isSandbox ? 1 : 0)) * 31;
        // The int field is added last without a further multiply by 31.
        return Integer.hashCode(this.addCardAndPayButtonTextRes) + result;
    }

    public String toString() {
        return "CardsViewState(cardsItems=" + this.cardsItems + ", addCardAndPayBtnVisible=" + this.addCardAndPayBtnVisible
                + ", paymentState=" + this.paymentState + ", invoice=" + this.invoice
                + ", needToLoadBrandInfo=" + this.needToLoadBrandInfo + ", isSandbox=" + this.isSandbox
                + ", addCardAndPayButtonTextRes=" + this.addCardAndPayButtonTextRes + ')';
    }
}
