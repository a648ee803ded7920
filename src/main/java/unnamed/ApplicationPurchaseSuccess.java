/*
 * An immutable value holding a purchased application's info and whether sandbox mode was on, with
 * value-based equality, hashing and text form.
 */
package unnamed;

public final class ApplicationPurchaseSuccess extends EmptyMarker2 {
    public final AppPurchaseInfo applicationPurchase;
    public final boolean sandboxEnabled;

    public ApplicationPurchaseSuccess(AppPurchaseInfo applicationPurchase, boolean sandboxEnabled) {
        this.applicationPurchase = applicationPurchase;
        this.sandboxEnabled = sandboxEnabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ApplicationPurchaseSuccess) {
                ApplicationPurchaseSuccess applicationPurchaseSuccess = (ApplicationPurchaseSuccess) obj;
                // Both fields must match. applicationPurchase is dereferenced directly, so it has
                // to be non-null here.
                if (this.applicationPurchase.equals(applicationPurchaseSuccess.applicationPurchase) && this.sandboxEnabled == applicationPurchaseSuccess.sandboxEnabled) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31 multiplier. For example, a purchase hash of 2 with sandbox on gives 62
        // + 1231 = 1293.
        return Boolean.hashCode(this.sandboxEnabled) + (this.applicationPurchase.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The helper is given the boolean and the closing parenthesis, which finish the text after
        // "sandboxEnabled=".
        return MathUtils.appendBoolean(new StringBuilder("ApplicationPurchaseSuccess(applicationPurchase=").append(this.applicationPurchase).append(", sandboxEnabled="), this.sandboxEnabled, ')');
    }
}
