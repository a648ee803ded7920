/*
 * Immutable content variant of a bank apps state that wraps one list of bank apps. Equality, hash
 * code and text form all come from that list alone, so two holders with equal lists compare equal.
 */
package unnamed;

import java.util.ArrayList;

public final class BankAppsContent implements BankAppsState {
    public final ArrayList bankApps;

    public BankAppsContent(ArrayList bankApps) {
        this.bankApps = bankApps;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BankAppsContent)) {
            return false;
        }
        BankAppsContent that = (BankAppsContent) other;
        return this.bankApps.equals(that.bankApps);
    }

    public int hashCode() {
        return this.bankApps.hashCode();
    }

    public String toString() {
        return "Content(bankApps=" + this.bankApps + ")";
    }
}
