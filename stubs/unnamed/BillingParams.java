// Stand-in for Google Play Billing's AcknowledgePurchaseParams and QueryPurchasesParams (one class in the app): kind, token or product type.
package unnamed;

public final class BillingParams {
    public final int kind;
    public String value;

    public BillingParams(int kind) {
        this.kind = kind;
    }

    public BillingParams build() {
        return this;
    }
}
