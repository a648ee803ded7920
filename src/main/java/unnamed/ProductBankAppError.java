/*
 * Holds a bank-app failure as a value: a sandbox flag, a FailureResult, a bank name and a
 * BankUser. equals, hashCode and toString cover all four fields. bankName and user may be null,
 * but failureResult is dereferenced directly in equals and hashCode and so must be non-null.
 */
package unnamed;

public final class ProductBankAppError extends EmptyMarker2 {
    public final boolean sandboxEnabled;
    public final FailureResult failureResult;
    public final String bankName;
    public final BankUser user;

    public ProductBankAppError(boolean sandboxEnabled, FailureResult failureResult, String bankName, BankUser bankUser) {
        super();
        this.sandboxEnabled = sandboxEnabled;
        this.failureResult = failureResult;
        this.bankName = bankName;
        this.user = bankUser;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProductBankAppError)) {
            return false;
        }
        ProductBankAppError productBankAppError = (ProductBankAppError) obj;
        // The cheap boolean comparison runs first, and each later check runs only if the earlier
        // ones matched.
        return this.sandboxEnabled == productBankAppError.sandboxEnabled && this.failureResult.equals(productBankAppError.failureResult) && Equality.areEqual(this.bankName, productBankAppError.bankName) && Equality.areEqual(this.user, productBankAppError.user);
    }

    public final int hashCode() {
        // Hashing starts from sandboxEnabled * 31 + failureResult's hash, multiplies by 31 and
        // mixes in bankName through ColorUtils.combineHash. The user's hash, or 0 for null, is
        // added afterwards, in the same field order equals uses.
        int c = ColorUtils.combineHash(this.bankName, (this.failureResult.hashCode() + (Boolean.hashCode(this.sandboxEnabled) * 31)) * 31);
        BankUser bankUser = this.user;
        return (bankUser == null ? 0 : bankUser.hashCode()) + c;
    }

    public final String toString() {
        return "ProductBankAppError(sandboxEnabled=" + this.sandboxEnabled + ", failureResult=" + this.failureResult + ", bankName=" + this.bankName + ", user=" + this.user + ")";
    }
}
