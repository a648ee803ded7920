/*
 * A value type that wraps a single Coupon as a CouponState. Two instances are equal when
 * Equality.areEqual accepts their coupons, and toString prints the result as Progress(coupon=…).
 */
package unnamed;

public final class CouponProgress implements CouponState {
    public final Coupon coupon;

    public CouponProgress(Coupon coupon) {
        this.coupon = coupon;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CouponProgress)) {
            return false;
        }
        CouponProgress other = (CouponProgress) obj;
        if (!Equality.areEqual(this.coupon, other.coupon)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Relies on the coupon being non-null, because a null coupon throws NullPointerException
        // here even though equals can still compare it.
        return this.coupon.hashCode();
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Progress(coupon=");
        sb.append(this.coupon);
        sb.append(")");
        return sb.toString();
    }
}
