/*
 * Binds a container layout with four required children and no nested bindings. bind looks up each
 * child by ID from the given root, in a fixed order, and casts each one to its field type. It
 * stops at the first missing ID, reports it through Logger5.error and returns null. The rootFrame
 * field is the root view itself rather than a looked-up child.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Galrarel.Map.R;
import com.obvator.paylib.paylibnative.ui.rootcontainer.FragmentContainer;

import unnamed.ViewBinding;
import unnamed.Logger5;
import unnamed.ViewLookup;

public final class BottomSheetContainerBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * Typed only as View, so any view class found under its ID is accepted without a cast.
   */
  public final View bottomSheetDefaultHandle;

  public final ImageView bottomSheetHandleImage;

  public final ConstraintLayout bottomSheetRoot;

  public final FragmentContainer fragmentContainer;

  /**
   * The same object as rootView, cast to FrameLayout once more in bind; it is not found by ID, so
   * it can never be the missing view.
   */
  public final FrameLayout rootFrame;

  public BottomSheetContainerBinding(FrameLayout rootView, View bottomSheetDefaultHandle,
      ImageView bottomSheetHandleImage, ConstraintLayout bottomSheetRoot,
      FragmentContainer fragmentContainer, FrameLayout rootFrame) {
    this.rootView = rootView;
    this.bottomSheetDefaultHandle = bottomSheetDefaultHandle;
    this.bottomSheetHandleImage = bottomSheetHandleImage;
    this.bottomSheetRoot = bottomSheetRoot;
    this.fragmentContainer = fragmentContainer;
    this.rootFrame = rootFrame;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Returns null when any of the four children is absent. A child of the wrong class, or a root
   * that is not a FrameLayout, throws ClassCastException.
   */
  public static BottomSheetContainerBinding bind(View rootView) {
    // Records the first ID whose lookup returned null; each failing branch sets it before control
    // falls through to the error call.
    int i;
    // missing required view with ID: id/bottom_sheet_default_handle
    View v;
    if ((v = ViewLookup.findChildViewById(R.id.bottom_sheet_default_handle, rootView)) == null) {
      i = R.id.bottom_sheet_default_handle;
    }  else {
      View bottomSheetDefaultHandle =v;

      // missing required view with ID: id/bottom_sheet_handle_image
      if ((v = ViewLookup.findChildViewById(R.id.bottom_sheet_handle_image, rootView)) == null) {
        i = R.id.bottom_sheet_handle_image;
      }  else {
        ImageView bottomSheetHandleImage =(ImageView) v;

        // missing required view with ID: id/bottom_sheet_root
        if ((v = ViewLookup.findChildViewById(R.id.bottom_sheet_root, rootView)) == null) {
          i = R.id.bottom_sheet_root;
        }  else {
          ConstraintLayout bottomSheetRoot =(ConstraintLayout) v;

          // missing required view with ID: id/fragment_container
          if ((v = ViewLookup.findChildViewById(R.id.fragment_container, rootView)) == null) {
            i = R.id.fragment_container;
          }  else {
            FragmentContainer fragmentContainer =(FragmentContainer) v;

            // This cast runs only after all four lookups succeed, so the type of the root is never
            // checked on a failing path.
            FrameLayout rootFrame =(FrameLayout) rootView;
            return new BottomSheetContainerBinding((FrameLayout) rootView, bottomSheetDefaultHandle, bottomSheetHandleImage, bottomSheetRoot, fragmentContainer, rootFrame);
          }
        }
      }
    }

    // The message names only the first missing child. For example, if both the handle image and
    // the fragment container are absent, only the handle image is logged.
    Logger5.error("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    return null;
  }
}
