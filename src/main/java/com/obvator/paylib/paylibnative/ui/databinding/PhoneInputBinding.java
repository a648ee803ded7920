/*
 * Binds a phone-entry layout with ten required children, each looked up by ID from the given root.
 * Three of them, invoice details, loading and title, are wrapped in nested bindings. The others
 * are cast to ImageView, PaylibButton, TextView or EditText, or kept as plain views. bind searches
 * them in a fixed order and stops at the first null lookup. It then logs that ID's resource name
 * through Logger5.error and returns null, so callers receive either every reference or none.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Galrarel.Map.R;
import com.obvator.paylib.paylibnative.ui.common.view.PaylibButton;

import unnamed.ViewBinding;
import unnamed.Logger5;
import unnamed.ViewLookup;

public final class PhoneInputBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Plain View fields such as this one and viewDivider accept any view class under their IDs.
   */
  public final View bottomSheetHandle;

  public final ImageView clearButton;

  public final PaylibButton continueButton;

  public final PaylibBottomSheetBinding invoiceDetails;

  public final PaylibEmptyBinding loadingState;

  public final TextView phoneDisclaimer;

  public final TextView phoneError;

  /**
   * Cast from the view under phone_input; any view there that is not an EditText throws
   * ClassCastException.
   */
  public final EditText phoneInput;

  public final PaylibToolbarBinding titleBlock;

  public final View viewDivider;

  public PhoneInputBinding(ConstraintLayout rootView, View bottomSheetHandle,
      ImageView clearButton, PaylibButton continueButton,
      PaylibBottomSheetBinding invoiceDetails, PaylibEmptyBinding loadingState,
      TextView phoneDisclaimer, TextView phoneError, EditText phoneInput,
      PaylibToolbarBinding titleBlock, View viewDivider) {
    this.rootView = rootView;
    this.bottomSheetHandle = bottomSheetHandle;
    this.clearButton = clearButton;
    this.continueButton = continueButton;
    this.invoiceDetails = invoiceDetails;
    this.loadingState = loadingState;
    this.phoneDisclaimer = phoneDisclaimer;
    this.phoneError = phoneError;
    this.phoneInput = phoneInput;
    this.titleBlock = titleBlock;
    this.viewDivider = viewDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns null when a required ID is absent; the root is cast to ConstraintLayout only after all
   * ten children are found.
   */
  public static PhoneInputBinding bind(View rootView) {
    // Set in each null branch to the first ID that was not found, and read once by the error call.
    int i;
    // missing required view with ID: id/bottom_sheet_handle
    View v;
    if ((v = ViewLookup.findChildViewById(R.id.bottom_sheet_handle, rootView)) == null) {
      i = R.id.bottom_sheet_handle;
    }  else {
      View bottomSheetHandle =v;

      // missing required view with ID: id/clear_button
      if ((v = ViewLookup.findChildViewById(R.id.clear_button, rootView)) == null) {
        i = R.id.clear_button;
      }  else {
        ImageView clearButton =(ImageView) v;

        // missing required view with ID: id/continue_button
        if ((v = ViewLookup.findChildViewById(R.id.continue_button, rootView)) == null) {
          i = R.id.continue_button;
        }  else {
          PaylibButton continueButton =(PaylibButton) v;

          // missing required view with ID: id/invoice_details
          if ((v = ViewLookup.findChildViewById(R.id.invoice_details, rootView)) == null) {
            i = R.id.invoice_details;
          }  else {
            // Nested bindings are built as soon as their views are found. The invoice and loading
            // bindings are therefore created even if a later ID, such as phone_input, is missing.
            PaylibBottomSheetBinding invoiceDetails = PaylibBottomSheetBinding.bind(v);

            // missing required view with ID: id/loading
            if ((v = ViewLookup.findChildViewById(R.id.loading, rootView)) == null) {
              i = R.id.loading;
            }  else {
              PaylibEmptyBinding loadingState = PaylibEmptyBinding.bind(v);

              // missing required view with ID: id/phone_disclaimer
              if ((v = ViewLookup.findChildViewById(R.id.phone_disclaimer, rootView)) == null) {
                i = R.id.phone_disclaimer;
              }  else {
                TextView phoneDisclaimer =(TextView) v;

                // missing required view with ID: id/phone_error
                if ((v = ViewLookup.findChildViewById(R.id.phone_error, rootView)) == null) {
                  i = R.id.phone_error;
                }  else {
                  TextView phoneError =(TextView) v;

                  // missing required view with ID: id/phone_input
                  if ((v = ViewLookup.findChildViewById(R.id.phone_input, rootView)) == null) {
                    i = R.id.phone_input;
                  }  else {
                    EditText phoneInput =(EditText) v;

                    // missing required view with ID: id/title
                    if ((v = ViewLookup.findChildViewById(R.id.title, rootView)) == null) {
                      i = R.id.title;
                    }  else {
                      // The title ID maps to a nested toolbar binding here, not to a TextView.
                      PaylibToolbarBinding titleBlock = PaylibToolbarBinding.bind(v);

                      // missing required view with ID: id/view_divider
                      if ((v = ViewLookup.findChildViewById(R.id.view_divider, rootView)) == null) {
                        i = R.id.view_divider;
                      }  else {
                        View viewDivider =v;

                        // The constructor is reached only when all ten lookups succeeded, so every
                        // field is non-null if the nested binds return non-null.
                        return new PhoneInputBinding((ConstraintLayout) rootView, bottomSheetHandle, clearButton, continueButton, invoiceDetails, loadingState, phoneDisclaimer, phoneError, phoneInput, titleBlock, viewDivider);
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }

    // Reports a single ID. For example, if both phone_error and phone_input are absent, only
    // phone_error is logged, because the search stops at the first gap.
    Logger5.error("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    return null;
  }
}
