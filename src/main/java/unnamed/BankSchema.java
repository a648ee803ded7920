/*
 * Wraps a single string that must pass a check when constructed, and compares, hashes and prints
 * by that string alone.
 */
package unnamed;

public final class BankSchema {
    public final String value;

    public BankSchema(String str) {
        this.value = str;
        // When StringSearch.B0 returns true, the message is logged and throw null raises a
        // NullPointerException, so no instance is returned.
        if (StringSearch.B0(str)) {
            Logger.h("Check failed.");
            throw null;
        }
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BankSchema)) {
            return false;
        }
        return this.value.equals(((BankSchema) obj).value);
    }

    public final int hashCode() {
        return this.value.hashCode();
    }

    public final String toString() {
        return StringUtils.r(new StringBuilder("BankSchema(value="), this.value, ')');
    }
}
