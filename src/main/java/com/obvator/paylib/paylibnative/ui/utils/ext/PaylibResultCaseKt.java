/*
 * Builds PaylibResultCase values for four payment flows: application, invoice, payment method
 * change and product. Each to...Result method maps an ErrorType to one outcome. SUCCESSFUL_PAYMENT
 * gives Succeed and CLOSED_BY_USER gives Cancelled, both wrapping the flow's Completion with the
 * same identifiers. The four error kinds all go through the matching failure builder with null for
 * its Integer fields. The failure builders can also be called directly with those numbers.
 */
package com.obvator.paylib.paylibnative.ui.utils.ext;

import com.obvator.paylib.paylibnative.api.entity.PaylibResultCase;
import com.obvator.paylib.paylibnative.api.entity.PaylibResultPayment;
import com.obvator.paylib.paylibnative.ui.common.ErrorType;

import unnamed.Assertions;

public abstract class PaylibResultCaseKt {
    public static final PaylibResultCase applicationFailure(String invoiceId, String orderId, String purchaseId, Integer num) {
        return new PaylibResultCase.Failed<>(new PaylibResultPayment.Application.Failure(invoiceId, orderId, purchaseId, num));
    }

    /**
     * Only the invoice id is recorded; unlike the other builders, this one has no Integer field to
     * fill.
     */
    public static final PaylibResultCase invoiceFailure(String invoiceId) {
        return new PaylibResultCase.Failed<>(new PaylibResultPayment.Invoice.Failure(invoiceId));
    }

    public static final PaylibResultCase paymentMethodChangeFailure(String invoiceId, String purchaseId, Integer num) {
        return new PaylibResultCase.Failed<>(new PaylibResultPayment.PaymentMethodChange.Failure(invoiceId, purchaseId, num));
    }

    /**
     * Parameter order differs from Product.Completion: invoiceId comes first here and orderId
     * first there, so check each positional argument against its parameter name.
     */
    public static final PaylibResultCase productFailure(String invoiceId, String purchaseId, String orderId, Integer num, String productId, Integer num2) {
        return new PaylibResultCase.Failed<>(new PaylibResultPayment.Product.Failure(invoiceId, purchaseId, orderId, num, productId, num2));
    }

    public static final PaylibResultCase toApplicationResult(ErrorType errorType, String invoiceId, String orderId, String purchaseId) {
        // A null errorType makes the switch throw NullPointerException before any case runs.
        switch (errorType) {
            case SUCCESSFUL_PAYMENT:
                return new PaylibResultCase.Succeed<>(new PaylibResultPayment.Application.Completion(invoiceId, orderId, purchaseId));
            case CLOSED_BY_USER:
                // Cancellation carries the same Completion payload as success, so only the
                // PaylibResultCase subtype tells the two apart.
                return new PaylibResultCase.Cancelled<>(new PaylibResultPayment.Application.Completion(invoiceId, orderId, purchaseId));
            case UNHANDLED_FORM_ERROR:
            case PAYMENT_TIMEOUT:
            case DECLINED_BY_SERVER:
            case RESULT_UNKNOWN:
                // All four error kinds collapse into one failure with a null number, so the
                // specific ErrorType is not kept in the result.
                return applicationFailure(invoiceId, orderId, purchaseId, null);
            default:
                // Any constant not listed reaches Assertions.unexpectedBranch; null is returned
                // only if that call returns normally.
                Assertions.unexpectedBranch();
                return null;
        }
    }

    public static final PaylibResultCase toInvoiceResult(ErrorType errorType, String invoiceId) {
        switch (errorType) {
            case SUCCESSFUL_PAYMENT:
                return new PaylibResultCase.Succeed<>(new PaylibResultPayment.Invoice.Completion(invoiceId));
            case CLOSED_BY_USER:
                return new PaylibResultCase.Cancelled<>(new PaylibResultPayment.Invoice.Completion(invoiceId));
            case UNHANDLED_FORM_ERROR:
            case PAYMENT_TIMEOUT:
            case DECLINED_BY_SERVER:
            case RESULT_UNKNOWN:
                return invoiceFailure(invoiceId);
            default:
                Assertions.unexpectedBranch();
                return null;
        }
    }

    public static final PaylibResultCase toPaymentMethodChangeResult(ErrorType errorType, String invoiceId, String purchaseId) {
        switch (errorType) {
            case SUCCESSFUL_PAYMENT:
                return new PaylibResultCase.Succeed<>(new PaylibResultPayment.PaymentMethodChange.Completion(invoiceId, purchaseId));
            case CLOSED_BY_USER:
                return new PaylibResultCase.Cancelled<>(new PaylibResultPayment.PaymentMethodChange.Completion(invoiceId, purchaseId));
            case UNHANDLED_FORM_ERROR:
            case PAYMENT_TIMEOUT:
            case DECLINED_BY_SERVER:
            case RESULT_UNKNOWN:
                return paymentMethodChangeFailure(invoiceId, purchaseId, null);
            default:
                Assertions.unexpectedBranch();
                return null;
        }
    }

    public static final PaylibResultCase toProductResult(ErrorType errorType, String orderId, String invoiceId, String productId, String purchaseId) {
        switch (errorType) {
            case SUCCESSFUL_PAYMENT:
                return new PaylibResultCase.Succeed<>(new PaylibResultPayment.Product.Completion(orderId, invoiceId, productId, purchaseId));
            case CLOSED_BY_USER:
                return new PaylibResultCase.Cancelled<>(new PaylibResultPayment.Product.Completion(orderId, invoiceId, productId, purchaseId));
            case UNHANDLED_FORM_ERROR:
            case PAYMENT_TIMEOUT:
            case DECLINED_BY_SERVER:
            case RESULT_UNKNOWN:
                // Reorders the arguments into productFailure's order. For example, orderId "o1"
                // and invoiceId "i1" become productFailure("i1", purchaseId, "o1", null,
                // productId, null).
                return productFailure(invoiceId, purchaseId, orderId, null, productId, null);
            default:
                Assertions.unexpectedBranch();
                return null;
        }
    }
}
