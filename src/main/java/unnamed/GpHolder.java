/*
 * Holds one PurchaseFuture, created with a null argument when the holder is constructed.
 */
package unnamed;

public final class GpHolder {
    public final PurchaseFuture purchaseFuture;

    public GpHolder() {
        purchaseFuture = new PurchaseFuture(null);
    }
}
