/*
 * Pairs a required PurchaseState with an optional trace identifier as an immutable value, with
 * equality, hashing and text form over both fields.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.entity;

import com.obvator.paylib.paylibdomain.api.deeplink.entity.ToStringSupport;
import com.obvator.paylib.paylibpayment.api.network.entity.purchases.PurchaseState;

import unnamed.Equality;

public final class PurchaseStatePayload {
    public final PurchaseState state;
    public final String traceId;

    public PurchaseStatePayload(PurchaseState state, String traceId) {
        // A null state is rejected with NullPointerException; a null trace identifier is allowed
        // and hashes as 0.
        state.getClass();
        this.state = state;
        this.traceId = traceId;
    }

    public final PurchaseState getState() {
        return this.state;
    }

    public final String getTraceId() {
        return this.traceId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PurchaseStatePayload)) {
            return false;
        }
        PurchaseStatePayload purchaseStatePayload = (PurchaseStatePayload) o;
        // The state is compared by reference identity, while the trace identifier goes through
        // Equality.equal.
        if (this.state != purchaseStatePayload.state) {
            return false;
        }
        if (!Equality.equal(this.traceId, purchaseStatePayload.traceId)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the state hash plus the trace hash, using 0 when the trace is null.
        int hashCode = this.state.hashCode() * 31;
        String str = this.traceId;
        return hashCode + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        return ToStringSupport.appendLast(new StringBuilder("PurchaseStatePayload(state=")
                .append(this.state).append(", traceId="), this.traceId, ')');
    }
}
