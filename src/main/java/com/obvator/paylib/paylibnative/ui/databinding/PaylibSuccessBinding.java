/*
 * Binds the payment-success screen: a success icon, main and additional messages, a divider and an
 * invoice-details bottom sheet. bind checks five children in order and binds the invoice_details
 * child through PaylibBottomSheetBinding.bind. It returns a binding over the ConstraintLayout root
 * only when all five are present.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Galrarel.Map.R;

import unnamed.Errors;
import unnamed.ViewBinding;
import unnamed.ViewFinder;

public final class PaylibSuccessBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final TextView additionalMessage;

  public final ImageView iconSuccess;

  /**
   * Same type as the invoice-cancel screen's invoiceDetails, so both screens expose the same
   * bottom-sheet fields.
   */
  public final PaylibBottomSheetBinding invoiceDetails;

  public final TextView message;

  public final View viewDivider;

  public PaylibSuccessBinding(ConstraintLayout rootView,
      TextView additionalMessage, ImageView iconSuccess,
      PaylibBottomSheetBinding invoiceDetails, TextView message, View viewDivider) {
    this.rootView = rootView;
    this.additionalMessage = additionalMessage;
    this.iconSuccess = iconSuccess;
    this.invoiceDetails = invoiceDetails;
    this.message = message;
    this.viewDivider = viewDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PaylibSuccessBinding bind(View rootView) {
    // On failure, id names the first absent child. For example, with additional_message and
    // icon_success present but invoice_details absent, the report names invoice_details and
    // message is never looked up.
    int id;
    missingId: {
      id = R.id.additional_message;
      TextView additionalMessage = (TextView) ViewFinder.findChildById(id, rootView);
      if (additionalMessage != null) {
        id = R.id.icon_success;
        ImageView iconSuccess = (ImageView) ViewFinder.findChildById(id, rootView);
        if (iconSuccess != null) {
          id = R.id.invoice_details;
          View invoiceDetails = ViewFinder.findChildById(id, rootView);
          if (invoiceDetails != null) {
            // The nested bind runs before message and view_divider are checked, so any report from
            // inside the bottom sheet comes before one from here.
            PaylibBottomSheetBinding invoiceDetailsBinding = PaylibBottomSheetBinding.bind(invoiceDetails);
            id = R.id.message;
            TextView message = (TextView) ViewFinder.findChildById(id, rootView);
            if (message != null) {
              id = R.id.view_divider;
              View viewDivider = ViewFinder.findChildById(id, rootView);
              if (viewDivider != null) {
                return new PaylibSuccessBinding((ConstraintLayout) rootView, additionalMessage, iconSuccess, invoiceDetailsBinding, message, viewDivider);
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
}
