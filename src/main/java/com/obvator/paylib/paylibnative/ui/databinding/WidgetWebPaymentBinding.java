/*
 * Inflates a three-child widget layout into a given parent and binds the parent as its root.
 * inflate attaches the layout's views to the parent, then calls bind on the parent. bind looks up
 * the title, icon and checkbox by ID in that order and casts each one to its field type. A missing
 * ID stops the search, its resource name is logged, and null is returned.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Galrarel.Map.R;
import com.obvator.paylib.paylibnative.ui.common.view.WidgetCheckBoxView;

import unnamed.ViewBinding;
import unnamed.Logger5;
import unnamed.ViewLookup;

public final class WidgetWebPaymentBinding implements ViewBinding {
  public final View rootView;

  public final TextView titleText;

  public final ImageView icon;

  public final WidgetCheckBoxView checkbox;

  public WidgetWebPaymentBinding(View rootView, TextView titleText, ImageView icon,
      WidgetCheckBoxView checkbox) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.icon = icon;
    this.checkbox = checkbox;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * Returns null without inflating when parent is null. Otherwise the views are added to parent
   * before it is bound.
   */
  public static WidgetWebPaymentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      Logger5.error("parent");
      return null;
    }
    inflater.inflate(R.layout.paylib_native_view_widget_web_payment, parent);
    return bind(parent);
  }

  /**
   * Returns null if any of the three IDs is absent. The root is stored as a View, so bind never
   * casts it.
   */
  public static WidgetWebPaymentBinding bind(View rootView) {
    // The first ID whose lookup failed, set in each null branch.
    int i;
    // missing required view with ID: id/title
    View v;
    if ((v = ViewLookup.findChildViewById(R.id.title, rootView)) == null) {
      i = R.id.title;
    }  else {
      TextView titleText =(TextView) v;

      // missing required view with ID: id/web_pay_icon
      if ((v = ViewLookup.findChildViewById(R.id.web_pay_icon, rootView)) == null) {
        i = R.id.web_pay_icon;
      }  else {
        ImageView icon =(ImageView) v;

        // missing required view with ID: id/widget_checkbox
        if ((v = ViewLookup.findChildViewById(R.id.widget_checkbox, rootView)) == null) {
          i = R.id.widget_checkbox;
        }  else {
          WidgetCheckBoxView checkbox =(WidgetCheckBoxView) v;

          // All three children were found by this point, so the binding is returned with every
          // widget field set.
          return new WidgetWebPaymentBinding(rootView, titleText, icon, checkbox);
        }
      }
    }

    // Names only the first missing ID. For example, with both web_pay_icon and widget_checkbox
    // absent, only web_pay_icon is logged.
    Logger5.error("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    return null;
  }
}
