// Stand-in for RuStore Pay SDK AmountLabel: a price as the store formats it.
package ru.rustore.sdk.pay.model;

public final class AmountLabel {
    private final String value;

    public AmountLabel(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
