/*
 * Result type carrying a purchase result. Equality, hash and text all delegate to that single
 * field, so two instances are equal exactly when their purchase results are.
 */
package unnamed;

public final class PaymentFinished implements PaymentResult2 {

    public final LookupBase purchaseResult;

    public PaymentFinished(LookupBase lookupBase) {
        purchaseResult = lookupBase;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof PaymentFinished) {
            PaymentFinished payment = (PaymentFinished) obj;
            // purchaseResult is dereferenced without a check, so it must be non-null for equals
            // and hashCode to work.
            return purchaseResult.equals(payment.purchaseResult);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return purchaseResult.hashCode();
    }

    @Override
    public final String toString() {
        return "PaymentFinished(purchaseResult=" + purchaseResult + ")";
    }
}
