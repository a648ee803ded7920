/*
 * Immutable value holding a payment base URL, a pay token and a sandbox flag, exposed through the
 * PaymentRequest getters.
 */
package unnamed;

public final class PaymentConfig implements PaymentRequest {

    public final String paymentBaseUrl;
    public final String payToken;
    public final boolean sandboxEnabled;

    public PaymentConfig(String paymentBaseUrl, String payToken, boolean sandboxEnabled) {
        this.paymentBaseUrl = paymentBaseUrl;
        this.payToken = payToken;
        this.sandboxEnabled = sandboxEnabled;
    }

    @Override
    public String getPaymentBaseUrl() {
        return this.paymentBaseUrl;
    }

    @Override
    public boolean isSandboxEnabled() {
        return this.sandboxEnabled;
    }

    @Override
    public String getPayToken() {
        return this.payToken;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (other instanceof PaymentConfig) {
                PaymentConfig config = (PaymentConfig) other;
                // Two configs are equal only when all three fields match; both strings are
                // dereferenced here and in hashCode, so they are expected to be non-null.
                if (this.paymentBaseUrl.equals(config.paymentBaseUrl) && this.payToken.equals(config.payToken) && this.sandboxEnabled == config.sandboxEnabled) {
                    return true;
                }
            }

            return false;
        }
    }

    @Override
    public int hashCode() {
        // The hash mixes the URL, the token and the flag, so configs that are equal under equals
        // hash alike.
        int hash = DataClassHelpers.combineHash(31 * this.paymentBaseUrl.hashCode(), 31, this.payToken);
        return hash + Boolean.hashCode(this.sandboxEnabled);
    }

    @Override
    public String toString() {
        // The text starts with "Anonymous(" and lists all three fields, including the token as
        // stored.
        return DataClassHelpers.appendAndClose(new StringBuilder("Anonymous(paymentBaseUrl=").append(this.paymentBaseUrl)
                .append(", payToken=").append(this.payToken).append(", sandboxEnabled="), this.sandboxEnabled, ')');
    }
}
