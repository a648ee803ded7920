/*
 * Banks screen state with no app data, only the sandbox flag. Equality requires another NoApps
 * with the same flag, and the hash is 1 for true and 0 for false.
 */
package com.obvator.paylib.paylibnative.ui.screens.banks;

import com.obvator.paylib.paylibdomain.api.deeplink.entity.ToStringBooleanHelper;

public final class NoApps implements BanksScreenState {

    public final boolean isSandbox;

    public NoApps(boolean isSandbox) {
        this.isSandbox = isSandbox;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NoApps)) {
            return false;
        }
        NoApps noApps = (NoApps) other;
        // The instanceof check keeps NoApps(false) apart from Loading(false), although both hash
        // to 0.
        return isSandbox == noApps.isSandbox;
    }

    @Override
    public int hashCode() {
        return isSandbox ? 1 : 0;
    }

    @Override
    public boolean isSandbox() {
        return isSandbox;
    }

    @Override
    public String toString() {
        return ToStringBooleanHelper.appendLast(new StringBuilder("NoApps(isSandbox="), isSandbox, ')');
    }
}
