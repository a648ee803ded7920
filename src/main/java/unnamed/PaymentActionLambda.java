/*
 * Implements a one-argument callback whose behavior is picked by kind. Kinds 0 and 1 send coupon
 * sheet analytics, kind 2 reports a payment exit timeout and closes the dialog, and kind 3 settles
 * a purchase after an error. Any other kind maps a payment request to its next step. The owner and
 * arg1 to arg3 fields are untyped and each branch casts them, so callers must pass them in the
 * layout their kind expects. Kinds 0 to 3 return Unit; the default branch returns a new step
 * object.
 */
package unnamed;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;

import ru.rustore.sdk.pay.model.InvoiceId;
import ru.rustore.sdk.pay.model.PurchaseId;

public final class PaymentActionLambda extends Lambda implements ActionCallback2 {

    /**
     * Stores the arguments as given; invoke casts them according to kind.
     */
    public PaymentActionLambda(Object owner, Object arg1, Object arg2, Object arg3, int kind) {
        super(1);
        this.kind = kind;
        this.owner = owner;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.arg3 = arg3;
    }


    @Override
    public final Object invoke(Object obj) {
        int kind = this.kind;
        String str = "";
        Unit unit = Unit.INSTANCE;
        Object arg3 = this.arg3;
        Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        Object owner = this.owner;
        switch (kind) {
            case 0:
                // getClass on the argument throws NullPointerException for a null input; the same
                // check starts kinds 1 to 3 and the default branch.
                Throwable error = (Throwable) obj;
                error.getClass();
                PaySheetViewModel paySheetViewModel = (PaySheetViewModel) owner;
                // Kind 0 drops the failed coupon from the selection and resets the loading state
                // before reporting, so both changes happen even if tracking throws.
                paySheetViewModel.couponSelection.remove((CouponItem) arg1);
                paySheetViewModel.loadingState.set(EmptyProvider.instance);
                AnalyticsHolder analyticsHolder = (AnalyticsHolder) paySheetViewModel.dependencies.analytics.getValue();
                InvoiceData invoiceData = (InvoiceData) arg2;
                InvoiceId invoiceId = (InvoiceId) arg3;
                String message = error.getMessage();
                analyticsHolder.getClass();
                ParamsMap params = new ParamsMap();
                // Each event starts from the shared parameters, then adds invoice fields and
                // event-specific keys; a null error message is sent as an empty string.
                params.putAll(analyticsHolder.paramsProvider.get());
                AnalyticsParams.putInvoice(params, invoiceData.paymentInfo, invoiceId);
                params.put("error_message", message != null ? message : str);
                ParamsMap builtParams = params.build();
                analyticsHolder.tracker.track("paySheetCouponSheet.error", builtParams);
                return unit;
            case 1:
                ((Unit) obj).getClass();
                AnalyticsHolder analyticsHolder2 = (AnalyticsHolder) ((PaySheetViewModel) owner).dependencies.analytics.getValue();
                String couponId = (String) arg1;
                InvoiceData invoiceData2 = (InvoiceData) arg2;
                InvoiceId invoiceId2 = (InvoiceId) arg3;
                analyticsHolder2.getClass();
                ParamsMap params2 = new ParamsMap();
                params2.putAll(analyticsHolder2.paramsProvider.get());
                // Kind 1 reports a deselected coupon; arg1 holds the coupon id string here.
                params2.put("id_coupon", couponId);
                AnalyticsParams.putInvoice(params2, invoiceData2.paymentInfo, invoiceId2);
                ParamsMap builtParams2 = params2.build();
                analyticsHolder2.tracker.track("paySheetCouponSheet.deselect", builtParams2);
                return unit;
            case 2:
                ((Unit) obj).getClass();
                // Kind 2 logs the timeout with the purchase id first, then dismisses the exit
                // dialog if one is showing; dismissAllowingStateLoss also works after the state
                // has been saved.
                PaymentDependencies paymentDependencies = ((PaySheetHolder) owner).dependencies;
                ExitAnalytics exitAnalytics = (ExitAnalytics) paymentDependencies.exitAnalytics.getValue();
                InvoiceData invoiceData3 = (InvoiceData) arg2;
                InvoiceId invoiceId3 = (InvoiceId) arg3;
                PurchaseId purchaseId = (PurchaseId) arg1;
                exitAnalytics.getClass();
                ParamsMap params3 = new ParamsMap();
                params3.putAll(exitAnalytics.paramsProvider.get());
                AnalyticsParams.putInvoice(params3, invoiceData3.paymentInfo, invoiceId3);
                params3.put("purchaseId", purchaseId.getValue());
                ParamsMap builtParams3 = params3.build();
                exitAnalytics.tracker.track("PAYMENTS_EXIT_TIMEOUT", builtParams3);
                BaseDialogFragment dialogFragment = ((ExitPresenter) paymentDependencies.exitPresenter.getValue()).state.dialog;
                if (dialogFragment != null) {
                    dialogFragment.dismissAllowingStateLoss();
                }
                return unit;
            case 3:
                PurchaseId purchaseId2 = (PurchaseId) arg2;
                ArrayList list = (ArrayList) arg3;
                Throwable error2 = (Throwable) obj;
                error2.getClass();
                PurchaseSession purchaseSession = (PurchaseSession) owner;
                StateHolder sink = purchaseSession.sink;
                ResultHolder future = purchaseSession.future;
                PurchaseInvoice purchaseInvoice = purchaseSession.invoice;
                // Kind 3 sends the error event only when the session has an invoice; the purchase
                // outcome is completed either way.
                if (purchaseInvoice != null) {
                    ErrorAnalytics errorAnalytics = (ErrorAnalytics) purchaseSession.dependencies.errorAnalytics.getValue();
                    String message2 = error2.getMessage();
                    errorAnalytics.getClass();
                    ParamsMap params4 = new ParamsMap();
                    params4.putAll(errorAnalytics.paramsProvider.get());
                    params4.put("rustore_payment", purchaseInvoice.paymentInfo.rustorePayment);
                    params4.put("invoiceId", purchaseInvoice.invoiceId.getValue());
                    params4.put("error_message", message2 != null ? message2 : str);
                    ParamsMap builtParams4 = params4.build();
                    errorAnalytics.tracker.track("paySheetCouponSheet.error", builtParams4);
                }
                // Host lookup, connect and socket timeout failures count as connection errors
                // carrying arg1 as a string. For example, a SocketTimeoutException gives
                // ConnectionError and sets the sink to NoopImpl. An IllegalStateException gives
                // PurchaseFailure and ResetAction.
                if ((error2 instanceof UnknownHostException) || (error2 instanceof ConnectException) || (error2 instanceof SocketTimeoutException)) {
                    future.complete(new ConnectionError((String) arg1, purchaseId2, list));
                    sink.set(NoopImpl.instance);
                } else {
                    future.complete(new PurchaseFailure(list, purchaseId2));
                    sink.set(ResetAction.instance);
                }
                return unit;
            default:
                PreferenceState preferenceState = (PreferenceState) owner;
                PaymentRequest paymentRequest = (PaymentRequest) obj;
                paymentRequest.getClass();
                // The default branch treats obj as a payment request. A finished one wraps a
                // ShapeLambda over arg1 as an HttpResponse. An empty one or a config rebuilds the
                // flow from the state's source, transformed with arg2 and arg3.
                if (paymentRequest instanceof PaymentRequestDone) {
                    ShapeLambda shapeLambda = new ShapeLambda(19, preferenceState, (HttpResponse) arg1);
                    return new PaymentStepWrapper(shapeLambda, 1);
                } else if ((paymentRequest instanceof PaymentRequestEmpty) || (paymentRequest instanceof PaymentConfig)) {
                    PaymentSource paymentSource = preferenceState.source;
                    paymentSource.getClass();
                    TransformedSource transformedSource = paymentSource.wrap(new PackageFlowSupplier(paymentSource, 2));
                    PaymentTransform paymentTransform = new PaymentTransform((PreferenceState) arg2, (PaymentSheetInput) arg3, 2);
                    return new TransformedSource(transformedSource, paymentTransform);
                } else {
                    // Other request types reach failUnexpected; null is returned only if it
                    // returns.
                    Assertions.failUnexpected();
                    return null;
                }
        }
    }

    /**
     * Builds a kind 2 callback: the purchase id goes in arg1 while invoice data and id fill arg2
     * and arg3, matching what kind 2 casts.
     */
    public PaymentActionLambda(PaySheetHolder paySheetHolder, InvoiceData invoiceData, InvoiceId invoiceId, PurchaseId purchaseId) {
        super(1);
        this.kind = 2;
        this.owner = paySheetHolder;
        this.arg2 = invoiceData;
        this.arg3 = invoiceId;
        this.arg1 = purchaseId;
    }

    /**
     * Selects the invoke branch; 0 to 3 are named cases and any other value takes the default.
     */
    public final int kind;
    public final Object owner;
    public final Object arg1;
    public final Object arg2;
    public final Object arg3;
}
