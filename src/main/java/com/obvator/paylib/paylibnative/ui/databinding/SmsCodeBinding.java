/*
 * Binds a code-entry layout with thirteen required children found by ID from the given root. bind
 * searches them in one fixed order. Plain widgets are cast to ImageView, PaylibButton, Barrier,
 * EditText or TextView. The invoice details, loading and title children are wrapped through their
 * own bind methods. The first null lookup ends the search, its resource name goes to
 * Logger5.error, and null is returned. The constructor runs only after every child was found, and
 * the root is cast to ConstraintLayout only then.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.Galrarel.Map.R;
import com.obvator.paylib.paylibnative.ui.common.view.PaylibButton;

import unnamed.ViewBinding;
import unnamed.Logger5;
import unnamed.ViewLookup;

public final class SmsCodeBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Kept as a plain View, so any class found under this ID is accepted.
   */
  public final View bottomSheetHandle;

  public final ImageView clearSms;

  public final PaylibButton continueButton;

  /**
   * A ConstraintLayout Barrier is still a child view with an ID, so it is found and cast like the
   * other widgets.
   */
  public final Barrier descriptionBarrier;

  public final EditText enterSms;

  public final PaylibBottomSheetBinding invoiceDetails;

  public final PaylibEmptyBinding loadingState;

  public final TextView smsDescription;

  /**
   * The description, error, resend and timer entries are four separate TextViews, each with its
   * own required ID.
   */
  public final TextView smsError;

  public final TextView smsResend;

  public final TextView smsTimer;

  public final PaylibToolbarBinding titleBlock;

  public final View viewDivider;

  public SmsCodeBinding(ConstraintLayout rootView, View bottomSheetHandle, ImageView clearSms,
      PaylibButton continueButton, Barrier descriptionBarrier, EditText enterSms,
      PaylibBottomSheetBinding invoiceDetails, PaylibEmptyBinding loadingState,
      TextView smsDescription, TextView smsError, TextView smsResend, TextView smsTimer,
      PaylibToolbarBinding titleBlock, View viewDivider) {
    this.rootView = rootView;
    this.bottomSheetHandle = bottomSheetHandle;
    this.clearSms = clearSms;
    this.continueButton = continueButton;
    this.descriptionBarrier = descriptionBarrier;
    this.enterSms = enterSms;
    this.invoiceDetails = invoiceDetails;
    this.loadingState = loadingState;
    this.smsDescription = smsDescription;
    this.smsError = smsError;
    this.smsResend = smsResend;
    this.smsTimer = smsTimer;
    this.titleBlock = titleBlock;
    this.viewDivider = viewDivider;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Returns null when any of the thirteen IDs is missing; a child of an unexpected class throws
   * ClassCastException instead of returning null.
   */
  public static SmsCodeBinding bind(View rootView) {
    // Holds the ID of the first failed lookup; every null branch assigns it, so it always has a
    // value when the error call runs.
    int i;
    // missing required view with ID: id/bottom_sheet_handle
    View v;
    if ((v = ViewLookup.findChildViewById(R.id.bottom_sheet_handle, rootView)) == null) {
      i = R.id.bottom_sheet_handle;
    }  else {
      View bottomSheetHandle =v;

      // missing required view with ID: id/clear_sms
      if ((v = ViewLookup.findChildViewById(R.id.clear_sms, rootView)) == null) {
        i = R.id.clear_sms;
      }  else {
        ImageView clearSms =(ImageView) v;

        // missing required view with ID: id/continue_button
        if ((v = ViewLookup.findChildViewById(R.id.continue_button, rootView)) == null) {
          i = R.id.continue_button;
        }  else {
          PaylibButton continueButton =(PaylibButton) v;

          // missing required view with ID: id/description_barrier
          if ((v = ViewLookup.findChildViewById(R.id.description_barrier, rootView)) == null) {
            i = R.id.description_barrier;
          }  else {
            // Cast to Barrier here, so if another view type sits under description_barrier, bind
            // throws at this point.
            Barrier descriptionBarrier =(Barrier) v;

            // missing required view with ID: id/enter_sms
            if ((v = ViewLookup.findChildViewById(R.id.enter_sms, rootView)) == null) {
              i = R.id.enter_sms;
            }  else {
              EditText enterSms =(EditText) v;

              // missing required view with ID: id/invoice_details
              if ((v = ViewLookup.findChildViewById(R.id.invoice_details, rootView)) == null) {
                i = R.id.invoice_details;
              }  else {
                // Built before the six remaining lookups, so this binding and the loading binding
                // are created even when bind later returns null.
                PaylibBottomSheetBinding invoiceDetails = PaylibBottomSheetBinding.bind(v);

                // missing required view with ID: id/loading
                if ((v = ViewLookup.findChildViewById(R.id.loading, rootView)) == null) {
                  i = R.id.loading;
                }  else {
                  PaylibEmptyBinding loadingState = PaylibEmptyBinding.bind(v);

                  // missing required view with ID: id/sms_description
                  if ((v = ViewLookup.findChildViewById(R.id.sms_description, rootView)) == null) {
                    i = R.id.sms_description;
                  }  else {
                    TextView smsDescription =(TextView) v;

                    // missing required view with ID: id/sms_error
                    if ((v = ViewLookup.findChildViewById(R.id.sms_error, rootView)) == null) {
                      i = R.id.sms_error;
                    }  else {
                      TextView smsError =(TextView) v;

                      // missing required view with ID: id/sms_resend
                      if ((v = ViewLookup.findChildViewById(R.id.sms_resend, rootView)) == null) {
                        i = R.id.sms_resend;
                      }  else {
                        TextView smsResend =(TextView) v;

                        // missing required view with ID: id/sms_timer
                        if ((v = ViewLookup.findChildViewById(R.id.sms_timer, rootView)) == null) {
                          i = R.id.sms_timer;
                        }  else {
                          // The timer is the last TextView child searched; a missing timer is
                          // reported only if every earlier ID was found.
                          TextView smsTimer =(TextView) v;

                          // missing required view with ID: id/title
                          if ((v = ViewLookup.findChildViewById(R.id.title, rootView)) == null) {
                            i = R.id.title;
                          }  else {
                            // The title ID is wrapped as a nested toolbar binding rather than cast
                            // to a text view.
                            PaylibToolbarBinding titleBlock = PaylibToolbarBinding.bind(v);

                            // missing required view with ID: id/view_divider
                            if ((v = ViewLookup.findChildViewById(R.id.view_divider, rootView)) == null) {
                              i = R.id.view_divider;
                            }  else {
                              View viewDivider =v;

                              // The root is cast to ConstraintLayout here, after all thirteen
                              // lookups, so its type is never checked on a failing path.
                              return new SmsCodeBinding((ConstraintLayout) rootView, bottomSheetHandle, clearSms, continueButton, descriptionBarrier, enterSms, invoiceDetails, loadingState, smsDescription, smsError, smsResend, smsTimer, titleBlock, viewDivider);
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
        }
      }
    }

    // Only the first gap is named. For example, if both enter_sms and sms_timer are absent, only
    // enter_sms is logged.
    Logger5.error("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    return null;
  }
}
