/*
 * Wraps an inflated close-button layout and exposes its close icon as a typed field;
 * PaylibToolbarBinding builds one from its close_button child.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.Galrarel.Map.R;

import unnamed.Errors;
import unnamed.ViewBinding;
import unnamed.ViewFinder;

public final class PaylibCloseButtonBinding implements ViewBinding {
  public final FrameLayout rootView;

  public final ImageView iconClose;

  public PaylibCloseButtonBinding(FrameLayout rootView, ImageView iconClose) {
    this.rootView = rootView;
    this.iconClose = iconClose;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static PaylibCloseButtonBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.icon_close;
      // A null result means the icon is absent; control then falls out of the block to the report,
      // which names icon_close.
      ImageView iconClose = (ImageView) ViewFinder.findChildById(id, rootView);
      if (iconClose != null) {
        return new PaylibCloseButtonBinding((FrameLayout) rootView, iconClose);
      }
    }
    Errors.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
