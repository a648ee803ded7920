/*
 * Single-argument function that wraps a Throwable in PurchaseAvailabilityResult.Unavailable.
 * INSTANCE is the shared stateless copy.
 */
package unnamed;

import ru.rustore.sdk.pay.model.PurchaseAvailabilityResult;

public final class UnavailableResultMapper extends Lambda implements ActionCallback2 {
    public static final UnavailableResultMapper INSTANCE = new UnavailableResultMapper(1);

    public UnavailableResultMapper(int arity) {
        super(arity);
    }

    @Override
    public final Object invoke(Object obj) {
        // The argument must be a Throwable; any other type fails the cast.
        Throwable throwable = (Throwable) obj;
        return new PurchaseAvailabilityResult.Unavailable(throwable);
    }
}
