/*
 * Binds the web-payment screen: an app bar with an exit button and an additional-title block, plus
 * a WebView. bind checks four children in order and wraps the additional-title child with
 * AdditionalInfoBinding.bind. It builds the binding only when all four are present.
 * PaylibLoadingWebPaymentBinding builds one from its web_payment child.
 */
package com.obvator.paylib.paylibnative.ui.databinding;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.Galrarel.Map.R;

import unnamed.Errors;
import unnamed.ViewBinding;
import unnamed.ViewFinder;

public final class PaylibWebPaymentBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AdditionalInfoBinding additionalTitle;

  public final ConstraintLayout appBar;

  public final ImageButton exitButton;

  /**
   * Same ConstraintLayout as rootView, passed twice to the constructor.
   */
  public final ConstraintLayout webPayment;

  public final WebView webView;

  public PaylibWebPaymentBinding(ConstraintLayout rootView,
      AdditionalInfoBinding additionalTitle, ConstraintLayout appBar,
      ImageButton exitButton, ConstraintLayout webPayment,
      WebView webView) {
    this.rootView = rootView;
    this.additionalTitle = additionalTitle;
    this.appBar = appBar;
    this.exitButton = exitButton;
    this.webPayment = webPayment;
    this.webView = webView;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static PaylibWebPaymentBinding bind(View rootView) {
    int id;
    missingId: {
      // Unlike the error screen, which uses additional_title, this layout's children use
      // web_payment_-prefixed IDs.
      id = R.id.web_payment_additional_title;
      View additionalTitle = ViewFinder.findChildById(id, rootView);
      if (additionalTitle != null) {
        AdditionalInfoBinding additionalTitleBinding = AdditionalInfoBinding.bind(additionalTitle);
        id = R.id.web_payment_app_bar;
        ConstraintLayout appBar = (ConstraintLayout) ViewFinder.findChildById(id, rootView);
        if (appBar != null) {
          id = R.id.web_payment_exit_button;
          ImageButton exitButton = (ImageButton) ViewFinder.findChildById(id, rootView);
          if (exitButton != null) {
            // The root is cast only after the first three children are found, and the single cast
            // is reused for both root arguments.
            ConstraintLayout root = (ConstraintLayout) rootView;
            id = R.id.web_payment_web_view;
            // The WebView is looked up last, so if it and an earlier child are both missing, only
            // the earlier ID is reported.
            WebView webView = (WebView) ViewFinder.findChildById(id, rootView);
            if (webView != null) {
              return new PaylibWebPaymentBinding(root, additionalTitleBinding, appBar, exitButton, root, webView);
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
