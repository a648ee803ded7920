/*
 * Wraps a product token string with value-based equality: two tokens are equal when their strings
 * are equal, and the hash is the string's hash. toString shows the value inside a ProductTokenDto
 * label.
 */
package unnamed;

public final class ProductToken {
    public final String value;

    public ProductToken(String value) {
        this.value = value;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ProductToken) {
            String otherValue = ((ProductToken) obj).value;
            if (this.value.equals(otherValue)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final String toString() {
        return Strings.enclose("ProductTokenDto(value=", value, ')');
    }
}
