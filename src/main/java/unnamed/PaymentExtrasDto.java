/*
 * Immutable value holding the available payment methods and coupons plus the selected coupon and
 * method. It compares field by field, has a matching hash and gives a readable string form.
 */
package unnamed;

import java.util.List;

public final class PaymentExtrasDto {
    public final List availablePaymentMethods;
    public final List availableCoupons;
    public final CouponInfo selectedCouponInfo;
    public final PaymentMethod selectedPaymentMethod;
    public PaymentExtrasDto(CouponList availablePaymentMethods, CouponList availableCoupons, CouponInfo selectedCouponInfo, PaymentMethod selectedPaymentMethod) {
        // getClass() throws NullPointerException for a null list, so both lists are required,
        // while the two selections may be null.
        availablePaymentMethods.getClass();
        availableCoupons.getClass();
        this.availablePaymentMethods = availablePaymentMethods;
        this.availableCoupons = availableCoupons;
        this.selectedCouponInfo = selectedCouponInfo;
        this.selectedPaymentMethod = selectedPaymentMethod;
    }
    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (!(o instanceof PaymentExtrasDto))
            return false;
        PaymentExtrasDto other = (PaymentExtrasDto) o;
        // Fields are compared in declaration order, and the first mismatch returns false.
        if (!Equality.areEqual(this.availablePaymentMethods, other.availablePaymentMethods))
            return false;
        if (!Equality.areEqual(this.availableCoupons, other.availableCoupons))
            return false;
        if (!Equality.areEqual(this.selectedCouponInfo, other.selectedCouponInfo))
            return false;
        if (!Equality.areEqual(this.selectedPaymentMethod, other.selectedPaymentMethod))
            return false;
        return true;
    }
    @Override
    public final int hashCode() {
        // Both lists are non-null and hashed directly. Each nullable selection contributes zero
        // when null, and the coupon step is multiplied by 31 before the method hash is added.
        int res = HashUtils.combine(this.availablePaymentMethods.hashCode() * 31, 31, this.availableCoupons);
        CouponInfo i = this.selectedCouponInfo;
        res = (res + (i == null ? 0 : i.hashCode())) * 31;
        PaymentMethod ii = this.selectedPaymentMethod;
        res = res + (ii == null ? 0 : ii.hashCode());
        return res;
    }
    @Override
    public final String toString() {
        return "PaymentExtrasDtoDeprecated(availablePaymentMethods=" + this.availablePaymentMethods + ", availableCoupons=" + this.availableCoupons + ", selectedCouponInfo=" + this.selectedCouponInfo + ", selectedPaymentMethod=" + this.selectedPaymentMethod + ")";
    }
}
