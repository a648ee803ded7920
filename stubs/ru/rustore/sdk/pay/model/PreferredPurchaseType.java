// Stand-in for RuStore Pay SDK PreferredPurchaseType.
package ru.rustore.sdk.pay.model;

public enum PreferredPurchaseType { ONE_STEP, TWO_STEP }
