/*
 * Builds, once per class load, a table from each UnauthorizedProductType ordinal to a case number
 * from 1 to 3 for switch statements.
 */
package unnamed;

import ru.rustore.sdk.billingclient.impl.domain.model.UnauthorizedProductType;

/** Ordinal lookup table for switches over {@link UnauthorizedProductType}. */
public abstract class RuStoreProductTypeMap {
    public static final int[] $SwitchMap$ru$rustore$sdk$billingclient$impl$domain$model$UnauthorizedProductType;

    static {
        // The array is sized from the enum's values at runtime, so every ordinal can index it, and
        // unmapped slots stay 0.
        int[] is = new int[UnauthorizedProductType.values().length];
        // Each assignment catches NoSuchFieldError, so a constant missing at runtime leaves its
        // slot at 0 instead of failing class initialization.
        try {
            is[UnauthorizedProductType.CONSUMABLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[UnauthorizedProductType.SUBSCRIPTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[UnauthorizedProductType.NON_CONSUMABLE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$ru$rustore$sdk$billingclient$impl$domain$model$UnauthorizedProductType = is;
    }
}
