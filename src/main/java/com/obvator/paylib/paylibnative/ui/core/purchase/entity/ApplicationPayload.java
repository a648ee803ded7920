/*
 * Holds an application identifier and an optional developer payload as an immutable value
 * implementing PurchaseEntity, with equality, hashing and text form built from both fields. The
 * identifier must be non-null, and the payload may be null.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.entity;

import com.obvator.paylib.paylibdomain.api.deeplink.entity.ToStringSupport;

import unnamed.Equality;

public final class ApplicationPayload implements PurchaseEntity {
    public final String applicationId;
    public final String developerPayload;

    public ApplicationPayload(String applicationId, String developerPayload) {
        // Dereferencing the identifier makes construction fail with NullPointerException when it
        // is null, so later code such as hashCode can call methods on it without a check.
        applicationId.getClass();
        this.applicationId = applicationId;
        this.developerPayload = developerPayload;
    }

    public final String getApplicationId() {
        return this.applicationId;
    }

    public final String getDeveloperPayload() {
        return this.developerPayload;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ApplicationPayload)) {
            return false;
        }
        ApplicationPayload applicationPayload = (ApplicationPayload) o;
        if (!Equality.equal(this.applicationId, applicationPayload.applicationId)) {
            return false;
        }
        if (!Equality.equal(this.developerPayload, applicationPayload.developerPayload)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is 31 times the identifier hash plus the payload hash, using 0 for a null
        // payload; for example identifier "a" with no payload gives 97 * 31 = 3007.
        int i = this.applicationId.hashCode() * 31;
        String str = this.developerPayload;
        return i + (str == null ? 0 : str.hashCode());
    }

    @Override
    public String toString() {
        return ToStringSupport.appendLast(new StringBuilder("GmarktApplicationPayload(applicationId=")
                .append(this.applicationId).append(", developerPayload="), this.developerPayload, ')');
    }
}
