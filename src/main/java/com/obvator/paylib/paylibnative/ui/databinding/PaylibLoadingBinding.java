/*
 * Binds a loading overlay made of a nested progress-bar block and a user-message text. bind finds
 * the progress-bar child and wraps it with PaylibProgressBarBinding.bind, then finds the message
 * text. If either is absent, its ID is reported and null is returned.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Galrarel.Map.R;

import unnamed.Errors;
import unnamed.ViewBinding;
import unnamed.ViewFinder;

public final class PaylibLoadingBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  /**
   * Nested binding whose own root is the loading_progress_bar child, with the actual ProgressBar
   * one level further down.
   */
  public final PaylibProgressBarBinding loadingProgressBar;

  public final TextView loadingUserMessage;

  public PaylibLoadingBinding(ConstraintLayout rootView,
      PaylibProgressBarBinding loadingProgressBar, TextView loadingUserMessage) {
    this.rootView = rootView;
    this.loadingProgressBar = loadingProgressBar;
    this.loadingUserMessage = loadingUserMessage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PaylibLoadingBinding bind(View rootView) {
    // If loading_progress_bar is missing, id still holds that ID when the report runs, so the
    // message names it rather than loading_user_message.
    int id;
    missingId: {
      id = R.id.loading_progress_bar;
      View loadingProgressBar = ViewFinder.findChildById(id, rootView);
      if (loadingProgressBar != null) {
        PaylibProgressBarBinding loadingProgressBarBinding = PaylibProgressBarBinding.bind(loadingProgressBar);
        id = R.id.loading_user_message;
        TextView loadingUserMessage = (TextView) ViewFinder.findChildById(id, rootView);
        if (loadingUserMessage != null) {
          return new PaylibLoadingBinding((ConstraintLayout) rootView, loadingProgressBarBinding, loadingUserMessage);
        }
        break missingId;
      }
      break missingId;
    }
    Errors.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
