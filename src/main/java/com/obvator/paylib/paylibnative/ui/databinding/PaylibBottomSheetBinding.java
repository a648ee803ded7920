/*
 * Binds the bottom-sheet layout that shows payment details: a handle, a payment-source image, a
 * title, an amount, an additional-title text and a nested additional-info block. bind looks up six
 * children in a fixed order and wraps the additional-info child in its own binding. Only when
 * every lookup succeeds does it build the binding around the ConstraintLayout root. The success
 * and invoice-cancel screens call this bind on their invoice_details child.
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

public final class PaylibBottomSheetBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final View bottomSheetHandle;

  public final ImageView ivPaymentSource;

  /**
   * Not a raw view: the tv_additional_info child wrapped by AdditionalInfoBinding.bind.
   */
  public final AdditionalInfoBinding tvAdditionalInfo;

  public final TextView tvAdditionalTitle;

  public final TextView tvPaymentAmount;

  public final TextView tvTitle;

  public PaylibBottomSheetBinding(ConstraintLayout rootView,
      View bottomSheetHandle, ImageView ivPaymentSource,
      AdditionalInfoBinding tvAdditionalInfo, TextView tvAdditionalTitle,
      TextView tvPaymentAmount, TextView tvTitle) {
    this.rootView = rootView;
    this.bottomSheetHandle = bottomSheetHandle;
    this.ivPaymentSource = ivPaymentSource;
    this.tvAdditionalInfo = tvAdditionalInfo;
    this.tvAdditionalTitle = tvAdditionalTitle;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvTitle = tvTitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PaylibBottomSheetBinding bind(View rootView) {
    // Holds the ID of the latest lookup, so a failed check reports exactly that child. For
    // example, if the handle and image are found but tv_additional_info is absent, the message
    // names tv_additional_info.
    int id;
    missingId: {
      id = R.id.bottom_sheet_handle;
      View bottomSheetHandle = ViewFinder.findChildById(id, rootView);
      if (bottomSheetHandle != null) {
        id = R.id.iv_payment_source;
        ImageView ivPaymentSource = (ImageView) ViewFinder.findChildById(id, rootView);
        if (ivPaymentSource != null) {
          id = R.id.tv_additional_info;
          View tvAdditionalInfo = ViewFinder.findChildById(id, rootView);
          if (tvAdditionalInfo != null) {
            // The nested block is bound as soon as it is found, before the remaining lookups run.
            AdditionalInfoBinding tvAdditionalInfoBinding = AdditionalInfoBinding.bind(tvAdditionalInfo);
            id = R.id.tv_additional_title;
            TextView tvAdditionalTitle = (TextView) ViewFinder.findChildById(id, rootView);
            if (tvAdditionalTitle != null) {
              id = R.id.tv_payment_amount;
              TextView tvPaymentAmount = (TextView) ViewFinder.findChildById(id, rootView);
              if (tvPaymentAmount != null) {
                id = R.id.tv_title;
                TextView tvTitle = (TextView) ViewFinder.findChildById(id, rootView);
                if (tvTitle != null) {
                  return new PaylibBottomSheetBinding((ConstraintLayout) rootView, bottomSheetHandle, ivPaymentSource, tvAdditionalInfoBinding, tvAdditionalTitle, tvPaymentAmount, tvTitle);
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
