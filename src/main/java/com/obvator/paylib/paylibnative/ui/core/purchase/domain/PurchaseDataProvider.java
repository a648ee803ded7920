/*
 * Derives the identifiers of the purchase in progress from the shared launcher state. provide()
 * reads the current state once and matches it against the Ready, InProgress and Paid states of the
 * Product, Application and ChangePaymentMethod flows. On a match it takes the invoice id and
 * purchase id and tags them with the matching PurchaseType. Other, Idle, Loading and Finished
 * states leave everything null. A PurchasePayload is built only when type, purchase id and invoice
 * id are all non-null; otherwise the caller gets null.
 */
package com.obvator.paylib.paylibnative.ui.core.purchase.domain;

import com.obvator.paylib.paylibnative.ui.core.purchase.entity.PurchasePayload;
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherState;
import com.obvator.paylib.paylibnative.ui.launcher.domain.LauncherStateHolder;
import com.obvator.paylib.paylibnative.ui.utils.ExhaustiveUtils;

import unnamed.Assertions;
import unnamed.Unit;

public final class PurchaseDataProvider implements PurchaseDataSource {
    /**
     * Shared holder of the launcher state; only read here, never changed.
     */
    public final LauncherStateHolder launcherStateHolder;

    public PurchaseDataProvider(LauncherStateHolder launcherStateHolder) {
        // getClass() throws NullPointerException at construction if the holder is null, rather
        // than on the first provide().
        launcherStateHolder.getClass();
        this.launcherStateHolder = launcherStateHolder;
    }

    @Override
    public PurchasePayload provide() {
        // The state is read once, so every field below comes from the same snapshot even if the
        // holder changes during the call.
        LauncherState launcherState = this.launcherStateHolder.getState();
        PurchasePayload.PurchaseType purchaseType;
        String purchaseId;
        String invoiceId;
        // Product states (Ready, InProgress, Paid) yield PRODUCT along with that state's invoice
        // and purchase ids.
        if (launcherState instanceof LauncherState.Product.Ready) {
            LauncherState.Product.Ready ready = (LauncherState.Product.Ready) launcherState;
            invoiceId = ready.getInvoiceId();
            String purchaseIdReady = ready.getPurchaseId();
            purchaseType = PurchasePayload.PurchaseType.PRODUCT;
            purchaseId = purchaseIdReady;
        } else if (launcherState instanceof LauncherState.Product.InProgress) {
            LauncherState.Product.InProgress inProgress = (LauncherState.Product.InProgress) launcherState;
            invoiceId = inProgress.getInvoiceId();
            String purchaseIdInProgress = inProgress.getPurchaseId();
            purchaseType = PurchasePayload.PurchaseType.PRODUCT;
            purchaseId = purchaseIdInProgress;
        } else if (launcherState instanceof LauncherState.Product.Paid) {
            LauncherState.Product.Paid paid = (LauncherState.Product.Paid) launcherState;
            invoiceId = paid.getInvoiceId();
            String purchaseIdPaid = paid.getPurchaseId();
            purchaseType = PurchasePayload.PurchaseType.PRODUCT;
            purchaseId = purchaseIdPaid;
        } else if (launcherState instanceof LauncherState.Application.Ready) {
            LauncherState.Application.Ready ready2 = (LauncherState.Application.Ready) launcherState;
            invoiceId = ready2.getInvoiceId();
            String purchaseIdReadyNull = ready2.getPurchaseId();
            purchaseType = PurchasePayload.PurchaseType.APPLICATION;
            purchaseId = purchaseIdReadyNull;
        } else {
            if (launcherState instanceof LauncherState.Application.InProgress) {
                LauncherState.Application.InProgress inProgress2 = (LauncherState.Application.InProgress) launcherState;
                invoiceId = inProgress2.getInvoiceId();
                String purchaseIdInProgress2 = inProgress2.getPurchaseId();
                purchaseType = PurchasePayload.PurchaseType.APPLICATION;
                purchaseId = purchaseIdInProgress2;
            } else {
                if (launcherState instanceof LauncherState.Application.Paid) {
                    LauncherState.Application.Paid paid2 = (LauncherState.Application.Paid) launcherState;
                    invoiceId = paid2.getInvoiceId();
                    String purchaseIdPaidNull = paid2.getPurchaseId();
                    purchaseType = PurchasePayload.PurchaseType.APPLICATION;
                    purchaseId = purchaseIdPaidNull;
                } else {
                    // ChangePaymentMethod states (Ready, InProgress, Paid) are tagged
                    // CHANGE_PAYMENT_METHOD.
                    if (launcherState instanceof LauncherState.ChangePaymentMethod.Ready) {
                        LauncherState.ChangePaymentMethod.Ready ready3 = (LauncherState.ChangePaymentMethod.Ready) launcherState;
                        invoiceId = ready3.getInvoiceId();
                        String purchaseIdChangePaymentMethodReady = ready3.getPurchaseId();
                        purchaseType = PurchasePayload.PurchaseType.CHANGE_PAYMENT_METHOD;
                        purchaseId = purchaseIdChangePaymentMethodReady;
                    } else {
                        if (launcherState instanceof LauncherState.ChangePaymentMethod.InProgress) {
                            LauncherState.ChangePaymentMethod.InProgress inProgress3 = (LauncherState.ChangePaymentMethod.InProgress) launcherState;
                            invoiceId = inProgress3.getInvoiceId();
                            String purchaseIdChangePaymentMethodInProgress = inProgress3.getPurchaseId();
                            purchaseType = PurchasePayload.PurchaseType.CHANGE_PAYMENT_METHOD;
                            purchaseId = purchaseIdChangePaymentMethodInProgress;
                        } else {
                            if (launcherState instanceof LauncherState.ChangePaymentMethod.Paid) {
                                LauncherState.ChangePaymentMethod.Paid paid3 = (LauncherState.ChangePaymentMethod.Paid) launcherState;
                                invoiceId = paid3.getInvoiceId();
                                String purchaseIdChangePaymentMethodPaidNull = paid3.getPurchaseId();
                                purchaseType = PurchasePayload.PurchaseType.CHANGE_PAYMENT_METHOD;
                                purchaseId = purchaseIdChangePaymentMethodPaidNull;
                            } else {
                                // These listed states carry no purchase ids and fall through to a
                                // null payload. A state class not listed anywhere in this chain
                                // goes to Assertions.noBranchMatched before null is returned, so a
                                // new LauncherState class needs a branch added here.
                                if (!(launcherState instanceof LauncherState.Application.Other || launcherState instanceof LauncherState.Product.Other || launcherState instanceof LauncherState.ChangePaymentMethod.Other || launcherState instanceof LauncherState.Idle || launcherState instanceof LauncherState.Loading || launcherState instanceof LauncherState.Finished)) {
                                    Assertions.noBranchMatched();
                                    return null;
                                }
                                invoiceId = null;
                                purchaseType = null;
                                purchaseId = null;
                            }
                        }
                    }
                }
            }
        }
        ExhaustiveUtils.exhaustive(Unit.INSTANCE);
        // All three values are required. For example, a Product.Ready state with invoice id "i1"
        // but a null purchase id yields null, not a partial payload.
        if (!(invoiceId == null || purchaseType == null || purchaseId == null)) {
            // The constructor takes type, purchase id, invoice id, which is a different order from
            // how they are read above.
            return new PurchasePayload(purchaseType, purchaseId, invoiceId);
        }
        return null;
    }
}
