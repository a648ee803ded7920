/*
 * Single-argument callback for a pay sheet with two behaviours chosen by id. Id 0 handles a
 * failure: it gathers the payment type, invoice id, purchase id, error type and message into
 * analytics parameters, sends the PaySheetGetReceiptSendError event, then gives an EmailError for
 * the stored email to the controller's error handler. Any other id takes Unit and navigates to a
 * new EmailFragment that carries the email value as its emailValue argument. Both branches return
 * Unit.INSTANCE.
 */
package unnamed;

import ru.rustore.sdk.pay.model.AppUserEmail;
import ru.rustore.sdk.pay.model.InvoiceId;
import ru.rustore.sdk.pay.model.ProductType;
import ru.rustore.sdk.pay.model.PurchaseId;

public final class PaySheetLambda extends Lambda implements ActionCallback2 {
    public final int id;
    public final PaySheetController controller;
    public final AppUserEmail email;

    public PaySheetLambda(PaySheetController paySheetController, AppUserEmail appUserEmail, int i) {
        super(1);
        this.id = i;
        this.controller = paySheetController;
        this.email = appUserEmail;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (id) {
            case 0:
                Throwable error = (Throwable) obj;
                // getClass works as a null check: a null error throws before anything is sent.
                error.getClass();
                RustoreConfig rustoreConfig = this.controller.state.payment.session.config;
                // A null session config leaves the product type, payment type and invoice id null,
                // and those parameters are then left out.
                ProductType productType = rustoreConfig != null ? rustoreConfig.productType : null;
                RustoreType rustoreType = productType != null ? PayAnalyticsMapper.toRustoreType(productType) : null;
                InvoiceId invoiceId = rustoreConfig != null ? rustoreConfig.invoiceId : null;
                PurchaseId purchaseId = this.controller.purchaseId;
                String errorType = PayAnalyticsMapper.errorType(error);
                String message = error.getMessage();
                ServicePair servicePair = this.controller.analytics;
                ParamMap paramMap = new ParamMap();
                // The primary service's base parameters are copied first, then the event-specific
                // keys are added.
                paramMap.putAll(servicePair.primary.getParams());
                paramMap.put("error_type", errorType);
                if (rustoreType != null) {
                    paramMap.put("rustore_payment", rustoreType.value);
                }
                if (invoiceId != null) {
                    String invoiceValue = invoiceId.getValue();
                    if (invoiceValue != null) {
                        paramMap.put("invoiceId", invoiceValue);
                    }
                }
                // purchaseId is added unconditionally, unlike rustore_payment and invoiceId.
                paramMap.put("purchaseId", purchaseId.getValue());
                // A null message is sent as an empty string, so the error_message key is always
                // present.
                if (message == null) {
                    message = "";
                }
                paramMap.put("error_message", message);
                // The event goes out through the secondary service, while the base parameters came
                // from the primary one.
                servicePair.secondary.send("PaySheetGetReceiptSendError", paramMap.build());
                this.controller.errorHandler.handle(new EmailError(this.email));
                return Unit.INSTANCE;
            default:
                ((Unit) obj).getClass();
                ActivityViewModel activityViewModel = this.controller.viewModel;
                activityViewModel.getClass();
                ComponentState componentState = activityViewModel.config;
                AppUserEmail appUserEmail = this.email;
                componentState.getClass();
                NamedArg[] args = new NamedArg[1];
                String value = appUserEmail.getValue();
                // A null email value throws here, before any fragment is built.
                value.getClass();
                EmailFragment emailFragment = new EmailFragment();
                args[0] = new NamedArg("emailValue", value);
                emailFragment.setArguments(AgreementUtils.bundleOf(args));
                // Navigation receives both the fragment and a PaySheetAction built with code 4
                // around the same component state and fragment.
                componentState.navigate(emailFragment, new PaySheetAction(4, componentState, emailFragment));
                return Unit.INSTANCE;
        }
    }
}
