/*
 * Builds the payment button for the invoice screen from whichever payment way the
 * PaymentWaysViewModel has selected. Two switches on the same payment way type run in turn: the
 * first picks what the button does, the second how it looks, and the pair becomes an
 * InvoiceDetailsViewState.PaymentButton. With no selection the result is null. The
 * add-card-with-profile flag in NativeConfig changes only the WEBPAY action.
 */
package com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects;

import com.Galrarel.Map.R;
import com.obvator.paylib.paylibnative.ui.common.view.ButtonAction;
import com.obvator.paylib.paylibnative.ui.common.view.ButtonAction.ButtonActionNone;
import com.obvator.paylib.paylibnative.ui.common.view.ButtonAction.ButtonActionText;
import com.obvator.paylib.paylibnative.ui.common.view.ButtonStyle;
import com.obvator.paylib.paylibnative.ui.common.view.ButtonStyle.ButtonStyleAnnouncement;
import com.obvator.paylib.paylibnative.ui.config.NativeConfig;
import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWayTypes;
import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWaysViewModel;

import unnamed.Assertions;

public final class PaymentButtonMapper {
    public final NativeConfig config;
    public final PaymentWaysViewModel paymentWays;

    public PaymentButtonMapper(NativeConfig config, PaymentWaysViewModel paymentWays) {
        this.config = config;
        this.paymentWays = paymentWays;
    }

    public final InvoiceDetailsViewState.PaymentButton createPaymentButton(ButtonAction startPayment) {
        ButtonAction buttonAction;
        ButtonStyle buttonStyle;
        // Reads the current value at call time and keeps nothing, so each call reflects the latest
        // selection.
        PaymentWayTypes.PaymentWayType paymentWayType = (PaymentWayTypes.PaymentWayType) this.paymentWays.getSelectedPaymentWay().getValue();
        if (paymentWayType == null) {
            return null;
        }
        // CARD and MOBILE reuse the caller's startPayment action; BISTRO and SBOLPAY share the
        // generic pay-with text, and TBANK has its own text.
        switch (paymentWayType) {
            case BISTRO:
                buttonAction = new ButtonActionText(R.string.paylib_native_pay_with);
                break;
            case CARD:
            case MOBILE:
                buttonAction = startPayment;
                break;
            case SBOLPAY:
                buttonAction = new ButtonActionText(R.string.paylib_native_pay_with);
                break;
            case TBANK:
                buttonAction = new ButtonActionText(R.string.paylib_native_pay_with_tbank);
                break;
            case WEBPAY:
                // When the add-card-with-profile flow is enabled, WEBPAY gets ButtonActionNone
                // instead of startPayment.
                if (!this.config.isPaylibAddCardFlowWithProfileEnabled()) {
                    buttonAction = startPayment;
                    break;
                } else {
                    buttonAction = ButtonActionNone.INSTANCE;
                    break;
                }
            default:
                // Reached only by a type that has no case here; if Assertions.unreachable returns,
                // the method yields null, the same result as an empty selection.
                Assertions.unreachable();
                return null;
        }
        // Style ignores the config flag, so WEBPAY always gets the default style, like CARD and
        // MOBILE.
        switch (paymentWayType) {
            case BISTRO:
                buttonStyle = new ButtonStyle(R.attr.paylib_native_button_bistro_background_color, R.attr.paylib_native_button_bistro_foreground_color, new ButtonStyleAnnouncement(R.drawable.paylib_native_ic_sbp_bistro_btn, R.string.paylib_native_bistro_info_icon_announcement));
                break;
            case CARD:
            case MOBILE:
            case WEBPAY:
                buttonStyle = ButtonStyle.Companion.getDefault();
                break;
            case SBOLPAY:
                // Unlike the other branded styles, the background here is a color resource rather
                // than a theme attribute.
                buttonStyle = new ButtonStyle(R.color.paylib_design_color_solid_brand_dark, R.attr.paylib_native_button_text_primary_color, new ButtonStyleAnnouncement(R.attr.paylib_native_sbolpay_payment_icon, R.string.paylib_native_sbolpay_info_icon_announcement));
                break;
            case TBANK:
                buttonStyle = new ButtonStyle(R.attr.paylib_native_button_tbank_background_color, R.attr.paylib_native_button_tbank_foreground_color, new ButtonStyleAnnouncement(R.drawable.paylib_native_ic_tbank_btn, R.string.paylib_native_tbank_info_icon_announcement));
                break;
            default:
                Assertions.unreachable();
                return null;
        }
        return new InvoiceDetailsViewState.PaymentButton(buttonAction, buttonStyle);
    }
}
