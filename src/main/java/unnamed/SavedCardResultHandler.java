/*
 * Single-argument callback that reacts to the card payment result for one saved card and always
 * returns Unit.INSTANCE.
 */
package unnamed;

import ru.rustore.sdk.pay.model.RuStorePaymentException;

public final class SavedCardResultHandler extends Lambda implements ActionCallback2 {

    public final PaymentViewModel viewModel;
    public final SavedCard savedCard;

    public SavedCardResultHandler(PaymentViewModel viewModel, SavedCard savedCard) {
        super(1);
        this.viewModel = viewModel;
        this.savedCard = savedCard;
    }

    @Override
    public final Object invoke(Object obj) {
        CardPaymentResult result = (CardPaymentResult) obj;
        // On success, the saved card is paid through the processor of the view model's
        // savedCardPayments dependency, with false as the second argument; results other than the
        // success and failure singletons do nothing.
        if (result.equals(CardPaymentSuccess.INSTANCE)) {
            SavedCardPayments payments = (SavedCardPayments) this.viewModel.dependencies.savedCardPayments.getValue();
            payments.processor.pay(this.savedCard, false);
        } else if (result.equals(CardPaymentFailure.INSTANCE)) {
            // A failure is passed to the view model's onPaymentError as a common payment exception
            // with a fixed message.
            this.viewModel.onPaymentError(new RuStorePaymentException.RuStorePaymentCommonException(
                    "Error occurred during payment by saved card", null, 2, null));
        }
        return Unit.INSTANCE;
    }
}
