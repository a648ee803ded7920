// Stand-in for RuStore Pay SDK Price (minor units).
package ru.rustore.sdk.pay.model;

public final class Price {
    private final int value;

    public Price(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
