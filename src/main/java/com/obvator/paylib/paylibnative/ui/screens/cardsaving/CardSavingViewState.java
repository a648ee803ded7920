/*
 * Immutable state for the card-saving screen, holding a loading flag and a sandbox flag. Changes
 * are made by building a new instance through copy or copyWithDefaults. equals, hashCode and
 * toString depend only on the two booleans, so states with the same flags compare equal.
 */
package com.obvator.paylib.paylibnative.ui.screens.cardsaving;

import com.obvator.paylib.paylibdomain.api.deeplink.entity.ToStringBooleanAppender;

public final class CardSavingViewState {

    public final boolean isLoading;

    public final boolean isSandbox;

    public CardSavingViewState(boolean isLoading, boolean isSandbox) {
        this.isLoading = isLoading;
        this.isSandbox = isSandbox;
    }

    // Bits set in mask keep the current value instead of the given argument.
    public static CardSavingViewState copyWithDefaults(CardSavingViewState state, boolean isLoading,
            boolean isSandbox, int mask, Object unused) {
        // Example: mask 1 keeps state.isLoading and takes the given isSandbox; mask 3 returns a
        // copy equal to state; mask 0 uses both arguments. The last parameter is never read.
        return state.copy((mask & 1) != 0 ? state.isLoading : isLoading, (mask & 2) != 0 ? state.isSandbox : isSandbox);
    }

    public final boolean getIsLoading() {
        return this.isLoading;
    }

    public final boolean getIsSandbox() {
        return this.isSandbox;
    }

    public final CardSavingViewState copy(boolean isLoading, boolean isSandbox) {
        return new CardSavingViewState(isLoading, isSandbox);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CardSavingViewState)) {
            return false;
        }
        CardSavingViewState cardSavingViewState = (CardSavingViewState) obj;
        if (this.isLoading != cardSavingViewState.isLoading) {
            return false;
        }
        return this.isSandbox == cardSavingViewState.isSandbox;
    }

    @Override
    public int hashCode() {
        // Yields one of four values: both false gives 0, only isSandbox gives 1, only isLoading
        // gives 31, both true gives 32, so every flag combination hashes differently.
        int result = (this.isLoading ? 1 : 0) * 31;
        int sandboxHash = this.isSandbox ? 1 : 0;
        return result + sandboxHash;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("CardSavingViewState(isLoading=");
        sb.append(this.isLoading);
        sb.append(", isSandbox=");
        return ToStringBooleanAppender.appendAndClose(sb, this.isSandbox, ')');
    }
}
