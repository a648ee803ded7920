/*
 * Wraps one string as an identifier with value equality: two CouponIds are equal exactly when
 * their strings are, and the hash is the string's.
 */
package unnamed;

public final class CouponId {
    public final String value;

    public CouponId(String value) {
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        boolean result;
        if (o instanceof CouponId) {
            String other = ((CouponId) o).value;
            // A null value throws NullPointerException here and in hashCode, so callers must
            // construct it with a non-null string.
            result = this.value.equals(other);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        return StringUtils.concat("CouponId(value=", this.value, ')');
    }
}
