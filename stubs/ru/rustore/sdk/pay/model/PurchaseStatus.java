// Stand-in for RuStore Pay SDK PurchaseStatus.
package ru.rustore.sdk.pay.model;

public interface PurchaseStatus {
}
