/*
 * Typed holder for a widget with an icon, a title, an info line and a WidgetCheckBoxView. It looks
 * up the same ids as the bistro widget binding, but inside this widget's own layout. inflate
 * attaches that layout to a required parent and binds against the parent, so the parent becomes
 * the root view.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Galrarel.Map.R;
import com.obvator.paylib.paylibnative.ui.common.view.WidgetCheckBoxView;

import unnamed.BindingErrors;
import unnamed.RootBinding;
import unnamed.ViewLookup;

public final class SbolpayWidgetBinding implements RootBinding {
    public final WidgetCheckBoxView checkbox;
    public final ImageView icon;
    public final TextView infoText;
    public final View rootView;
    public final TextView titleText;

    public SbolpayWidgetBinding(View view, ImageView imageView, TextView textView, TextView textView2, WidgetCheckBoxView widgetCheckBoxView) {
        this.rootView = view;
        this.icon = imageView;
        this.infoText = textView;
        this.titleText = textView2;
        this.checkbox = widgetCheckBoxView;
    }

    public static SbolpayWidgetBinding bind(View view) {
        // Lookups run icon, info, title, check box; i tracks the current id, so a failure reports
        // the exact missing view, after which null is returned.
        int i = R.id.iv_icon;
        ImageView imageView = (ImageView) ViewLookup.findChild(i, view);
        if (imageView != null) {
            i = R.id.tv_info;
            TextView textView = (TextView) ViewLookup.findChild(i, view);
            if (textView != null) {
                i = R.id.tv_title;
                TextView textView2 = (TextView) ViewLookup.findChild(i, view);
                if (textView2 != null) {
                    i = R.id.widget_checkbox;
                    WidgetCheckBoxView widgetCheckBoxView = (WidgetCheckBoxView) ViewLookup.findChild(i, view);
                    if (widgetCheckBoxView != null) {
                        return new SbolpayWidgetBinding(view, imageView, textView, textView2, widgetCheckBoxView);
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

    public static SbolpayWidgetBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        if (viewGroup == null) {
            // A null parent is reported as parent and null is returned, since the layout must be
            // attached somewhere for bind to find its children.
            BindingErrors.report("parent");
            return null;
        }
        layoutInflater.inflate(R.layout.paylib_native_view_widget_sbolpay, viewGroup);
        return bind(viewGroup);
    }
}
