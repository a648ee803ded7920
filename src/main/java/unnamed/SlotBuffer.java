/*
 * Pairs a value array with a SlotValue array of equal size, plus a scope and a cursor index that
 * starts at zero.
 */
package unnamed;

public final class SlotBuffer {
    public final ContextSet scope;
    public final Object[] values;
    public final SlotValue[] slots;
    public int index;

    public SlotBuffer(int size, ContextSet scope) {
        this.scope = scope;
        this.values = new Object[size];
        this.slots = new SlotValue[size];
    }
}
