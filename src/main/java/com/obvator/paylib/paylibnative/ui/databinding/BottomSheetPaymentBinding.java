/*
 * Binds a payment layout with eight required children looked up by ID, three of which are nested
 * layouts wrapped through their own bind methods. bind walks the IDs in a fixed order, casting
 * each widget or building each nested binding as soon as it is found. It stops at the first null
 * lookup, logs that ID's resource name and returns null. cardsContainer is not looked up: it is
 * the root view itself, cast to FrameLayout.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.Galrarel.Map.R;
import com.obvator.paylib.paylibnative.ui.common.view.PaylibButton;

import unnamed.ViewBinding;
import unnamed.Logger5;
import unnamed.ViewLookup;

public final class BottomSheetPaymentBinding implements ViewBinding {
  public final FrameLayout rootView;

  /**
   * Kept as a plain View, so no cast is applied to whatever is found under its ID.
   */
  public final View bottomSheetHandle;

  public final PaylibButton payButton;

  public final ConstraintLayout content;

  /**
   * A nested binding, built from the view found under invoice_details rather than holding that
   * view directly.
   */
  public final PaylibBottomSheetBinding invoiceDetails;

  public final PaylibEmptyBinding loadingState;

  /**
   * Refers to the same object as rootView, not to a separate child.
   */
  public final FrameLayout cardsContainer;

  public final RecyclerView cardsList;

  public final PaylibToolbarBinding titleBlock;

  public final View viewDivider;

  public BottomSheetPaymentBinding(FrameLayout rootView, View bottomSheetHandle,
      PaylibButton payButton, ConstraintLayout content, PaylibBottomSheetBinding invoiceDetails,
      PaylibEmptyBinding loadingState, FrameLayout cardsContainer, RecyclerView cardsList,
      PaylibToolbarBinding titleBlock, View viewDivider) {
    this.rootView = rootView;
    this.bottomSheetHandle = bottomSheetHandle;
    this.payButton = payButton;
    this.content = content;
    this.invoiceDetails = invoiceDetails;
    this.loadingState = loadingState;
    this.cardsContainer = cardsContainer;
    this.cardsList = cardsList;
    this.titleBlock = titleBlock;
    this.viewDivider = viewDivider;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Returns null if any required ID is missing; a view of an unexpected class throws
   * ClassCastException instead.
   */
  public static BottomSheetPaymentBinding bind(View rootView) {
    // Holds the first ID whose lookup failed; later IDs are never searched once it is set.
    int i;
    // missing required view with ID: id/bottom_sheet_handle
    View v;
    if ((v = ViewLookup.findChildViewById(R.id.bottom_sheet_handle, rootView)) == null) {
      i = R.id.bottom_sheet_handle;
    }  else {
      View bottomSheetHandle =v;

      // missing required view with ID: id/btn_add_card_and_pay
      if ((v = ViewLookup.findChildViewById(R.id.btn_add_card_and_pay, rootView)) == null) {
        i = R.id.btn_add_card_and_pay;
      }  else {
        PaylibButton payButton =(PaylibButton) v;

        // missing required view with ID: id/content
        if ((v = ViewLookup.findChildViewById(R.id.content, rootView)) == null) {
          i = R.id.content;
        }  else {
          ConstraintLayout content =(ConstraintLayout) v;

          // missing required view with ID: id/invoice_details
          if ((v = ViewLookup.findChildViewById(R.id.invoice_details, rootView)) == null) {
            i = R.id.invoice_details;
          }  else {
            // Built before the remaining five lookups, so this nested binding and the loading
            // binding exist even when bind later returns null.
            PaylibBottomSheetBinding invoiceDetails = PaylibBottomSheetBinding.bind(v);

            // missing required view with ID: id/loading
            if ((v = ViewLookup.findChildViewById(R.id.loading, rootView)) == null) {
              i = R.id.loading;
            }  else {
              PaylibEmptyBinding loadingState = PaylibEmptyBinding.bind(v);

              // The root is cast here, between the loading and rv_cards lookups, so a root that is
              // not a FrameLayout throws before rv_cards is searched.
              FrameLayout cardsContainer =(FrameLayout) rootView;
              // missing required view with ID: id/rv_cards
              if ((v = ViewLookup.findChildViewById(R.id.rv_cards, rootView)) == null) {
                i = R.id.rv_cards;
              }  else {
                RecyclerView cardsList =(RecyclerView) v;

                // missing required view with ID: id/title
                if ((v = ViewLookup.findChildViewById(R.id.title, rootView)) == null) {
                  i = R.id.title;
                }  else {
                  PaylibToolbarBinding titleBlock = PaylibToolbarBinding.bind(v);

                  // missing required view with ID: id/view_divider
                  if ((v = ViewLookup.findChildViewById(R.id.view_divider, rootView)) == null) {
                    i = R.id.view_divider;
                  }  else {
                    View viewDivider =v;

                    // The root is passed twice: once as rootView and once, through the earlier
                    // cast, as cardsContainer.
                    return new BottomSheetPaymentBinding((FrameLayout) rootView, bottomSheetHandle, payButton, content, invoiceDetails, loadingState, cardsContainer, cardsList, titleBlock, viewDivider);
                  }
                }
              }
            }
          }
        }
      }
    }

    // Reports only the single missing ID held in i. For example, with both rv_cards and
    // view_divider absent, only rv_cards is logged.
    Logger5.error("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    return null;
  }
}
