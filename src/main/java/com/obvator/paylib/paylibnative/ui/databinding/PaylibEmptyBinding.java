/*
 * Wraps a layout that has no child views of interest, holding only its FrameLayout root.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;

import unnamed.Errors;
import unnamed.ViewBinding;

public final class PaylibEmptyBinding implements ViewBinding {
  public final FrameLayout rootView;

  public PaylibEmptyBinding(FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PaylibEmptyBinding bind(View rootView) {
    // Only a null root is rejected, and the error text is the parameter name, not a resource name.
    if (rootView != null) {
      return new PaylibEmptyBinding((FrameLayout) rootView);
    } else {
      Errors.report("rootView");
      return null;
    }
  }
}
