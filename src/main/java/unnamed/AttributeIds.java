/*
 * Holds one shared public array of twelve integer attribute identifiers, read by position.
 */
package unnamed;

public abstract class AttributeIds {
     public static final int[] attributeIds = {16842948, 16842987, 16842993, 2130969153, 2130969154, 2130969155,
            2130969156, 2130969157, 2130969353, 2130969926, 2130970058, 2130970073};
}
