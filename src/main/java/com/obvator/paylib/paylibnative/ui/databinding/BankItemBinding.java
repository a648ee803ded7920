/*
 * Typed holder for the bank list row layout: a ConstraintLayout root with a divider, an icon and a
 * title. inflate creates the row from its layout resource, optionally attaches it to the parent,
 * then runs bind, which looks up the three children and builds the holder.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Galrarel.Map.R;

import unnamed.BindingErrors;
import unnamed.RootBinding;
import unnamed.ViewLookup;

public final class BankItemBinding implements RootBinding {
    public final View divider;
    public final ImageView iconView;
    public final ConstraintLayout rootView;
    public final TextView titleView;

    public BankItemBinding(ConstraintLayout constraintLayout, View view, ImageView imageView, TextView textView) {
        this.rootView = constraintLayout;
        this.divider = view;
        this.iconView = imageView;
        this.titleView = textView;
    }

    public static BankItemBinding bind(View view) {
        // The id is kept in one variable and reassigned before each lookup, so when a child is
        // missing the message below names exactly that id; lookups stop at the first failure.
        int i = R.id.divider;
        View findChildViewById = ViewLookup.findChild(i, view);
        if (findChildViewById != null) {
            i = R.id.icon_view;
            ImageView imageView = (ImageView) ViewLookup.findChild(i, view);
            if (imageView != null) {
                i = R.id.title_view;
                TextView textView = (TextView) ViewLookup.findChild(i, view);
                if (textView != null) {
                    return new BankItemBinding((ConstraintLayout) view, findChildViewById, imageView, textView);
                }
            }
        }
        BindingErrors.report("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    public static BankItemBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflating with attachToRoot false lets the parent supply layout params without adding
        // the row; the row is added only when the flag is set.
        View inflate = layoutInflater.inflate(R.layout.paylib_native_bank_item_view, viewGroup, false);
        if (z) {
            viewGroup.addView(inflate);
        }
        return bind(inflate);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
