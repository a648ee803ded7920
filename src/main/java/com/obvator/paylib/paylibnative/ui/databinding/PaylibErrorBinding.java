/*
 * Binds the error screen: an error message, a trace-ID text, action and cancel buttons, and two
 * nested blocks, a toolbar-style title and an additional-info view. bind looks children up in a
 * fixed order. For the title and additional-title children it delegates to
 * PaylibToolbarBinding.bind and AdditionalInfoBinding.bind, so those sub-layouts get their own
 * typed fields. Any missing child stops the lookup, and its resource name goes into the reported
 * message.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Galrarel.Map.R;
import com.obvator.paylib.paylibnative.ui.common.view.PaylibButton;

import unnamed.Errors;
import unnamed.ViewBinding;
import unnamed.ViewFinder;

public final class PaylibErrorBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AdditionalInfoBinding additionalTitle;

  public final PaylibButton buttonAction;

  public final PaylibButton buttonCancel;

  public final TextView errorMessage;

  /**
   * Toolbar binding built from the child with ID title; it carries its own back and close button
   * bindings.
   */
  public final PaylibToolbarBinding title;

  public final TextView traceIdView;

  public PaylibErrorBinding(ConstraintLayout rootView,
      AdditionalInfoBinding additionalTitle, PaylibButton buttonAction,
      PaylibButton buttonCancel, TextView errorMessage, PaylibToolbarBinding title,
      TextView traceIdView) {
    this.rootView = rootView;
    this.additionalTitle = additionalTitle;
    this.buttonAction = buttonAction;
    this.buttonCancel = buttonCancel;
    this.errorMessage = errorMessage;
    this.title = title;
    this.traceIdView = traceIdView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PaylibErrorBinding bind(View rootView) {
    // Tracks the current lookup. For example, if error_message is missing, every earlier child was
    // found and the message names error_message.
    int id;
    missingId: {
      id = R.id.additional_title;
      View additionalTitle = ViewFinder.findChildById(id, rootView);
      if (additionalTitle != null) {
        AdditionalInfoBinding additionalTitleBinding = AdditionalInfoBinding.bind(additionalTitle);
        id = R.id.button_action;
        PaylibButton buttonAction = (PaylibButton) ViewFinder.findChildById(id, rootView);
        if (buttonAction != null) {
          id = R.id.button_cancel;
          PaylibButton buttonCancel = (PaylibButton) ViewFinder.findChildById(id, rootView);
          if (buttonCancel != null) {
            id = R.id.error_message;
            TextView errorMessage = (TextView) ViewFinder.findChildById(id, rootView);
            if (errorMessage != null) {
              id = R.id.title;
              View title = ViewFinder.findChildById(id, rootView);
              if (title != null) {
                // PaylibToolbarBinding.bind runs its own lookups inside the title child before
                // trace_id_view is checked here.
                PaylibToolbarBinding titleBinding = PaylibToolbarBinding.bind(title);
                id = R.id.trace_id_view;
                TextView traceIdView = (TextView) ViewFinder.findChildById(id, rootView);
                if (traceIdView != null) {
                  // Reached only after all six children are found; the root is cast to
                  // ConstraintLayout.
                  return new PaylibErrorBinding((ConstraintLayout) rootView, additionalTitleBinding, buttonAction, buttonCancel, errorMessage, titleBinding, traceIdView);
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
}
