/*
 * Binds the invoice-cancellation screen: a cancel button, a divider, an invoice-details bottom
 * sheet and a loading overlay, with each nested block wrapped in its own binding. bind checks four
 * children in order, stops at the first missing one and reports its ID.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Galrarel.Map.R;
import com.obvator.paylib.paylibnative.ui.common.view.PaylibButton;

import unnamed.Errors;
import unnamed.ViewBinding;
import unnamed.ViewFinder;

public final class PaylibInvoiceCancelBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final PaylibButton btnCancel;

  /**
   * Same object as rootView; the root is exposed under a second name rather than being a separate
   * child.
   */
  public final ConstraintLayout invoiceCancel;

  public final PaylibBottomSheetBinding invoiceDetails;

  public final PaylibLoadingBinding loading;

  public final View viewDivider;

  public PaylibInvoiceCancelBinding(ConstraintLayout rootView,
      PaylibButton btnCancel, ConstraintLayout invoiceCancel,
      PaylibBottomSheetBinding invoiceDetails, PaylibLoadingBinding loading,
      View viewDivider) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.invoiceCancel = invoiceCancel;
    this.invoiceDetails = invoiceDetails;
    this.loading = loading;
    this.viewDivider = viewDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PaylibInvoiceCancelBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.btn_cancel;
      PaylibButton btnCancel = (PaylibButton) ViewFinder.findChildById(id, rootView);
      if (btnCancel != null) {
        // The root is cast only after the cancel button is found, so a missing btn_cancel is
        // reported before any cast of the root.
        ConstraintLayout invoiceCancel = (ConstraintLayout) rootView;
        id = R.id.invoice_details;
        View invoiceDetails = ViewFinder.findChildById(id, rootView);
        if (invoiceDetails != null) {
          // Delegates to the bottom-sheet binding, which runs six lookups of its own inside this
          // child.
          PaylibBottomSheetBinding invoiceDetailsBinding = PaylibBottomSheetBinding.bind(invoiceDetails);
          id = R.id.loading;
          View loading = ViewFinder.findChildById(id, rootView);
          if (loading != null) {
            // The loading child gets a PaylibLoadingBinding, which in turn binds its own
            // progress-bar child.
            PaylibLoadingBinding loadingBinding = PaylibLoadingBinding.bind(loading);
            id = R.id.view_divider;
            View viewDivider = ViewFinder.findChildById(id, rootView);
            if (viewDivider != null) {
              return new PaylibInvoiceCancelBinding((ConstraintLayout) rootView, btnCancel,
                  invoiceCancel, invoiceDetailsBinding, loadingBinding, viewDivider);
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
