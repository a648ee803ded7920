/*
 * Wraps a FrameLayout that holds a single ProgressBar and exposes it as a typed field;
 * PaylibLoadingBinding builds one from its loading_progress_bar child.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.Galrarel.Map.R;

import unnamed.Errors;
import unnamed.ViewBinding;
import unnamed.ViewFinder;

public final class PaylibProgressBarBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ProgressBar progressBar;

  public PaylibProgressBarBinding(FrameLayout rootView,
      ProgressBar progressBar) {
    this.rootView = rootView;
    this.progressBar = progressBar;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PaylibProgressBarBinding bind(View rootView) {
    int id;
    missingId: {
      // The ID is R.id.progressBar; if no such child exists, the report names it and null is
      // returned.
      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewFinder.findChildById(id, rootView);
      if (progressBar != null) {
        // The root must be a FrameLayout for this cast to succeed.
        return new PaylibProgressBarBinding((FrameLayout) rootView, progressBar);
      }
    }
    Errors.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
