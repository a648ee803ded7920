// Stand-in for RuStore Pay SDK PurchaseId.
package ru.rustore.sdk.pay.model;

public final class PurchaseId {
    private final String value;

    public PurchaseId(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "PurchaseId(value=" + value + ")";
    }
}
