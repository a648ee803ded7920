/*
 * Static helpers that turn payment outcomes and failures into values the payment UI consumes.
 * PurchaseState and PaymentStatus become ErrorType outcomes or synthetic Throwables. A Throwable
 * becomes either a PaymentErrorState (text or message plus trace id and code) or a ButtonAction
 * for the payment button. The status-based toScreenState overloads chain toFailureFor into
 * toErrorScreenState, so a status and the failure built for it always produce the same button.
 * toPaymentError resolves a trace id, dispatches on the concrete failure type, delegates to
 * toServerPaymentError or toUnknownPaymentError, and unwraps PaylibException causes recursively;
 * the rest map cards, invoices and payment ways to view objects.
 */
package com.obvator.paylib.paylibnative.ui.utils.ext;

import com.Galrarel.Map.R;
import com.obvator.paylib.paylibdomain.api.entity.AsyncState;
import com.obvator.paylib.paylibdomain.api.entity.PaymentStatus;
import com.obvator.paylib.paylibnative.ui.common.ErrorType;
import com.obvator.paylib.paylibnative.ui.common.view.ButtonAction;
import com.obvator.paylib.paylibnative.ui.core.interactors.sbp.entity.BankOpenUnavailableException;
import com.obvator.paylib.paylibnative.ui.core.sbolpay.SbolPayDeeplinkResolver;
import com.obvator.paylib.paylibnative.ui.domain.error.DefaultPaymentException;
import com.obvator.paylib.paylibnative.ui.domain.error.PaylibIllegalStateException;
import com.obvator.paylib.paylibnative.ui.screens.invoice.viewobjects.InvoiceViewObject;
import com.obvator.paylib.paylibnative.ui.screens.loading.LoadingViewModel;
import com.obvator.paylib.paylibnative.ui.screens.paymenterror.PaymentErrorState;
import com.obvator.paylib.paylibnative.ui.widgets.card.viewobjects.CardViewObject;
import com.obvator.paylib.paylibnative.ui.widgets.paymentways.PaymentWayTypes;
import com.obvator.paylib.paylibpayment.api.domain.entity.CardWithLoyalty;
import com.obvator.paylib.paylibpayment.api.domain.entity.Invoice;
import com.obvator.paylib.paylibpayment.api.domain.entity.PaymentWay;
import com.obvator.paylib.paylibpayment.api.domain.entity.error.PayLibBackendFailure;
import com.obvator.paylib.paylibpayment.api.domain.entity.error.PayLibServiceFailure;
import com.obvator.paylib.paylibpayment.api.domain.entity.error.PaylibException;
import com.obvator.paylib.paylibpayment.api.domain.entity.error.TraceIdContainerKt;
import com.obvator.paylib.paylibpayment.api.network.entity.purchases.PurchaseState;

import java.util.Iterator;
import java.util.List;

import unnamed.Assertions;

public abstract class PaymentExtKt {
    /**
     * Builds a synthetic failure for the state and passes it to the error mapping with hiding off;
     * e.g. CANCELLED becomes PurchaseCheckingError and so ButtonActionError, while any other state
     * becomes a plain Throwable and so TimeoutState.
     */
    public static final ButtonAction toScreenState(PurchaseState purchaseState) {
        return toErrorScreenState$default(toFailureFor(purchaseState), false, 1, null);
    }

    /**
     * Same chain for PaymentStatus: TIMEOUT gives TimeoutError and so TimeoutState, CANCELLED and
     * ERROR give PaymentFailure subtypes and so ButtonActionError, and every other status gives a
     * plain Throwable, which also lands on TimeoutState.
     */
    public static final ButtonAction toScreenState(PaymentStatus paymentStatus) {
        return toErrorScreenState$default(toFailureFor(paymentStatus), false, 1, null);
    }

    /**
     * Only CONFIRMED, CONSUMED and PAID count as success; every other purchase state, including
     * CANCELLED, is reported as an unhandled form error. A null state throws NullPointerException
     * from the switch.
     */
    public static final ErrorType toOutcome(PurchaseState purchaseState) {
        switch (purchaseState) {
            case CONFIRMED:
            case CONSUMED:
            case PAID:
                return ErrorType.SUCCESSFUL_PAYMENT;
            default:
                return ErrorType.UNHANDLED_FORM_ERROR;
        }
    }

    /**
     * Returns null instead of an outcome when any error in the cause chain is a missing-connection
     * failure, so callers can tell connectivity problems from form errors; everything else,
     * including a null throwable, is UNHANDLED_FORM_ERROR.
     */
    public static final ErrorType toFormErrorOutcome(Throwable th) {
        if (hasNoInternetCause(th)) {
            return null;
        }
        return ErrorType.UNHANDLED_FORM_ERROR;
    }

    public static final boolean hasNoInternetCause(Throwable th) {
        // Walks the cause chain looking for a missing connection.
        while (!(th instanceof PayLibBackendFailure.NoInternetError)) {
            // Returns false on a null start or at the end of the chain; the assignment advances th
            // to its cause before the next instanceof test.
            if (th == null || (th = th.getCause()) == null) {
                return false;
            }
        }
        return true;
    }

    /**
     * Produces a fresh failure object for the status with all constructor arguments null, so no
     * message, code or trace id is attached. SUCCESS falls through to a plain Throwable that
     * matches none of the typed failures.
     */
    public static final Throwable toFailureFor(PaymentStatus paymentStatus) {
        switch (paymentStatus) {
            case TIMEOUT:
                return new PayLibBackendFailure.TimeoutError(null, null, null);
            case CANCELLED:
                return new PayLibServiceFailure.PaymentFailure.PaymentCancelledError(null, null, null, null);
            case ERROR:
                return new PayLibServiceFailure.PaymentFailure.PaymentCheckingError(null, null, null, null);
            default:
                return new Throwable();
        }
    }

    /**
     * Unlike the purchase-state mapping, a cancelled payment is reported as closed by the user,
     * and only ERROR is an unhandled form error.
     */
    public static final ErrorType toOutcome(PaymentStatus paymentStatus) {
        switch (paymentStatus) {
            case TIMEOUT:
                return ErrorType.PAYMENT_TIMEOUT;
            case CANCELLED:
                return ErrorType.CLOSED_BY_USER;
            case ERROR:
                return ErrorType.UNHANDLED_FORM_ERROR;
            case SUCCESS:
                return ErrorType.SUCCESSFUL_PAYMENT;
            default:
                Assertions.unreachable();
                return null;
        }
    }

    /**
     * Only CANCELLED and CLOSED yield a typed failure; all other states, including paid ones, give
     * a plain Throwable.
     */
    public static final Throwable toFailureFor(PurchaseState purchaseState) {
        switch (purchaseState) {
            case CANCELLED:
            case CLOSED:
                return new PayLibServiceFailure.PaymentFailure.PurchaseCheckingError(null, null, null, null);
            default:
                return new Throwable();
        }
    }

    /**
     * Maps a failure to what the error screen shows. The order of instanceof checks matters: the
     * specific PaymentFailure types are tested before the general PayLibServiceFailure check, and
     * PaylibException only after every other type. A null throwable matches nothing and ends as
     * the unknown-error resource with a null trace id.
     */
    public static final PaymentErrorState toPaymentError(Throwable th, String str) {
        String fetchTraceId;
        String fetchTraceId11;
        String fetchTraceId12;
        String fetchTraceId13;
        String fetchTraceId14;
        String fetchTraceId15;
        String fetchTraceId16;
        if (th != null) {
            fetchTraceId = TraceIdContainerKt.fetchTraceId(th);
        } else {
            fetchTraceId = null;
        }
        // A trace id carried by the error takes precedence over the given one.
        if (fetchTraceId != null && fetchTraceId.length() != 0) {
            if (th != null) {
                str = TraceIdContainerKt.fetchTraceId(th);
            } else {
                str = null;
            }
        }
        if (th instanceof PayLibBackendFailure.NoInternetError) {
            // A missing connection gets a fixed resource text and no code, keeping the resolved
            // trace id.
            return new PaymentErrorState.ResourceError(R.string.paylib_native_payment_no_internet_error, str, null);
        }
        if (th instanceof PayLibBackendFailure.ServerError) {
            PayLibBackendFailure.ServerError serverError = (PayLibBackendFailure.ServerError) th;
            // Server errors show the backend's user message when it is non-empty, with the numeric
            // code carried along as a string.
            return toServerPaymentError(serverError.getUserMessage(), str, serverError.getCode());
        } else if (th instanceof PayLibServiceFailure.PaymentFailure.AlreadyPayedError) {
            // The code is turned into a string only when present; a null code leaves the third
            // field null.
            if (((PayLibServiceFailure.PaymentFailure.AlreadyPayedError) th).getCode() != null) {
                fetchTraceId16 = ((PayLibServiceFailure.PaymentFailure.AlreadyPayedError) th).getCode().toString();
            } else {
                fetchTraceId16 = null;
            }
            return new PaymentErrorState.ResourceError(R.string.paylib_native_payment_already_paid_error, str, fetchTraceId16);
        } else if (th instanceof PayLibServiceFailure.PaymentFailure.PaymentCancelledError) {
            if (((PayLibServiceFailure.PaymentFailure.PaymentCancelledError) th).getCode() != null) {
                fetchTraceId15 = ((PayLibServiceFailure.PaymentFailure.PaymentCancelledError) th).getCode().toString();
            } else {
                fetchTraceId15 = null;
            }
            return new PaymentErrorState.ResourceError(R.string.paylib_native_payment_cancelled_error, str, fetchTraceId15);
        } else if (th instanceof PayLibServiceFailure.PaymentFailure.InsufficientFundsError) {
            if (((PayLibServiceFailure.PaymentFailure.InsufficientFundsError) th).getCode() != null) {
                fetchTraceId14 = ((PayLibServiceFailure.PaymentFailure.InsufficientFundsError) th).getCode().toString();
            } else {
                fetchTraceId14 = null;
            }
            return new PaymentErrorState.ResourceError(R.string.paylib_native_payment_insufficient_funds_error, str, fetchTraceId14);
        } else if (th instanceof PayLibServiceFailure.PaymentFailure.InvoiceIsInProgressError) {
            PayLibServiceFailure.PaymentFailure.InvoiceIsInProgressError invoiceIsInProgressError = (PayLibServiceFailure.PaymentFailure.InvoiceIsInProgressError) th;
            return toServerPaymentError(invoiceIsInProgressError.getUserMessage(), str, invoiceIsInProgressError.getCode());
        } else if (th instanceof PayLibServiceFailure) {
            PayLibServiceFailure payLibServiceFailure = (PayLibServiceFailure) th;
            return toServerPaymentError(payLibServiceFailure.getUserMessage(), str, payLibServiceFailure.getCode());
        } else if (th instanceof PayLibBackendFailure.TimeoutError) {
            return toUnknownPaymentError(th);
        } else {
            // Several branches from here read the trace id straight from the error and ignore str,
            // so a caller-supplied id is dropped for these types.
            if (th instanceof DefaultPaymentException) {
                if (th != null) {
                    fetchTraceId13 = TraceIdContainerKt.fetchTraceId(th);
                } else {
                    fetchTraceId13 = null;
                }
                return new PaymentErrorState.ResourceError(R.string.paylib_native_payment_purchase_error, fetchTraceId13, null);
            } else if (th instanceof PayLibBackendFailure.ClientError) {
                PayLibBackendFailure.ClientError clientError = (PayLibBackendFailure.ClientError) th;
                return toServerPaymentError(clientError.getUserMessage(), str, clientError.getCode());
            } else if (th instanceof LoadingViewModel.UnknownPayment) {
                if (th != null) {
                    fetchTraceId12 = TraceIdContainerKt.fetchTraceId(th);
                } else {
                    fetchTraceId12 = null;
                }
                return new PaymentErrorState.ResourceError(R.string.paylib_native_payment_no_payment_ways_error, fetchTraceId12, null);
            } else if (th instanceof BankOpenUnavailableException) {
                if (th != null) {
                    fetchTraceId11 = TraceIdContainerKt.fetchTraceId(th);
                } else {
                    fetchTraceId11 = null;
                }
                return new PaymentErrorState.ResourceError(R.string.paylib_native_payment_bank_is_not_supported, fetchTraceId11, null);
            } else if (th instanceof PaylibIllegalStateException) {
                return toUnknownPaymentError(th);
            } else {
                // A PaylibException with a cause is unwrapped: the cause is mapped recursively
                // with the current str, so a wrapped NoInternetError still yields the no-internet
                // text. Without a cause it becomes an unknown error.
                if (th instanceof PaylibException) {
                    if (th.getCause() != null) {
                        return toPaymentError(th.getCause(), str);
                    }
                    return toUnknownPaymentError(th);
                }
                return toUnknownPaymentError(th);
            }
        }
    }

    /**
     * Stands in for a call with a default argument: bit 0 of the mask set means the trace id was
     * omitted and becomes null; obj is not used.
     */
    public static PaymentErrorState toPaymentError$default(Throwable th, String str, int i, Object obj) {
        if ((i & 1) != 0) {
            str = null;
        }
        return toPaymentError(th, str);
    }

    /**
     * The trace id comes only from the error itself; there is no caller-supplied fallback here.
     */
    public static final PaymentErrorState toUnknownPaymentError(Throwable th) {
        String fetchTraceId;
        if (th != null) {
            fetchTraceId = TraceIdContainerKt.fetchTraceId(th);
        } else {
            fetchTraceId = null;
        }
        return new PaymentErrorState.ResourceError(R.string.paylib_native_payment_unknown_error, fetchTraceId, null);
    }

    /**
     * An absent or empty user message falls back to the generic unknown-error resource, while a
     * non-empty one is shown verbatim; the trace id and stringified code are kept either way, e.g.
     * (null, "t1", 42) gives a ResourceError with code "42".
     */
    public static final PaymentErrorState toServerPaymentError(String str, String str2, Integer num) {
        if (str == null || str.length() == 0) {
            return new PaymentErrorState.ResourceError(R.string.paylib_native_payment_unknown_error, str2, num != null ? num.toString() : null);
        }
        return new PaymentErrorState.MessageError(str, str2, num != null ? num.toString() : null);
    }

    /**
     * With z set the button is hidden outright. None, Loading and Content all show the same text
     * pair, with nulls replaced by empty strings; Error delegates with hiding off, since z is
     * already known false here.
     */
    public static final ButtonAction toAsyncScreenState(AsyncState asyncState, String str, String str2, boolean z) {
        String str4;
        if (z) {
            return ButtonAction.ButtonActionNone.INSTANCE;
        }
        if ((asyncState instanceof AsyncState.None) || (asyncState instanceof AsyncState.Loading)) {
            if (str == null) {
                str4 = "";
            } else {
                str4 = str;
            }
            return new ButtonAction.ButtonViewStateText(str4, str2 == null ? "" : str2);
        } else if (asyncState instanceof AsyncState.Content) {
            if (str == null) {
                str4 = "";
            } else {
                str4 = str;
            }
            return new ButtonAction.ButtonViewStateText(str4, str2 == null ? "" : str2);
        } else if (asyncState instanceof AsyncState.Error) {
            return toErrorScreenState$default(((AsyncState.Error) asyncState).getError(), false, 1, null);
        } else {
            Assertions.unreachable();
            return null;
        }
    }

    /**
     * z forces ButtonActionNone before the error is looked at. Every recognised failure type and a
     * null error give ButtonActionError; TimeoutError and any unrecognised Throwable give
     * TimeoutState. The three specific PaymentFailure checks return the same value as the general
     * PaymentFailure check after them.
     */
    public static final ButtonAction toErrorScreenState(Throwable th, boolean z) {
        if (z) {
            return ButtonAction.ButtonActionNone.INSTANCE;
        }
        if (th instanceof PayLibServiceFailure.PaymentFailure.InsufficientFundsError) {
            return ButtonAction.ButtonActionError.INSTANCE;
        }
        if (th instanceof PayLibServiceFailure.PaymentFailure.InvoiceIsInProgressError) {
            return ButtonAction.ButtonActionError.INSTANCE;
        }
        if (th instanceof PayLibServiceFailure.PaymentFailure.PurchaseCheckingError) {
            return ButtonAction.ButtonActionError.INSTANCE;
        }
        if (th instanceof PayLibServiceFailure.PaymentFailure) {
            return ButtonAction.ButtonActionError.INSTANCE;
        }
        if (th instanceof PayLibBackendFailure.ClientError) {
            return ButtonAction.ButtonActionError.INSTANCE;
        }
        if (th instanceof PayLibBackendFailure.TimeoutError) {
            return ButtonAction.TimeoutState.INSTANCE;
        }
        if (th instanceof SbolPayDeeplinkResolver.SbolPayDeeplinkError) {
            return ButtonAction.ButtonActionError.INSTANCE;
        }
        if (th instanceof LoadingViewModel.UnknownPayment) {
            return ButtonAction.ButtonActionError.INSTANCE;
        }
        if (th instanceof DefaultPaymentException) {
            return ButtonAction.ButtonActionError.INSTANCE;
        }
        if (th instanceof PaylibIllegalStateException) {
            return ButtonAction.ButtonActionError.INSTANCE;
        }
        if (th instanceof BankOpenUnavailableException) {
            return ButtonAction.ButtonActionError.INSTANCE;
        }
        // Null must be checked separately because instanceof is false for null; it is treated as
        // an error rather than a timeout.
        if (th == null) {
            return ButtonAction.ButtonActionError.INSTANCE;
        }
        return ButtonAction.TimeoutState.INSTANCE;
    }

    public static ButtonAction toErrorScreenState$default(Throwable th, boolean z, int i, Object obj) {
        if ((i & 1) != 0) {
            z = false;
        }
        return toErrorScreenState(th, z);
    }

    public static final CardViewObject toCardViewObject(CardWithLoyalty cardWithLoyalty) {
        // Copies the card fields one to one; a null card throws NullPointerException.
        return new CardViewObject(cardWithLoyalty.getId(), cardWithLoyalty.getInfo(), cardWithLoyalty.getImage(), cardWithLoyalty.getBankName());
    }

    public static final InvoiceViewObject toInvoiceViewObject(Invoice invoice, boolean z) {
        String invoiceId = invoice.getInvoiceId();
        String icon = invoice.getIcon();
        String title = invoice.getTitle();
        String visibleAmount = invoice.getVisibleAmount();
        // True when the invoice holds at least one saved card, independent of which payment ways
        // are offered.
        boolean z2 = !invoice.getCards().isEmpty();
        List<PaymentWay> paymentWays = invoice.getPaymentWays();
        Object obj = null;
        Iterator<PaymentWay> it = invoice.getPaymentWays().iterator();
        // Finds the first card payment way, if any.
        while (true) {
            if (it.hasNext()) {
                obj = it.next();
                if (((PaymentWay) obj).getType() == PaymentWay.Type.CARD) {
                    break;
                }
            } else {
                // Reset to null so the last non-card element is not taken as the match.
                obj = null;
                break;
            }
        }
        PaymentWay paymentWay = (PaymentWay) obj;
        // Both a missing card way and a null action title end as an empty string.
        String actionTitle = paymentWay != null ? paymentWay.getActionTitle() : null;
        if (actionTitle == null) {
            actionTitle = "";
        }
        // Loyalty info is passed through only when z is set; otherwise it is NONE.
        return new InvoiceViewObject(invoiceId, icon, title, visibleAmount, z2, paymentWays, actionTitle, z ? invoice.getLoyaltyInfoState() : Invoice.LoyaltyInfoState.NONE);
    }

    /**
     * A null type returns null before the switch, which would otherwise throw on a null enum. NEW,
     * TPAY and SBP map to UI constants with different names; any other type yields null.
     */
    public static final PaymentWayTypes.PaymentWayType toPaymentWayUi(PaymentWay paymentWay) {
        PaymentWay.Type type = paymentWay.getType();
        if (type == null) {
            return null;
        }
        switch (type) {
            case CARD:
                return PaymentWayTypes.PaymentWayType.CARD;
            case MOBILE:
                return PaymentWayTypes.PaymentWayType.MOBILE;
            case SBOLPAY:
                return PaymentWayTypes.PaymentWayType.SBOLPAY;
            case NEW:
                return PaymentWayTypes.PaymentWayType.WEBPAY;
            case TPAY:
                return PaymentWayTypes.PaymentWayType.TBANK;
            case SBP:
                return PaymentWayTypes.PaymentWayType.BISTRO;
            default:
                return null;
        }
    }
}
