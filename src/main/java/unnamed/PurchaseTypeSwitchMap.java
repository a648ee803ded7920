/*
 * Maps each PurchaseType ordinal to a fixed case number: 1 for ONE_STEP, 2 for TWO_STEP and 3 for
 * UNDEFINED. A constant missing at run time is skipped, and its slot stays 0.
 */
package unnamed;

import ru.rustore.sdk.pay.model.PurchaseType;

public abstract class PurchaseTypeSwitchMap {
    public static final int[] $SwitchMap$ru$rustore$sdk$pay$model$PurchaseType;

    static {
        int[] map = new int[PurchaseType.values().length];
        try {
            map[PurchaseType.ONE_STEP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[PurchaseType.TWO_STEP.ordinal()] = 2;
        } catch (NoSuchFieldError e2) {
        }
        try {
            map[PurchaseType.UNDEFINED.ordinal()] = 3;
        } catch (NoSuchFieldError e3) {
        }
        $SwitchMap$ru$rustore$sdk$pay$model$PurchaseType = map;
    }
}
