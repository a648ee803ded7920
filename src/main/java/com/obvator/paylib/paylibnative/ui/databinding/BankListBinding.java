/*
 * Typed holder for the bank selection sheet: a ConstraintLayout root with the bank RecyclerView, a
 * bottom sheet handle, nested bindings for a loading area and a toolbar, and a group of views for
 * the case with no apps. bind walks the children in a fixed order, wraps the two included layouts
 * with their own binding classes, and builds the holder only when every lookup succeeds.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import com.Galrarel.Map.R;

import unnamed.BindingErrors;
import unnamed.RootBinding;
import unnamed.ViewLookup;

public final class BankListBinding implements RootBinding {
    public final RecyclerView banksRecyclerView;
    public final View bottomSheetHandle;
    /**
     * Nested binding made by PaylibEmptyBinding.bind from the child with the loading id.
     */
    public final PaylibEmptyBinding loading;
    public final ImageView noAppsLogo;
    public final TextView noAppsText;
    public final TextView noAppsTitle;
    /**
     * Constraint Group found by the no_apps_view id; a Group lets the views it references share
     * one visibility setting.
     */
    public final Group noAppsView;
    public final ConstraintLayout rootView;
    public final PaylibToolbarBinding title;

    public BankListBinding(ConstraintLayout constraintLayout, RecyclerView recyclerView, View view, PaylibEmptyBinding paylibEmptyBinding, ImageView imageView, TextView textView, TextView textView2, Group group, PaylibToolbarBinding paylibToolbarBinding) {
        this.rootView = constraintLayout;
        this.banksRecyclerView = recyclerView;
        this.bottomSheetHandle = view;
        this.loading = paylibEmptyBinding;
        this.noAppsLogo = imageView;
        this.noAppsText = textView;
        this.noAppsTitle = textView2;
        this.noAppsView = group;
        this.title = paylibToolbarBinding;
    }

    public static BankListBinding bind(View view) {
        // Each lookup first stores its id in i, so if any child is missing the error names the one
        // that failed; the order is recycler view, handle, loading, logo, text, title text, group,
        // then toolbar.
        int i = R.id.banks_recycler_view;
        RecyclerView recyclerView = (RecyclerView) ViewLookup.findChild(i, view);
        if (recyclerView != null) {
            i = R.id.bottom_sheet_handle;
            View findChildViewById = ViewLookup.findChild(i, view);
            if (findChildViewById != null) {
                i = R.id.loading;
                View findChildViewById2 = ViewLookup.findChild(i, view);
                if (findChildViewById2 != null) {
                    // The found child is turned into its own binding right away, before the
                    // remaining lookups; a later missing child still makes the whole bind report
                    // and return null.
                    PaylibEmptyBinding loading = PaylibEmptyBinding.bind(findChildViewById2);
                    i = R.id.no_apps_logo;
                    ImageView imageView = (ImageView) ViewLookup.findChild(i, view);
                    if (imageView != null) {
                        i = R.id.no_apps_text;
                        TextView textView = (TextView) ViewLookup.findChild(i, view);
                        if (textView != null) {
                            i = R.id.no_apps_title;
                            TextView textView2 = (TextView) ViewLookup.findChild(i, view);
                            if (textView2 != null) {
                                i = R.id.no_apps_view;
                                Group group = (Group) ViewLookup.findChild(i, view);
                                if (group != null) {
                                    i = R.id.title;
                                    View findChildViewById3 = ViewLookup.findChild(i, view);
                                    if (findChildViewById3 != null) {
                                        PaylibToolbarBinding title = PaylibToolbarBinding.bind(findChildViewById3);
                                        // The root cast requires the inflated root to be a
                                        // ConstraintLayout; otherwise it throws
                                        // ClassCastException.
                                        return new BankListBinding((ConstraintLayout) view, recyclerView, findChildViewById, loading, imageView, textView, textView2, group, title);
                                    }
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
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
