/*
 * Typed holder for a card row: a ConstraintLayout root with a name, an icon and a description.
 * bind finds the three children by id in a fixed order and builds the holder only when all are
 * present; otherwise it reports the missing id and returns null.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Galrarel.Map.R;

import unnamed.BindingErrors;
import unnamed.RootBinding;
import unnamed.ViewLookup;

public final class CardItemBinding implements RootBinding {
    public final TextView cardDescription;
    public final ImageView cardIcon;
    public final TextView cardName;
    public final ConstraintLayout rootView;

    public CardItemBinding(ConstraintLayout constraintLayout, TextView textView, ImageView imageView, TextView textView2) {
        this.rootView = constraintLayout;
        this.cardDescription = textView;
        this.cardIcon = imageView;
        this.cardName = textView2;
    }

    public static CardItemBinding bind(View view) {
        // i is updated before each lookup, so getResourceName below reports the specific id that
        // was not found, checking description, then icon, then name.
        int i = R.id.card_description;
        TextView textView = (TextView) ViewLookup.findChild(i, view);
        if (textView != null) {
            i = R.id.card_icon;
            ImageView imageView = (ImageView) ViewLookup.findChild(i, view);
            if (imageView != null) {
                i = R.id.card_name;
                TextView textView2 = (TextView) ViewLookup.findChild(i, view);
                if (textView2 != null) {
                    // The root is cast to ConstraintLayout, which throws ClassCastException for
                    // any other root type.
                    return new CardItemBinding((ConstraintLayout) view, textView, imageView, textView2);
                }
            }
        }
        BindingErrors.report("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
