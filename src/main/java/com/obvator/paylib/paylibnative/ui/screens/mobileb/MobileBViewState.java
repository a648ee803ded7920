/*
 * Immutable view state for the MobileB screen, made of disclaimer and error strings plus flags for
 * continue availability, loading and sandbox. Changes are made by copying. copy() takes every
 * field, while copy$default lets a caller replace only some fields by marking in a bit mask the
 * ones to keep from an existing state. equals and hashCode cover all five fields, so identical
 * content compares equal.
 */
package com.obvator.paylib.paylibnative.ui.screens.mobileb;

import unnamed.Equality;

public final class MobileBViewState {
    public final String disclaimerText;
    public final String errorText;
    public final boolean isContinueAvailable;
    public final boolean isLoading;
    public final boolean isSandbox;

    public MobileBViewState(String disclaimerText, String errorText, boolean isContinueAvailable, boolean isLoading, boolean isSandbox) {
        this.disclaimerText = disclaimerText;
        this.errorText = errorText;
        this.isContinueAvailable = isContinueAvailable;
        this.isLoading = isLoading;
        this.isSandbox = isSandbox;
    }

    /**
     * Each set mask bit means the field is kept from copy and the argument is ignored: 1
     * disclaimerText, 2 errorText, 4 isContinueAvailable, 8 isLoading, 16 isSandbox. For example,
     * mask 29 (1+4+8+16) keeps everything except errorText, which is taken from the argument, and
     * mask 0 uses every argument.
     */
    public static MobileBViewState copy$default(MobileBViewState copy, String disclaimerText, String errorText, boolean isContinueAvailable, boolean isLoading, boolean isSandbox, int mask, Object obj) {
        if ((mask & 1) != 0) {
            disclaimerText = copy.disclaimerText;
        }
        if ((mask & 2) != 0) {
            errorText = copy.errorText;
        }
        if ((mask & 4) != 0) {
            isContinueAvailable = copy.isContinueAvailable;
        }
        if ((mask & 8) != 0) {
            isLoading = copy.isLoading;
        }
        if ((mask & 16) != 0) {
            isSandbox = copy.isSandbox;
        }
        // Delegates to copy() on the source state, so the result is a new object even when the
        // mask keeps every field.
        return copy.copy(disclaimerText, errorText, isContinueAvailable, isLoading, isSandbox);
    }

    public final MobileBViewState copy(String disclaimerText, String errorText, boolean isContinueAvailable, boolean isLoading, boolean isSandbox) {
        return new MobileBViewState(disclaimerText, errorText, isContinueAvailable, isLoading, isSandbox);
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MobileBViewState)) {
            return false;
        }
        MobileBViewState mobileBViewState = (MobileBViewState) other;
        return Equality.areEqual(this.disclaimerText, mobileBViewState.disclaimerText) && Equality.areEqual(this.errorText, mobileBViewState.errorText) && this.isContinueAvailable == mobileBViewState.isContinueAvailable && this.isLoading == mobileBViewState.isLoading && this.isSandbox == mobileBViewState.isSandbox;
    }

    public final String getDisclaimerText() {
        return this.disclaimerText;
    }

    public final String getErrorText() {
        return this.errorText;
    }

    public int hashCode() {
        // Either string may be null and then contributes 0; for example, null strings with only
        // isContinueAvailable true give ((0*31+0)*31+1)*31*31 = 961.
        return ((((((((this.disclaimerText == null ? 0 : this.disclaimerText.hashCode()) * 31) + (this.errorText != null ? this.errorText.hashCode() : 0)) * 31) + (this.isContinueAvailable ? 1 : 0)) * 31) + (this.isLoading ? 1 : 0)) * 31) + (this.isSandbox ? 1 : 0);
    }

    public final boolean isContinueAvailable() {
        return this.isContinueAvailable;
    }

    public final boolean isLoading() {
        return this.isLoading;
    }

    public final boolean isSandbox() {
        return this.isSandbox;
    }

    public String toString() {
        return "MobileBViewState(disclaimerText=" + ((Object) this.disclaimerText) + ", errorText=" + ((Object) this.errorText) + ", isContinueAvailable=" + this.isContinueAvailable + ", isLoading=" + this.isLoading + ", isSandbox=" + this.isSandbox + ')';
    }
}
