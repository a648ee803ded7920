// Stand-in for RuStore Pay SDK PurchaseAvailabilityResult.
package ru.rustore.sdk.pay.model;

public abstract class PurchaseAvailabilityResult {
    public static final class Available extends PurchaseAvailabilityResult {
        @Override
        public String toString() {
            return "Available";
        }
    }

    public static final class Unavailable extends PurchaseAvailabilityResult {
        public final Throwable cause;

        public Unavailable(Throwable cause) {
            this.cause = cause;
        }

        @Override
        public String toString() {
            return "Unavailable(cause=" + cause + ")";
        }
    }
}
