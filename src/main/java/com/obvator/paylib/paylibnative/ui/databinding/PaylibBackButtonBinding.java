/*
 * Wraps an inflated back-button layout and exposes its back icon as a typed field. bind looks the
 * icon up under the given root and either returns a binding or reports the missing ID and returns
 * null.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.Galrarel.Map.R;

import unnamed.Errors;
import unnamed.ViewBinding;
import unnamed.ViewFinder;

public final class PaylibBackButtonBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView iconBack;

  public PaylibBackButtonBinding(FrameLayout rootView,
      ImageView iconBack) {
    this.rootView = rootView;
    this.iconBack = iconBack;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PaylibBackButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.icon_back;
      ImageView iconBack = (ImageView) ViewFinder.findChildById(id, rootView);
      if (iconBack != null) {
        // The root itself is cast here, so a root that is not a FrameLayout fails at this point.
        return new PaylibBackButtonBinding((FrameLayout) rootView, iconBack);
      }
    }
    Errors.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
