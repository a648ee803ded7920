/*
 * Immutable holder for four price amounts: original price, total price, total discount and coupon
 * discount. Equality compares all four, while hashing and text also include a bonuses discount
 * that is fixed at zero and never stored.
 */
package unnamed;

public final class DiscountInfo
{
    public final long originalPrice;
    public final long totalPrice;
    public final long totalDiscount;
    public final long couponDiscount;

    /**
     * Stores the arguments unchanged; nothing checks how the totals relate to each other, so any
     * combination of values is accepted.
     */
    public DiscountInfo(long originalPrice, long totalPrice, long totalDiscount, long couponDiscount) {
        this.originalPrice = originalPrice;
        this.totalPrice = totalPrice;
        this.totalDiscount = totalDiscount;
        this.couponDiscount = couponDiscount;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DiscountInfo)) return false;
        DiscountInfo other = (DiscountInfo) o;
        return this.originalPrice == other.originalPrice
                && this.totalPrice == other.totalPrice
                && this.totalDiscount == other.totalDiscount
                && this.couponDiscount == other.couponDiscount;
    }

    @Override
    public final int hashCode() {
        // The hash starts from the original price times 31, then folds in the other three amounts
        // in field order; the fixed zero term is added last.
        int hash = Long.hashCode(this.originalPrice) * 31;
        hash = MathUtils.combineLongHash(hash, 31, this.totalPrice);
        hash = MathUtils.combineLongHash(hash, 31, this.totalDiscount);
        hash = MathUtils.combineLongHash(hash, 31, this.couponDiscount);
        // the bonuses discount is always zero
        return Long.hashCode(0L) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DiscountInfo(originalPrice=");
        sb.append(this.originalPrice);
        sb.append(", totalPrice=");
        sb.append(this.totalPrice);
        sb.append(", totalDiscount=");
        sb.append(this.totalDiscount);
        sb.append(", couponDiscount=");
        // The bonuses part is a literal suffix, matching the constant term in hashCode.
        return StringUtils.finishWithLong(sb, this.couponDiscount, ", bonusesDiscount=0)");
    }
}
