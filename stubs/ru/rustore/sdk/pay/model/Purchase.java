// Stand-in for RuStore Pay SDK Purchase.
package ru.rustore.sdk.pay.model;

public interface Purchase {
    PurchaseStatus getStatus();
}
