/*
 * Inflates a widget layout into a given parent and gives typed access to its four required
 * children. The inflate method attaches the layout's views to the parent and then binds the
 * parent. bind finds each child by ID from that root, in a fixed order. It stops at the first null
 * lookup, logs that ID's resource name and returns null. The root is stored as a plain View
 * without a cast.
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

public final class WidgetTbankBinding implements ViewBinding {
  /**
   * For bindings made by inflate, this is the parent that received the inflated views, not a
   * separate inflated root.
   */
  public final View rootView;

  public final ImageView icon;

  public final TextView infoText;

  public final TextView titleText;

  public final WidgetCheckBoxView checkbox;

  public WidgetTbankBinding(View rootView, ImageView icon, TextView infoText, TextView titleText,
      WidgetCheckBoxView checkbox) {
    this.rootView = rootView;
    this.icon = icon;
    this.infoText = infoText;
    this.titleText = titleText;
    this.checkbox = checkbox;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  /**
   * A null parent is logged and null is returned before anything is inflated.
   */
  public static WidgetTbankBinding inflate(LayoutInflater inflater, ViewGroup parent) {
    if (parent == null) {
      Logger5.error("parent");
      return null;
    }
    // With a non-null parent, LayoutInflater.inflate attaches the layout's views to it. Binding
    // the parent then finds them among its descendants.
    inflater.inflate(R.layout.paylib_native_view_widget_tbank, parent);
    return bind(parent);
  }

  /**
   * Returns null if any child ID is missing. A view of the wrong class under a known ID throws
   * ClassCastException instead.
   */
  public static WidgetTbankBinding bind(View rootView) {
    // Records the first ID that was not found; each failing branch sets it before the shared error
    // call.
    int i;
    // missing required view with ID: id/iv_icon
    View v;
    if ((v = ViewLookup.findChildViewById(R.id.iv_icon, rootView)) == null) {
      i = R.id.iv_icon;
    }  else {
      ImageView icon =(ImageView) v;

      // missing required view with ID: id/tv_info
      if ((v = ViewLookup.findChildViewById(R.id.tv_info, rootView)) == null) {
        i = R.id.tv_info;
      }  else {
        TextView infoText =(TextView) v;

        // missing required view with ID: id/tv_title
        if ((v = ViewLookup.findChildViewById(R.id.tv_title, rootView)) == null) {
          i = R.id.tv_title;
        }  else {
          TextView titleText =(TextView) v;

          // missing required view with ID: id/widget_checkbox
          if ((v = ViewLookup.findChildViewById(R.id.widget_checkbox, rootView)) == null) {
            i = R.id.widget_checkbox;
          }  else {
            WidgetCheckBoxView checkbox =(WidgetCheckBoxView) v;

            // The root is passed as given, with no cast, so any View can serve as the root here.
            return new WidgetTbankBinding(rootView, icon, infoText, titleText, checkbox);
          }
        }
      }
    }

    // Only the first gap is logged. For example, with both tv_info and widget_checkbox absent,
    // only tv_info is reported.
    Logger5.error("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    return null;
  }
}
