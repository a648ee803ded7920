/*
 * Holds an index and an active flag fixed at construction, plus a count that can change.
 */
package unnamed;

public final class StateHolder5 {
    public final boolean active;
    public int count;
    public final int index;

    public StateHolder5(int i, boolean z, int i2) {
        this.index = i;
        this.active = z;
        this.count = i2;
    }
}
