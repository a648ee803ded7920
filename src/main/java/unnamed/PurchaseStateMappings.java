/*
 * Lookup table from PurchaseState ordinals to the case numbers 1 to 9, built once when the class
 * loads, for switch statements over PurchaseState.
 */
package unnamed;

import com.obvator.paylib.paylibpayment.api.network.entity.purchases.PurchaseState;

public abstract class PurchaseStateMappings {
    public static final int[] $SwitchMap$com$obvator$paylib$paylibpayment$api$network$entity$purchases$PurchaseState;

    static {
        // Sized to the enum's constant count at runtime; any state without an entry keeps the
        // default value 0.
        int[] mapping = new int[PurchaseState.values().length];
        // Each lookup is guarded separately, so if a constant no longer exists at runtime only its
        // entry is skipped and class initialization still completes.
        try {
            mapping[PurchaseState.CONFIRMED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PurchaseState.CREATED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PurchaseState.PAID.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PurchaseState.INVOICE_CREATED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PurchaseState.CANCELLED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PurchaseState.CONSUMED.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PurchaseState.CLOSED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PurchaseState.TERMINATED.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PurchaseState.PAUSED.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$obvator$paylib$paylibpayment$api$network$entity$purchases$PurchaseState = mapping;
    }
}
