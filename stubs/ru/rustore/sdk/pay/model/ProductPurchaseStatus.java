// Stand-in for RuStore Pay SDK ProductPurchaseStatus.
package ru.rustore.sdk.pay.model;

public enum ProductPurchaseStatus implements PurchaseStatus { INVOICE_CREATED, CANCELLED, PROCESSING, REJECTED, PAID, CONFIRMED, REFUNDED }
