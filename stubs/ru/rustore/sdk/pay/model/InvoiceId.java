// Stand-in for RuStore Pay SDK InvoiceId.
package ru.rustore.sdk.pay.model;

public final class InvoiceId {
    private final String value;

    public InvoiceId(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "InvoiceId(value=" + value + ")";
    }
}
