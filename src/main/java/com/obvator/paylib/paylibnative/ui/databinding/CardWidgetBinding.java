/*
 * Typed holder for the card payment widget: a container with an icon, two text lines, a
 * WidgetCheckBoxView used as a radio button, a change payment method text, and a Barrier. inflate
 * places the widget layout inside the given parent and binds against that parent, so the parent is
 * stored as the root. bind resolves the seven children in order and yields the holder only when
 * all exist.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.Galrarel.Map.R;
import com.obvator.paylib.paylibnative.ui.common.view.WidgetCheckBoxView;

import unnamed.BindingErrors;
import unnamed.RootBinding;
import unnamed.ViewLookup;

public final class CardWidgetBinding implements RootBinding {
    /**
     * ConstraintLayout Barrier found by id; a Barrier takes its position from the edges of the
     * views it references.
     */
    public final Barrier barrier;
    /**
     * Inner ConstraintLayout found by id beneath the root, distinct from rootView, which is the
     * view passed to bind.
     */
    public final ConstraintLayout cardContainer;
    public final TextView cardFirstLine;
    public final ImageView cardIcon;
    public final WidgetCheckBoxView cardRadioButton;
    public final TextView cardSecondLine;
    public final TextView changePaymentWayView;
    public final View rootView;

    public CardWidgetBinding(View view, Barrier barrier, ConstraintLayout constraintLayout, TextView textView, ImageView imageView, TextView textView2, WidgetCheckBoxView widgetCheckBoxView, TextView textView3) {
        this.rootView = view;
        this.barrier = barrier;
        this.cardContainer = constraintLayout;
        this.cardFirstLine = textView;
        this.cardIcon = imageView;
        this.cardSecondLine = textView2;
        this.cardRadioButton = widgetCheckBoxView;
        this.changePaymentWayView = textView3;
    }

    public static CardWidgetBinding bind(View view) {
        // The lookup order is barrier, container, first line, icon, second line, check box, change
        // payment way text; i holds the id being checked, so the error names the first one
        // missing.
        int i = R.id.barrier;
        Barrier barrier = (Barrier) ViewLookup.findChild(i, view);
        if (barrier != null) {
            i = R.id.card_container;
            ConstraintLayout constraintLayout = (ConstraintLayout) ViewLookup.findChild(i, view);
            if (constraintLayout != null) {
                i = R.id.card_first_line;
                TextView textView = (TextView) ViewLookup.findChild(i, view);
                if (textView != null) {
                    i = R.id.card_icon;
                    ImageView imageView = (ImageView) ViewLookup.findChild(i, view);
                    if (imageView != null) {
                        i = R.id.card_second_line;
                        TextView textView2 = (TextView) ViewLookup.findChild(i, view);
                        if (textView2 != null) {
                            i = R.id.card_view_radiobutton;
                            WidgetCheckBoxView widgetCheckBoxView = (WidgetCheckBoxView) ViewLookup.findChild(i, view);
                            if (widgetCheckBoxView != null) {
                                i = R.id.change_payment_way_view;
                                TextView textView3 = (TextView) ViewLookup.findChild(i, view);
                                if (textView3 != null) {
                                    // The root is kept as a plain View, so unlike the row bindings
                                    // no cast is needed and any view type may serve as root.
                                    return new CardWidgetBinding(view, barrier, constraintLayout, textView, imageView, textView2, widgetCheckBoxView, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        BindingErrors.report("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }

    public static CardWidgetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Without a parent there is nothing to attach to, so the name parent is reported and null
        // is returned before inflating.
        if (viewGroup == null) {
            BindingErrors.report("parent");
            return null;
        }
        layoutInflater.inflate(R.layout.paylib_native_view_widget_card, viewGroup);
        return bind(viewGroup);
    }
}
