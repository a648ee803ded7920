/*
 * Immutable record of a started purchase: its kind from the nested PurchaseType enum plus a
 * purchase identifier and an invoice identifier, all three required. Equality compares the kind by
 * reference and the identifiers through Equality.equal, and the hash is derived from all three
 * fields.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.entity;

import com.obvator.paylib.paylibdomain.api.deeplink.entity.HashCodeSupport;
import com.obvator.paylib.paylibdomain.api.deeplink.entity.ToStringSupport;

import unnamed.Equality;

public final class PurchasePayload {
    public final String invoiceId;
    public final String purchaseId;
    public final PurchaseType purchaseType;

    public PurchasePayload(PurchaseType purchaseType, String purchaseId, String invoiceId) {
        // Each dereference throws NullPointerException for a null argument, so every field is
        // non-null once construction succeeds.
        purchaseType.getClass();
        purchaseId.getClass();
        invoiceId.getClass();
        this.purchaseType = purchaseType;
        this.purchaseId = purchaseId;
        this.invoiceId = invoiceId;
    }

    public final String getInvoiceId() {
        return this.invoiceId;
    }

    public final String getPurchaseId() {
        return this.purchaseId;
    }

    public final PurchaseType getPurchaseType() {
        return this.purchaseType;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PurchasePayload)) {
            return false;
        }
        PurchasePayload purchasePayload = (PurchasePayload) o;
        if (this.purchaseType != purchasePayload.purchaseType) {
            return false;
        }
        if (!Equality.equal(this.purchaseId, purchasePayload.purchaseId)) {
            return false;
        }
        if (!Equality.equal(this.invoiceId, purchasePayload.invoiceId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Starts from the kind's hash times 31 and passes it with the purchase identifier to
        // HashCodeSupport.accumulate, then adds the invoice hash; enum hashes come from object
        // identity, so these values are not stable across processes.
        return this.invoiceId.hashCode() + HashCodeSupport.accumulate(this.purchaseId, this.purchaseType.hashCode() * 31, 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("GmarktPurchasePayload(purchaseType=");
        builder.append(this.purchaseType);
        builder.append(", purchaseId=");
        builder.append(this.purchaseId);
        builder.append(", invoiceId=");
        return ToStringSupport.appendLast(builder, this.invoiceId, ')');
    }

    /**
     * Kinds of purchase; equals compares these with != because each constant is a single instance.
     */
    public enum PurchaseType {
        APPLICATION,
        PRODUCT,
        CHANGE_PAYMENT_METHOD
    }
}
