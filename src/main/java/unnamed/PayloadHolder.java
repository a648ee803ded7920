/*
 * ResultBase subtype carrying one Payload, set once at construction.
 */
package unnamed;

public final class PayloadHolder extends ResultBase {
    public final Payload payload;

    public PayloadHolder(Payload payload) {
        this.payload = payload;
    }
}
