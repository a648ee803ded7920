// Stand-in for RuStore Pay SDK Currency.
package ru.rustore.sdk.pay.model;

public final class Currency {
    private final String value;

    public Currency(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }
}
