/*
 * A value object wrapping an operator name. Equality, hash and text are all derived from that one
 * string.
 */
package unnamed;

public final class PhoneSubmit implements Submission {
    public final String operatorName;

    public PhoneSubmit(String operatorName) {
        this.operatorName = operatorName;
    }

    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof PhoneSubmit) {
                return this.operatorName.equals(((PhoneSubmit) other).operatorName);
            }
            return false;
        } else {
            return true;
        }
    }

    /**
     * A null operatorName throws NullPointerException here, as it does in equals for a different
     * instance, because the constructor does not check it.
     */
    public int hashCode() {
        return this.operatorName.hashCode();
    }

    /**
     * For example, operator X prints as PhoneSubmit(operatorName=X).
     */
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("PhoneSubmit(operatorName=");
        stringBuilder.append(this.operatorName);
        stringBuilder.append(')');
        return stringBuilder.toString();
    }
}
