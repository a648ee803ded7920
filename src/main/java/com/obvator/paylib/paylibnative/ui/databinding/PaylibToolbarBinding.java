/*
 * Binds a toolbar with a title label, an additional-title label, an additional-info block and back
 * and close buttons. bind looks up five children in order and wraps three of them in their own
 * bindings. As a result, the back and close icons are reached through backButton and closeButton
 * rather than directly. The error screen builds one of these from its title child.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Galrarel.Map.R;

import unnamed.Errors;
import unnamed.ViewBinding;
import unnamed.ViewFinder;

public final class PaylibToolbarBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AdditionalInfoBinding additionalInfo;

  public final TextView additionalTitleLabel;

  /**
   * Built from the back_button child; that child's root must be a FrameLayout holding icon_back.
   */
  public final PaylibBackButtonBinding backButton;

  public final PaylibCloseButtonBinding closeButton;

  public final TextView titleLabel;

  public PaylibToolbarBinding(ConstraintLayout rootView,
      AdditionalInfoBinding additionalInfo, TextView additionalTitleLabel,
      PaylibBackButtonBinding backButton, PaylibCloseButtonBinding closeButton,
      TextView titleLabel) {
    this.rootView = rootView;
    this.additionalInfo = additionalInfo;
    this.additionalTitleLabel = additionalTitleLabel;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.titleLabel = titleLabel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PaylibToolbarBinding bind(View rootView) {
    // Last ID attempted, which the report names on failure. For example, if additional_info and
    // additional_title_label exist but back_button does not, back_button is reported.
    int id;
    missingId: {
      id = R.id.additional_info;
      View additionalInfo = ViewFinder.findChildById(id, rootView);
      if (additionalInfo != null) {
        AdditionalInfoBinding additionalInfoBinding = AdditionalInfoBinding.bind(additionalInfo);
        id = R.id.additional_title_label;
        TextView additionalTitleLabel = (TextView) ViewFinder.findChildById(id, rootView);
        if (additionalTitleLabel != null) {
          id = R.id.back_button;
          View backButton = ViewFinder.findChildById(id, rootView);
          if (backButton != null) {
            // The back and close children are each bound here, so their own icon lookups run
            // before title_label is checked.
            PaylibBackButtonBinding backButtonBinding = PaylibBackButtonBinding.bind(backButton);
            id = R.id.close_button;
            View closeButton = ViewFinder.findChildById(id, rootView);
            if (closeButton != null) {
              PaylibCloseButtonBinding closeButtonBinding = PaylibCloseButtonBinding.bind(closeButton);
              id = R.id.title_label;
              TextView titleLabel = (TextView) ViewFinder.findChildById(id, rootView);
              if (titleLabel != null) {
                // Reached only when all five lookups succeed.
                return new PaylibToolbarBinding((ConstraintLayout) rootView, additionalInfoBinding, additionalTitleLabel, backButtonBinding, closeButtonBinding, titleLabel);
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
