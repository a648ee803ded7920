/*
 * Holds thirteen int attribute ids in one fixed static array, listed in ascending numeric order.
 */
package unnamed;

public abstract class AttributeIds3 {
    public static final int[] attrIds = {
            16843071,
            16843072,
            2130968754,
            2130968755,
            2130968756,
            2130968758,
            2130968759,
            2130968760,
            2130968951,
            2130968952,
            2130968954,
            2130968955,
            2130968957
    };
}
