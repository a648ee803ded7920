/*
 * Value object that pairs a coupon id and a purchase id with a list of coupons, comparing and
 * hashing on all three fields; toString shows the coupon id wrapped as CouponId(value=...).
 */
package unnamed;

import java.util.ArrayList;

import ru.rustore.sdk.pay.model.PurchaseId;

public final class ConnectionError implements ConnectionFailure {
    public final String couponId;
    public final PurchaseId purchaseId;
    public final ArrayList coupons;

    public ConnectionError(String couponId, PurchaseId purchaseId, ArrayList coupons) {
        this.couponId = couponId;
        this.purchaseId = purchaseId;
        this.coupons = coupons;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // All three fields are dereferenced directly, so equals and hashCode need them non-null;
        // the coupons are compared with ArrayList.equals, which depends on element order.
        return (other instanceof ConnectionError) && this.couponId.equals(((ConnectionError) other).couponId) && this.purchaseId.equals(((ConnectionError) other).purchaseId) && this.coupons.equals(((ConnectionError) other).coupons);
    }

    @Override
    public final int hashCode() {
        // Computes ((couponId*31)+purchaseId)*31+coupons; for example, hashes of 1, 2 and 3 give
        // (31+2)*31+3 = 1026.
        return this.coupons.hashCode() + ((this.purchaseId.hashCode() + (this.couponId.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "ConnectionError(couponId=" + String.valueOf("CouponId(value=" + this.couponId + ")") + ", purchaseId=" + this.purchaseId + ", coupons=" + this.coupons + ")";
    }
}
