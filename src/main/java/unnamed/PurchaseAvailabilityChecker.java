/*
 * Turns a PaymentRequest into an availability result: an empty payment token gives Unavailable
 * carrying EmptyPaymentTokenException, and any other token gives Available. INSTANCE is a shared
 * single-argument instance.
 */
package unnamed;

import ru.rustore.sdk.pay.model.PurchaseAvailabilityResult;
import ru.rustore.sdk.pay.model.RuStorePaymentException;

public final class PurchaseAvailabilityChecker extends Lambda implements ActionCallback2 {
    public static final PurchaseAvailabilityChecker INSTANCE = new PurchaseAvailabilityChecker(1);

    public PurchaseAvailabilityChecker(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object p1) {
        PaymentRequest paymentRequest = (PaymentRequest) p1;
        if (paymentRequest.getPaymentToken().length() == 0) {
            return new PurchaseAvailabilityResult.Unavailable(new RuStorePaymentException.EmptyPaymentTokenException());
        }
        return PurchaseAvailabilityResult.Available.INSTANCE;
    }
}
