/*
 * Holds the display-ready data of one invoice, from its identifier and visible amount string to
 * its payment ways and loyalty state. Instances are immutable: copy and copy$default produce
 * changed versions. equals and hashCode cover all eight fields, which lets an
 * InvoiceDetailsViewState holding this object compare by value.
 */
package com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects;

import com.obvator.paylib.paylibdomain.api.deeplink.entity.HashCodeHelper;
import com.obvator.paylib.paylibpayment.api.domain.entity.Invoice;

import java.util.List;

import unnamed.Equality;
import unnamed.StringUtils;

public final class InvoiceViewObject {
    public final String invoiceId;
    public final String icon;
    public final String title;
    public final String visibleAmount;
    public final boolean hasValidCards;
    /**
     * Stored as passed, with no copy, so later changes to the caller's list show through this
     * object.
     */
    public final List paymentWays;
    public final String paymentActionByCard;
    /**
     * Hashed without a null check, so it must be non-null whenever hashCode runs.
     */
    public final Invoice.LoyaltyInfoState loyaltyInfoState;

    public InvoiceViewObject(
            String invoiceId,
            String icon,
            String title,
            String visibleAmount,
            boolean hasValidCards,
            List paymentWays,
            String paymentActionByCard,
            Invoice.LoyaltyInfoState loyaltyInfoState
    ) {
        // Nothing is validated here; nulls are stored as given.
        this.invoiceId = invoiceId;
        this.icon = icon;
        this.title = title;
        this.visibleAmount = visibleAmount;
        this.hasValidCards = hasValidCards;
        this.paymentWays = paymentWays;
        this.paymentActionByCard = paymentActionByCard;
        this.loyaltyInfoState = loyaltyInfoState;
    }

    // Each set bit of mask takes that value from the given object instead of the argument
    public static InvoiceViewObject copy$default(InvoiceViewObject invoiceViewObject, String invoiceId, String icon, String title, String visibleAmount, boolean hasValidCards, List paymentWays, String paymentActionByCard, Invoice.LoyaltyInfoState loyaltyInfoState, int mask, Object obj) {
        // Bits follow field order: 1 invoiceId, 2 icon, 4 title, 8 visibleAmount, 16
        // hasValidCards, 32 paymentWays, 64 paymentActionByCard, 128 loyaltyInfoState. For
        // example, mask 5 (1 + 4) keeps invoiceId and title from the object and takes the rest
        // from the arguments.
        return invoiceViewObject.copy((mask & 1) != 0 ? invoiceViewObject.invoiceId : invoiceId, (mask & 2) != 0 ? invoiceViewObject.icon : icon, (mask & 4) != 0 ? invoiceViewObject.title : title, (mask & 8) != 0 ? invoiceViewObject.visibleAmount : visibleAmount, (mask & 16) != 0 ? invoiceViewObject.hasValidCards : hasValidCards, (mask & 32) != 0 ? invoiceViewObject.paymentWays : paymentWays, (mask & 64) != 0 ? invoiceViewObject.paymentActionByCard : paymentActionByCard, (mask & 128) != 0 ? invoiceViewObject.loyaltyInfoState : loyaltyInfoState);
    }

    public final InvoiceViewObject copy(String invoiceId, String icon, String title, String visibleAmount, boolean hasValidCards, List paymentWays, String paymentActionByCard, Invoice.LoyaltyInfoState loyaltyInfoState) {
        return new InvoiceViewObject(invoiceId, icon, title, visibleAmount, hasValidCards, paymentWays, paymentActionByCard, loyaltyInfoState);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InvoiceViewObject)) {
            return false;
        }
        InvoiceViewObject invoiceViewObject = (InvoiceViewObject) obj;
        // Every field except loyaltyInfoState goes through Equality.areEqual or a boolean !=;
        // loyaltyInfoState alone is matched by reference identity.
        if (!Equality.areEqual(this.invoiceId, invoiceViewObject.invoiceId) || !Equality.areEqual(this.icon, invoiceViewObject.icon) || !Equality.areEqual(this.title, invoiceViewObject.title) || !Equality.areEqual(this.visibleAmount, invoiceViewObject.visibleAmount) || this.hasValidCards != invoiceViewObject.hasValidCards || !Equality.areEqual(this.paymentWays, invoiceViewObject.paymentWays) || !Equality.areEqual(this.paymentActionByCard, invoiceViewObject.paymentActionByCard) || this.loyaltyInfoState != invoiceViewObject.loyaltyInfoState) {
            return false;
        }
        return true;
    }

    public final String getIcon() {
        return this.icon;
    }

    public final String getInvoiceId() {
        return this.invoiceId;
    }

    public final Invoice.LoyaltyInfoState getLoyaltyInfoState() {
        return this.loyaltyInfoState;
    }

    public final String getPaymentActionByCard() {
        return this.paymentActionByCard;
    }

    public final List getPaymentWays() {
        return this.paymentWays;
    }

    public final String getTitle() {
        return this.title;
    }

    public final String getVisibleAmount() {
        return this.visibleAmount;
    }

    @Override
    public int hashCode() {
        // invoiceId is dereferenced without a null check, so it must be non-null, while a null
        // icon adds 0. The later fields are folded in field order through HashCodeHelper.combine
        // and StringUtils.addHash, each given the running hash and 31, and loyaltyInfoState is
        // added last with no further multiplication.
        int hashCode = this.invoiceId.hashCode() * 31;
        String icon = this.icon;
        int iconHash = (hashCode + (icon == null ? 0 : icon.hashCode())) * 31;
        int titleHash = HashCodeHelper.combine(this.title, iconHash, 31);
        int amountHash = HashCodeHelper.combine(this.visibleAmount, titleHash, 31);
        int waysHash = StringUtils.addHash((amountHash + (this.hasValidCards ? 1 : 0)) * 31, 31, this.paymentWays);
        int actionHash = HashCodeHelper.combine(this.paymentActionByCard, waysHash, 31);
        return this.loyaltyInfoState.hashCode() + actionHash;
    }

    public final boolean isHasValidCards() {
        return this.hasValidCards;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // The label is InvoiceVO rather than the class name, so log output shows InvoiceVO(...).
        sb.append("InvoiceVO(invoiceId=");
        sb.append(this.invoiceId);
        sb.append(", icon=");
        sb.append(this.icon);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", visibleAmount=");
        sb.append(this.visibleAmount);
        sb.append(", hasValidCards=");
        sb.append(this.hasValidCards);
        sb.append(", paymentWays=");
        sb.append(this.paymentWays);
        sb.append(", paymentActionByCard=");
        sb.append(this.paymentActionByCard);
        sb.append(", loyaltyInfoState=");
        sb.append(this.loyaltyInfoState);
        sb.append(')');
        return sb.toString();
    }
}
