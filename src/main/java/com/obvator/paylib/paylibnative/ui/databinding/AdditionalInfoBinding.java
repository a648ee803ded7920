/*
 * Wraps an inflated layout whose root is a FrameLayout holding a single TextView, giving typed
 * access to both.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.Galrarel.Map.R;

import unnamed.BindingErrors;
import unnamed.RootBinding;
import unnamed.ViewLookup;

public final class AdditionalInfoBinding implements RootBinding {
    public final TextView additionalInfoView;
    public final FrameLayout rootView;

    public AdditionalInfoBinding(FrameLayout frameLayout, TextView textView) {
        this.rootView = frameLayout;
        this.additionalInfoView = textView;
    }

    public static AdditionalInfoBinding bind(View view) {
        int i = R.id.tv_additional_info;
        // The view is looked up by resource id under the given root; when it is absent, the error
        // below names that id and bind returns null.
        TextView textView = (TextView) ViewLookup.findChild(i, view);
        if (textView != null) {
            // The cast throws ClassCastException if the root is not a FrameLayout.
            return new AdditionalInfoBinding((FrameLayout) view, textView);
        }
        BindingErrors.report("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override
    public FrameLayout getRoot() {
        return this.rootView;
    }
}
