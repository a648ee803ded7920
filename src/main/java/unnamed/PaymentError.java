/*
 * Value object for a payment error made of a code and a description, with equality, hashing and
 * text form all built from both fields.
 */
package unnamed;

public final class PaymentError implements PlatformProvider {
    public final String code;
    public final String description;

    public PaymentError(String code, String description) {
        this.code = code;
        this.description = description;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PaymentError) {
                PaymentError other = (PaymentError) obj;
                // Both fields are dereferenced, so equality and hashing expect a non-null code and
                // description.
                if (code.equals(other.code) && description.equals(other.description)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Standard 31-multiplier mix: the code hash times 31, plus the description hash.
        int result = code.hashCode() * 31;
        return description.hashCode() + result;
    }

    @Override
    public final String toString() {
        return StringBuilderUtils.appendAndClose(new StringBuilder("PaymentError(code=").append(code).append(", description="), description, ')');
    }
}
