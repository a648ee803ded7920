/*
 * Immutable value describing a product purchase: a required product identifier plus an optional
 * order identifier, quantity and developer payload. Equality compares all four fields in turn,
 * hashing folds them in the same order, and the text form lists them in that order too.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.entity;

import com.obvator.paylib.paylibdomain.api.deeplink.entity.ToStringSupport;

import unnamed.Equality;

public final class ProductPayload implements PurchaseEntity {
    public final String developerPayload;
    public final String orderId;
    public final String productId;
    public final Integer quantity;

    public ProductPayload(String productId, String orderId, Integer quantity, String developerPayload) {
        // Construction fails with NullPointerException on a null product identifier; the other
        // three arguments may be null and are stored as given.
        productId.getClass();
        this.productId = productId;
        this.orderId = orderId;
        this.quantity = quantity;
        this.developerPayload = developerPayload;
    }

    public final String getDeveloperPayload() {
        return this.developerPayload;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getProductId() {
        return this.productId;
    }

    public final Integer getQuantity() {
        return this.quantity;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ProductPayload)) {
            return false;
        }
        ProductPayload productPayload = (ProductPayload) o;
        if (!Equality.equal(this.productId, productPayload.productId)) {
            return false;
        }
        if (!Equality.equal(this.orderId, productPayload.orderId)) {
            return false;
        }
        if (!Equality.equal(this.quantity, productPayload.quantity)) {
            return false;
        }
        if (!Equality.equal(this.developerPayload, productPayload.developerPayload)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running value by 31 before adding the next field, using 0 for
        // null fields; product "a" with everything else null gives ((97*31)*31)*31 = 2889727, and
        // quantity 2 adds 2*31 = 62 to that.
        int i = this.productId.hashCode() * 31;
        String str = this.orderId;
        int i2 = (i + (str == null ? 0 : str.hashCode())) * 31;
        Integer num = this.quantity;
        int i3 = (i2 + (num == null ? 0 : num.hashCode())) * 31;
        String str2 = this.developerPayload;
        return i3 + (str2 != null ? str2.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("GmarktProductPayload(productId=");
        builder.append(this.productId);
        builder.append(", orderId=");
        builder.append(this.orderId);
        builder.append(", quantity=");
        builder.append(this.quantity);
        builder.append(", developerPayload=");
        return ToStringSupport.appendLast(builder, this.developerPayload, ')');
    }
}
