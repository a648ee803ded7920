/*
 * Binds a payment button made of an icon and a text label. inflate adds the button layout to a
 * non-null parent and then binds against that parent, so rootView is the parent. bind checks icon
 * before text_view and reports whichever is absent first.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.Galrarel.Map.R;

import unnamed.Errors;
import unnamed.ViewBinding;
import unnamed.ViewFinder;

public final class PaylibPaymentButtonBinding implements ViewBinding {
  /**
   * Kept as a plain View and never cast, so any parent passed to inflate is accepted.
   */
  public final View rootView;

  public final ImageView icon;

  public final TextView textView;

  public PaylibPaymentButtonBinding(View rootView, ImageView icon,
      TextView textView) {
    this.rootView = rootView;
    this.icon = icon;
    this.textView = textView;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PaylibPaymentButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewFinder.findChildById(id, rootView);
      if (icon != null) {
        id = R.id.text_view;
        TextView textView = (TextView) ViewFinder.findChildById(id, rootView);
        if (textView != null) {
          return new PaylibPaymentButtonBinding(rootView, icon, textView);
        }
        break missingId;
      }
      break missingId;
    }
    Errors.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }

  public static PaylibPaymentButtonBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent != null) {
      // The two-argument inflate attaches the inflated views to parent, so the following bind
      // finds icon and text_view inside it.
      inflater.inflate(R.layout.paylib_native_view_payment_button, parent);
      return PaylibPaymentButtonBinding.bind(parent);
    } else {
      Errors.report("parent");
      return null;
    }
  }
}
