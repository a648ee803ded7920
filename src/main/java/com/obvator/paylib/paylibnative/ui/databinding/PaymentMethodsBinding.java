/*
 * Binds a layout with eight required children found by ID. Three of them, the close icon, invoice
 * details and loading, are wrapped in nested bindings; the others are cast to widget types. bind
 * searches them in a fixed order, stops at the first null lookup, logs that ID's resource name and
 * returns null. contentLayout is not looked up: it is the root view itself.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Galrarel.Map.R;
import com.obvator.paylib.paylibnative.ui.common.view.PaylibButton;
import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWaysView;

import unnamed.ViewBinding;
import unnamed.Logger5;
import unnamed.ViewLookup;

public final class PaymentMethodsBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * A nested binding built from the view found under icon_close.
   */
  public final PaylibCloseButtonBinding closeIcon;

  public final PaylibBottomSheetBinding invoiceDetails;

  public final PaylibEmptyBinding loadingState;

  public final TextView offerInfoLabel;

  public final PaylibButton paymentButton;

  public final FrameLayout paymentButtonContainer;

  /**
   * Cast from the view under payment_ways; a view of any other class under that ID throws
   * ClassCastException.
   */
  public final PaymentWaysView paymentWays;

  /**
   * Refers to the same object as rootView rather than to a separate child.
   */
  public final ConstraintLayout contentLayout;

  public final View viewDivider;

  public PaymentMethodsBinding(ConstraintLayout rootView,
      PaylibCloseButtonBinding closeIcon, PaylibBottomSheetBinding invoiceDetails,
      PaylibEmptyBinding loadingState, TextView offerInfoLabel, PaylibButton paymentButton,
      FrameLayout paymentButtonContainer, PaymentWaysView paymentWays,
      ConstraintLayout contentLayout, View viewDivider) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.invoiceDetails = invoiceDetails;
    this.loadingState = loadingState;
    this.offerInfoLabel = offerInfoLabel;
    this.paymentButton = paymentButton;
    this.paymentButtonContainer = paymentButtonContainer;
    this.paymentWays = paymentWays;
    this.contentLayout = contentLayout;
    this.viewDivider = viewDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns null when any of the eight IDs is missing. Callers get either a fully populated
   * binding or null, never a partial one.
   */
  public static PaymentMethodsBinding bind(View rootView) {
    // The first ID whose lookup returned null; no later IDs are searched after it is set.
    int i;
    // missing required view with ID: id/icon_close
    View v;
    if ((v = ViewLookup.findChildViewById(R.id.icon_close, rootView)) == null) {
      i = R.id.icon_close;
    }  else {
      // The three nested bindings are built as their views are found, ahead of the later lookups,
      // so they exist even when bind ends up returning null.
      PaylibCloseButtonBinding closeIcon = PaylibCloseButtonBinding.bind(v);

      // missing required view with ID: id/invoice_details
      if ((v = ViewLookup.findChildViewById(R.id.invoice_details, rootView)) == null) {
        i = R.id.invoice_details;
      }  else {
        PaylibBottomSheetBinding invoiceDetails = PaylibBottomSheetBinding.bind(v);

        // missing required view with ID: id/loading
        if ((v = ViewLookup.findChildViewById(R.id.loading, rootView)) == null) {
          i = R.id.loading;
        }  else {
          PaylibEmptyBinding loadingState = PaylibEmptyBinding.bind(v);

          // missing required view with ID: id/offer_info_label
          if ((v = ViewLookup.findChildViewById(R.id.offer_info_label, rootView)) == null) {
            i = R.id.offer_info_label;
          }  else {
            TextView offerInfoLabel =(TextView) v;

            // missing required view with ID: id/payment_button
            if ((v = ViewLookup.findChildViewById(R.id.payment_button, rootView)) == null) {
              i = R.id.payment_button;
            }  else {
              PaylibButton paymentButton =(PaylibButton) v;

              // missing required view with ID: id/payment_button_container
              if ((v = ViewLookup.findChildViewById(R.id.payment_button_container, rootView)) == null) {
                i = R.id.payment_button_container;
              }  else {
                // The container and the button inside it are looked up separately from the root;
                // neither is found through the other.
                FrameLayout paymentButtonContainer =(FrameLayout) v;

                // missing required view with ID: id/payment_ways
                if ((v = ViewLookup.findChildViewById(R.id.payment_ways, rootView)) == null) {
                  i = R.id.payment_ways;
                }  else {
                  PaymentWaysView paymentWays =(PaymentWaysView) v;

                  // Cast between the payment_ways and view_divider lookups, so a root that is not
                  // a ConstraintLayout throws before view_divider is searched.
                  ConstraintLayout contentLayout =(ConstraintLayout) rootView;
                  // missing required view with ID: id/view_divider
                  if ((v = ViewLookup.findChildViewById(R.id.view_divider, rootView)) == null) {
                    i = R.id.view_divider;
                  }  else {
                    View viewDivider =v;

                    // The root is passed twice: as rootView and, through the cast above, as
                    // contentLayout.
                    return new PaymentMethodsBinding((ConstraintLayout) rootView, closeIcon, invoiceDetails, loadingState, offerInfoLabel, paymentButton, paymentButtonContainer, paymentWays, contentLayout, viewDivider);
                  }
                }
              }
            }
          }
        }
      }
    }

    // Only the first missing ID is reported. For example, with both payment_button and
    // payment_ways absent, only payment_button appears in the log.
    Logger5.error("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    return null;
  }
}
