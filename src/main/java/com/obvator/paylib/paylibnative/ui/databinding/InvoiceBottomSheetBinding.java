/*
 * Binds a layout whose four required children are found by ID from the given root; three of them
 * are wrapped as nested bindings. bind looks them up in a fixed order and builds each nested
 * binding as soon as its view is found. On the first null lookup it logs that ID's resource name
 * and returns null.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Galrarel.Map.R;

import unnamed.ViewBinding;
import unnamed.Logger5;
import unnamed.ViewLookup;

public final class InvoiceBottomSheetBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final PaylibCloseButtonBinding closeButton;

  public final PaylibBottomSheetBinding invoiceDetails;

  public final PaylibLoadingBinding loadingOverlay;

  /**
   * The only child kept as a plain View, with no cast.
   */
  public final View viewDivider;

  public InvoiceBottomSheetBinding(ConstraintLayout rootView,
      PaylibCloseButtonBinding closeButton, PaylibBottomSheetBinding invoiceDetails,
      PaylibLoadingBinding loadingOverlay, View viewDivider) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.invoiceDetails = invoiceDetails;
    this.loadingOverlay = loadingOverlay;
    this.viewDivider = viewDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns null when a child is missing; a root that is not a ConstraintLayout throws only once
   * all four children have been found.
   */
  public static InvoiceBottomSheetBinding bind(View rootView) {
    // The ID of the first failed lookup, set in each null branch before the shared error call.
    int i;
    // missing required view with ID: id/close_button
    View v;
    if ((v = ViewLookup.findChildViewById(R.id.close_button, rootView)) == null) {
      i = R.id.close_button;
    }  else {
      // Nested bindings are created in lookup order, so close_button's binding is built even if
      // invoice_details turns out to be missing.
      PaylibCloseButtonBinding closeButton = PaylibCloseButtonBinding.bind(v);

      // missing required view with ID: id/invoice_details
      if ((v = ViewLookup.findChildViewById(R.id.invoice_details, rootView)) == null) {
        i = R.id.invoice_details;
      }  else {
        PaylibBottomSheetBinding invoiceDetails = PaylibBottomSheetBinding.bind(v);

        // missing required view with ID: id/loading
        if ((v = ViewLookup.findChildViewById(R.id.loading, rootView)) == null) {
          i = R.id.loading;
        }  else {
          PaylibLoadingBinding loadingOverlay = PaylibLoadingBinding.bind(v);

          // missing required view with ID: id/view_divider
          if ((v = ViewLookup.findChildViewById(R.id.view_divider, rootView)) == null) {
            i = R.id.view_divider;
          }  else {
            View viewDivider =v;

            return new InvoiceBottomSheetBinding((ConstraintLayout) rootView, closeButton, invoiceDetails, loadingOverlay, viewDivider);
          }
        }
      }
    }

    // Names only the first missing ID. For example, if loading and view_divider are both absent,
    // only loading is logged.
    Logger5.error("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    return null;
  }
}
