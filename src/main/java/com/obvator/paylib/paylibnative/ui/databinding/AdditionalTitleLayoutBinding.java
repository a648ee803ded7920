/*
 * Gives typed access to the seven required children of one inflated layout, so callers don't
 * repeat view lookups. The static bind method searches the given root for each child by resource
 * ID in a fixed order. Plain widgets are cast to their field types, and nested layouts are wrapped
 * in their own binding objects. Everything then goes to the constructor. If a lookup returns null,
 * the search stops at that ID, its resource name is passed to Logger5.error, and bind returns null
 * instead of a binding.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Galrarel.Map.R;
import com.obvator.paylib.paylibnative.ui.common.view.PaylibButton;

import unnamed.ViewBinding;
import unnamed.Logger5;
import unnamed.ViewLookup;

public final class AdditionalTitleLayoutBinding implements ViewBinding {
  /**
   * The view given to bind, cast to ConstraintLayout; getRoot hands back this same object.
   */
  public final ConstraintLayout rootView;

  public final AdditionalInfoBinding additionalTitle;

  public final PaylibButton actionButton;

  public final PaylibButton cancelButton;

  public final ConstraintLayout content;

  public final PaylibLoadingBinding loadingState;

  public final TextView proposalText;

  public final TextView titleText;

  public AdditionalTitleLayoutBinding(ConstraintLayout rootView,
      AdditionalInfoBinding additionalTitle, PaylibButton actionButton, PaylibButton cancelButton,
      ConstraintLayout content, PaylibLoadingBinding loadingState, TextView proposalText,
      TextView titleText) {
    this.rootView = rootView;
    this.additionalTitle = additionalTitle;
    this.actionButton = actionButton;
    this.cancelButton = cancelButton;
    this.content = content;
    this.loadingState = loadingState;
    this.proposalText = proposalText;
    this.titleText = titleText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Callers must null-check the result. A view found under the right ID but of another class is
   * not reported; its cast throws ClassCastException instead.
   */
  public static AdditionalTitleLayoutBinding bind(View rootView) {
    // Set in every null branch to the first ID that was not found, so it always has a value when
    // control reaches the error call. For example, if both button_action and content are absent,
    // only button_action is reported, because the search stops there.
    int i;
    // missing required view with ID: id/additional_title
    View v;
    if ((v = ViewLookup.findChildViewById(R.id.additional_title, rootView)) == null) {
      i = R.id.additional_title;
    }  else {
      // The nested binding is built as soon as its view is found, before the later lookups run, so
      // it is created even when a later ID is missing.
      AdditionalInfoBinding additionalTitle = AdditionalInfoBinding.bind(v);

      // missing required view with ID: id/button_action
      if ((v = ViewLookup.findChildViewById(R.id.button_action, rootView)) == null) {
        i = R.id.button_action;
      }  else {
        PaylibButton actionButton =(PaylibButton) v;

        // missing required view with ID: id/button_cancel
        if ((v = ViewLookup.findChildViewById(R.id.button_cancel, rootView)) == null) {
          i = R.id.button_cancel;
        }  else {
          PaylibButton cancelButton =(PaylibButton) v;

          // missing required view with ID: id/content
          if ((v = ViewLookup.findChildViewById(R.id.content, rootView)) == null) {
            i = R.id.content;
          }  else {
            ConstraintLayout content =(ConstraintLayout) v;

            // missing required view with ID: id/loading
            if ((v = ViewLookup.findChildViewById(R.id.loading, rootView)) == null) {
              i = R.id.loading;
            }  else {
              PaylibLoadingBinding loadingState = PaylibLoadingBinding.bind(v);

              // missing required view with ID: id/proposal
              if ((v = ViewLookup.findChildViewById(R.id.proposal, rootView)) == null) {
                i = R.id.proposal;
              }  else {
                TextView proposalText =(TextView) v;

                // missing required view with ID: id/title
                if ((v = ViewLookup.findChildViewById(R.id.title, rootView)) == null) {
                  i = R.id.title;
                }  else {
                  TextView titleText =(TextView) v;

                  // The root is cast only here, after all seven children were found, so a root
                  // that is not a ConstraintLayout fails at this point.
                  return new AdditionalTitleLayoutBinding((ConstraintLayout) rootView, additionalTitle, actionButton, cancelButton, content, loadingState, proposalText, titleText);
                }
              }
            }
          }
        }
      }
    }

    // getResourceName turns the numeric ID into its package-qualified name, such as the id/title
    // entry, so the log shows which view was missing.
    Logger5.error("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    return null;
  }
}
