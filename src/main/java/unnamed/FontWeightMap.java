/*
 * Maps font-weight keywords and the numeric strings "100" to "900" to integer weights, using
 * case-sensitive keys.
 */
package unnamed;

import java.util.HashMap;

public abstract class FontWeightMap {

    public static final HashMap WEIGHTS;

    static {
        WEIGHTS = new HashMap(13);
        WEIGHTS.put("normal", 400);
        WEIGHTS.put("bold", 700);
        // "bolder" and "lighter" map to 1 and -1 rather than to absolute weights, while "normal"
        // and "bold" match "400" and "700".
        WEIGHTS.put("bolder", 1);
        WEIGHTS.put("lighter", -1);
        WEIGHTS.put("100", 100);
        WEIGHTS.put("200", 200);
        WEIGHTS.put("300", 300);
        WEIGHTS.put("400", 400);
        WEIGHTS.put("500", 500);
        WEIGHTS.put("600", 600);
        WEIGHTS.put("700", 700);
        WEIGHTS.put("800", 800);
        WEIGHTS.put("900", 900);
    }
}
