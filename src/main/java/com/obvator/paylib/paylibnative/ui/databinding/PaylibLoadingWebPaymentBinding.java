/*
 * Binds a screen that stacks a loading overlay over a web-payment block, wrapping each child in
 * its own binding. bind finds loading first, then web_payment. If either is missing, it reports
 * that ID and returns null.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Galrarel.Map.R;

import unnamed.Errors;
import unnamed.ViewBinding;
import unnamed.ViewFinder;

public final class PaylibLoadingWebPaymentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final PaylibLoadingBinding loading;

  /**
   * Holds the same ConstraintLayout as rootView; the constructor receives the root twice.
   */
  public final ConstraintLayout loadingWebPayment;

  public final PaylibWebPaymentBinding webPayment;

  public PaylibLoadingWebPaymentBinding(ConstraintLayout rootView,
      PaylibLoadingBinding loading, ConstraintLayout loadingWebPayment,
      PaylibWebPaymentBinding webPayment) {
    this.rootView = rootView;
    this.loading = loading;
    this.loadingWebPayment = loadingWebPayment;
    this.webPayment = webPayment;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PaylibLoadingWebPaymentBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.loading;
      View loading = ViewFinder.findChildById(id, rootView);
      if (loading != null) {
        PaylibLoadingBinding loadingBinding = PaylibLoadingBinding.bind(loading);
        // Cast once, after loading is found, and reused for both the rootView and
        // loadingWebPayment arguments below.
        ConstraintLayout root = (ConstraintLayout) rootView;
        id = R.id.web_payment;
        View webPayment = ViewFinder.findChildById(id, rootView);
        if (webPayment != null) {
          // PaylibWebPaymentBinding.bind does four lookups of its own inside this child, including
          // the WebView.
          PaylibWebPaymentBinding webPaymentBinding = PaylibWebPaymentBinding.bind(webPayment);
          return new PaylibLoadingWebPaymentBinding(root, loadingBinding, root, webPaymentBinding);
        }
        break missingId;
      }
      break missingId;
    }
    Errors.report("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
