/*
 * Holds the given arrays as passed, plus one extra group. size is the number of types, taken from
 * types.length at construction.
 */
package unnamed;

public final class PackedTable {
    public final int[] types;
    public final GroupArray[] groups;
    public final int[] flags;
    public final int[][][] table;
    public final GroupArray extraGroup;
    public final int size;

    public PackedTable(int[] types, GroupArray[] groups, int[] flags, int[][][] table, GroupArray extraGroup) {
        this.types = types;
        this.groups = groups;
        this.table = table;
        this.flags = flags;
        this.extraGroup = extraGroup;
        this.size = types.length;
    }
}
