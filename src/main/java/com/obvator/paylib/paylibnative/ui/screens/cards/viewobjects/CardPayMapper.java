/*
 * Turns card view objects into CardPayViewObjects and decides which ones are marked selected from
 * an optional selected card id. The output keeps the input order and size.
 */
package com.obvator.paylib.paylibnative.ui.screens.cards.viewobjects;

import com.obvator.paylib.paylibnative.ui.widgets.card.viewobjects.CardViewObject;

import java.util.ArrayList;
import java.util.List;

import unnamed.CollectionUtils;
import unnamed.Equality;

public abstract class CardPayMapper {
    public static final List<CardPayViewObject> mapToCardPayViewObjects(List<CardViewObject> list, String str) {
        List<CardViewObject> cards = list;
        ArrayList<CardPayViewObject> arrayList = new ArrayList<>(CollectionUtils.sizeOrDefault(cards, 10));
        for (CardViewObject cardViewObject : cards) {
            // Without a selected id, a single card is selected by default
            boolean selected;
            // With an id, every card whose id equals it is selected, so the result may have no
            // selected card or, with duplicate ids, several.
            if (str != null) {
                selected = Equality.areEqual(cardViewObject.getCardId(), str);
            } else {
                // With no id, a one-card list gets that card selected; two or more cards get none
                // selected, and an empty list gives an empty result.
                selected = list.size() == 1;
            }
            arrayList.add(new CardPayViewObject(cardViewObject, selected));
        }
        return arrayList;
    }
}
