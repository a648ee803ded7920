/*
 * Pairs a CardViewObject with a flag saying whether the card should be drawn as selected.
 * Instances are immutable and are replaced through copy or copy$default. Equality and hashing use
 * both fields, so the same card with a different selection counts as a different item.
 */
package com.obvator.paylib.paylibnative.ui.screens.cards.viewobjects;

import com.obvator.paylib.paylibnative.ui.widgets.card.viewobjects.CardViewObject;

import unnamed.Equality;

public final class CardPayViewObject {
    public final CardViewObject cardVO;
    public final boolean showSelection;

    public CardPayViewObject(CardViewObject cardVO, boolean z) {
        this.cardVO = cardVO;
        this.showSelection = z;
    }

    /**
     * A set bit keeps the existing field: bit 1 keeps cardVO, bit 2 keeps showSelection; for
     * example, i = 1 keeps the card and applies the new z.
     */
    public static CardPayViewObject copy$default(CardPayViewObject cardPayViewObject, CardViewObject cardViewObject, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            cardViewObject = cardPayViewObject.cardVO;
        }
        if ((i & 2) != 0) {
            z = cardPayViewObject.showSelection;
        }
        return cardPayViewObject.copy(cardViewObject, z);
    }

    public final CardPayViewObject copy(CardViewObject cardVO, boolean showSelection) {
        return new CardPayViewObject(cardVO, showSelection);
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CardPayViewObject)) {
            return false;
        }
        CardPayViewObject cardPayViewObject = (CardPayViewObject) other;
        return Equality.areEqual(this.cardVO, cardPayViewObject.cardVO) && this.showSelection == cardPayViewObject.showSelection;
    }

    public final CardViewObject getCardVO() {
        return this.cardVO;
    }

    public final boolean isShowSelection() {
        return this.showSelection;
    }

    public int hashCode() {
        // cardVO must be non-null here, since its hashCode is called directly; the flag adds 1 or
        // 0.
        int result = this.cardVO.hashCode() * 31;
        int selectionHash = this.showSelection ? 1 : 0;
        return result + selectionHash;
    }

    public String toString() {
        return "CardPayVO(cardVO=" + this.cardVO + ", showSelection=" + this.showSelection + ')';
    }
}
