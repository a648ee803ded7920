/*
 * Exposes one constant, VALUE, which the static block always sets to 0.
 */
package unnamed;

public abstract class ResourceConstants {
    public static final int VALUE;

    static {
        VALUE = 0;
        // reading the array makes sure AttrTable is initialised
        int[] ids = AttrTable.ids;
    }
}
