/*
 * Converts two outcome enums, SbolPayFinishState and PaymentStatus, into the screen's
 * DeeplinkPaymentState. Each toDeeplinkPaymentState overload just delegates to the matching from*
 * method, which holds the switch.
 */
package com.obvator.paylib.paylibnative.ui.screens.deeplinkresult;

import com.obvator.paylib.paylibdomain.api.deeplink.entity.SbolPayFinishState;
import com.obvator.paylib.paylibdomain.api.entity.PaymentStatus;

import unnamed.Assertions;

public abstract class DeeplinkResultMapper {

    public static final DeeplinkPaymentState toDeeplinkPaymentState(PaymentStatus paymentStatus) {
        return fromPaymentStatus(paymentStatus);
    }

    public static final DeeplinkPaymentState fromSbolPayFinishState(SbolPayFinishState sbolPayFinishState) {
        // INCORRECT and UNKNOWN both map to UNKNOWN_LINK, so callers cannot tell them apart
        // afterwards. A constant outside the listed ones goes to Assertions.failNoBranchMatched
        // and, if that returns, null is returned. Switching on a null argument throws
        // NullPointerException.
        switch (sbolPayFinishState) {
            case SUCCESS:
                return DeeplinkPaymentState.SUCCESS;
            case CANCELLED:
                return DeeplinkPaymentState.CANCEL;
            case FAILED:
                return DeeplinkPaymentState.FAILED;
            case INCORRECT:
            case UNKNOWN:
                return DeeplinkPaymentState.UNKNOWN_LINK;
            default:
                Assertions.failNoBranchMatched();
                return null;
        }
    }

    public static final DeeplinkPaymentState toDeeplinkPaymentState(SbolPayFinishState sbolPayFinishState) {
        return fromSbolPayFinishState(sbolPayFinishState);
    }

    public static final DeeplinkPaymentState fromPaymentStatus(PaymentStatus paymentStatus) {
        // Unlike the finish-state mapping, TIMEOUT gets its own target state and ERROR becomes
        // FAILED; no payment status maps to UNKNOWN_LINK.
        switch (paymentStatus) {
            case SUCCESS:
                return DeeplinkPaymentState.SUCCESS;
            case CANCELLED:
                return DeeplinkPaymentState.CANCEL;
            case ERROR:
                return DeeplinkPaymentState.FAILED;
            case TIMEOUT:
                return DeeplinkPaymentState.TIMEOUT;
            default:
                Assertions.failNoBranchMatched();
                return null;
        }
    }
}
