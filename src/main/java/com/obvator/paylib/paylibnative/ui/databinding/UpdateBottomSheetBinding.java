/*
 * Binds a layout with four required children: a close button wrapped as a nested binding, an
 * update button, invoice details wrapped as a nested binding, and a divider view. bind looks them
 * up by ID in that order from the given root. It stops at the first null lookup, logs that ID's
 * resource name and returns null. Only when all four are found does it cast the root and build the
 * binding.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Galrarel.Map.R;
import com.obvator.paylib.paylibnative.ui.common.view.PaylibButton;

import unnamed.ViewBinding;
import unnamed.Logger5;
import unnamed.ViewLookup;

public final class UpdateBottomSheetBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final PaylibCloseButtonBinding closeButton;

  public final PaylibButton updateButton;

  public final PaylibBottomSheetBinding invoiceDetails;

  /**
   * A plain View, so whatever class sits under view_divider is accepted without a cast.
   */
  public final View viewDivider;

  public UpdateBottomSheetBinding(ConstraintLayout rootView,
      PaylibCloseButtonBinding closeButton, PaylibButton updateButton,
      PaylibBottomSheetBinding invoiceDetails, View viewDivider) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.updateButton = updateButton;
    this.invoiceDetails = invoiceDetails;
    this.viewDivider = viewDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns null for a missing child; a root that is not a ConstraintLayout throws only after all
   * four lookups succeed.
   */
  public static UpdateBottomSheetBinding bind(View rootView) {
    // The first ID whose lookup failed; it is assigned in every null branch before the error call.
    int i;
    // missing required view with ID: id/button_close
    View v;
    if ((v = ViewLookup.findChildViewById(R.id.button_close, rootView)) == null) {
      i = R.id.button_close;
    }  else {
      // Built right away, so the close button's nested binding exists even if button_update or a
      // later ID is missing.
      PaylibCloseButtonBinding closeButton = PaylibCloseButtonBinding.bind(v);

      // missing required view with ID: id/button_update
      if ((v = ViewLookup.findChildViewById(R.id.button_update, rootView)) == null) {
        i = R.id.button_update;
      }  else {
        PaylibButton updateButton =(PaylibButton) v;

        // missing required view with ID: id/invoice_details
        if ((v = ViewLookup.findChildViewById(R.id.invoice_details, rootView)) == null) {
          i = R.id.invoice_details;
        }  else {
          PaylibBottomSheetBinding invoiceDetails = PaylibBottomSheetBinding.bind(v);

          // missing required view with ID: id/view_divider
          if ((v = ViewLookup.findChildViewById(R.id.view_divider, rootView)) == null) {
            i = R.id.view_divider;
          }  else {
            View viewDivider =v;

            return new UpdateBottomSheetBinding((ConstraintLayout) rootView, closeButton, updateButton, invoiceDetails, viewDivider);
          }
        }
      }
    }

    // Logs a single ID. For example, with both button_update and view_divider absent, only
    // button_update is reported.
    Logger5.error("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    return null;
  }
}
