/*
 * Binds the loyalty block: a toggle checkbox, an info container with its label, loading and
 * unavailable texts, and an inner loyalty_root frame. The root is kept as a plain View and never
 * cast, so any root type works. inflate adds the loyalty layout into a caller-supplied parent and
 * then binds against that parent, so the parent itself becomes rootView. bind can also be called
 * directly on a view that already contains these children.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.Galrarel.Map.R;
import com.obvator.paylib.paylibnative.ui.common.view.PaylibToggleButton;

import unnamed.Errors;
import unnamed.ViewBinding;
import unnamed.ViewFinder;

public final class PaylibLoyaltyBinding implements ViewBinding {
  /**
   * Typed only as View because inflate passes the parent ViewGroup, not a view from the inflated
   * layout.
   */
  public final View rootView;

  public final PaylibToggleButton loyaltyCheckbox;

  public final FrameLayout loyaltyInfo;

  public final TextView loyaltyInfoLabel;

  public final TextView loyaltyLoading;

  /**
   * A child located by the loyalty_root ID, distinct from the rootView field.
   */
  public final FrameLayout loyaltyRoot;

  public final TextView loyaltyUnavailable;

  public PaylibLoyaltyBinding(View rootView,
      PaylibToggleButton loyaltyCheckbox, FrameLayout loyaltyInfo,
      TextView loyaltyInfoLabel, TextView loyaltyLoading,
      FrameLayout loyaltyRoot, TextView loyaltyUnavailable) {
    this.rootView = rootView;
    this.loyaltyCheckbox = loyaltyCheckbox;
    this.loyaltyInfo = loyaltyInfo;
    this.loyaltyInfoLabel = loyaltyInfoLabel;
    this.loyaltyLoading = loyaltyLoading;
    this.loyaltyRoot = loyaltyRoot;
    this.loyaltyUnavailable = loyaltyUnavailable;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static PaylibLoyaltyBinding bind(View rootView) {
    // The lookup order decides which ID is reported. If both loyalty_info and loyalty_loading are
    // absent, only loyalty_info is named, because the first failure stops the search.
    int id;
    missingId: {
      id = R.id.loyalty_checkbox;
      PaylibToggleButton loyaltyCheckbox = (PaylibToggleButton) ViewFinder.findChildById(id, rootView);
      if (loyaltyCheckbox != null) {
        id = R.id.loyalty_info;
        FrameLayout loyaltyInfo = (FrameLayout) ViewFinder.findChildById(id, rootView);
        if (loyaltyInfo != null) {
          id = R.id.loyalty_info_label;
          TextView loyaltyInfoLabel = (TextView) ViewFinder.findChildById(id, rootView);
          if (loyaltyInfoLabel != null) {
            id = R.id.loyalty_loading;
            TextView loyaltyLoading = (TextView) ViewFinder.findChildById(id, rootView);
            if (loyaltyLoading != null) {
              id = R.id.loyalty_root;
              FrameLayout loyaltyRoot = (FrameLayout) ViewFinder.findChildById(id, rootView);
              if (loyaltyRoot != null) {
                id = R.id.loyalty_unavailable;
                TextView loyaltyUnavailable = (TextView) ViewFinder.findChildById(id, rootView);
                if (loyaltyUnavailable != null) {
                  return new PaylibLoyaltyBinding(rootView, loyaltyCheckbox, loyaltyInfo, loyaltyInfoLabel, loyaltyLoading, loyaltyRoot, loyaltyUnavailable);
                }
                break missingId;
              }
              break missingId;
            }
            break missingId;
          }
          break missingId;
        }
        break missingId;
      }
      break missingId;
    }
    Errors.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }

  public static PaylibLoyaltyBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent != null) {
      // The two-argument inflate attaches the inflated views to the non-null parent, which is why
      // the next step searches parent for the children.
      inflater.inflate(R.layout.paylib_native_view_loyalty, parent);
      return PaylibLoyaltyBinding.bind(parent);
    } else {
      // A null parent is rejected before inflating; the report text is the parameter name.
      Errors.report("parent");
      return null;
    }
  }
}
