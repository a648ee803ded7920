/*
 * Immutable model for one coupon, holding its id, three display strings, a segment code and a
 * selected flag. equals compares all six fields and hashCode mixes the same fields, so equal
 * models hash alike.
 */
package unnamed;

public final class CouponUiModel {

    public final String couponId;
    public final String nominal;
    public final String description;
    public final String timeInterval;
    public final int segment;
    public final boolean selected;

    public CouponUiModel(String couponId, String nominal, String description, String timeInterval, int segment, boolean selected) {
        // throw null raises NullPointerException, so segment 0 is never stored. hashCode relies on
        // this, because minusOneChecked throws on zero.
        if (segment == 0) {
            throw null;
        }
        this.couponId = couponId;
        this.nominal = nominal;
        this.description = description;
        this.timeInterval = timeInterval;
        this.segment = segment;
        this.selected = selected;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof CouponUiModel) {
                CouponUiModel otherModel = (CouponUiModel) obj;
                // Any differing field makes the models unequal. The strings are compared with this
                // side's equals, so a null field on this side would throw.
                if (!this.couponId.equals(otherModel.couponId) || !this.nominal.equals(otherModel.nominal) || !this.description.equals(otherModel.description) || !this.timeInterval.equals(otherModel.timeInterval) || this.segment != otherModel.segment || this.selected != otherModel.selected) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Each string is passed with 31 to MathUtils.combine in order id, nominal, description,
        // timeInterval. segment - 1 is then added, the sum is multiplied by 31, and the hash of
        // selected is added.
        return Boolean.hashCode(this.selected) + ((CommonHelpers.minusOneChecked(this.segment) + MathUtils.combine(MathUtils.combine(MathUtils.combine(this.couponId.hashCode() * 31, 31, this.nominal), 31, this.description), 31, this.timeInterval)) * 31);
    }

    @Override
    public final String toString() {
        // The id is printed wrapped as CouponId(value=...), and segment is formatted through
        // IntegerUtils.toStringValue rather than appended as a plain int.
        String coupon = "CouponId(value=" + couponId + ")";
        String segment = IntegerUtils.toStringValue(this.segment);
        StringBuilder stringBuilder = new StringBuilder("CouponUiModel(id=");
        stringBuilder.append(coupon);
        stringBuilder.append(", nominal=");
        stringBuilder.append(nominal);
        stringBuilder.append(", description=");
        stringBuilder.append(description);
        stringBuilder.append(", timeInterval=");
        stringBuilder.append(timeInterval);
        stringBuilder.append(", segment=");
        stringBuilder.append(segment);
        stringBuilder.append(", selected=");
        return MathUtils.appendBoolean(stringBuilder, selected, ')');
    }
}
