/*
 * Value-style error carrying a sandbox flag and a bank name, with equality, hash and text all
 * derived from those two fields.
 */
package unnamed;

public final class BankAppError extends ApplicationError {
    public final boolean sandboxEnabled;

    public final String bankName;

    public BankAppError(boolean sandboxEnabled, String bankName) {
        this.sandboxEnabled = sandboxEnabled;
        this.bankName = bankName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof BankAppError)) return false;
        BankAppError that = (BankAppError) other;
        if (this.sandboxEnabled != that.sandboxEnabled) return false;
        if (!Equality.equal(this.bankName, that.bankName)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so a sandboxed error hashes to
        // 1231*31 = 38161 plus the name's hash; bankName must be non-null here or this throws
        // NullPointerException.
        int result = Boolean.hashCode(this.sandboxEnabled);
        return result * 31 + this.bankName.hashCode();
    }

    @Override
    public String toString() {
        return StringUtils.joinParts(
                new StringBuilder("ApplicationBankAppError(sandboxEnabled=")
                        .append(this.sandboxEnabled)
                        .append(", bankName="),
                this.bankName,
                ')');
    }
}
