/*
 * Holds a mutable box whose left and right edges setRange fills from a pair of values, swapping
 * the two when reversed is set. It also keeps the raw pair and a flag showing it has been set.
 */
package unnamed;

public final class LayoutBounds {
    public int bottom;
    public int left;
    public int lastFirst;
    public int lastSecond;
    public int right;
    public int top;
    public boolean reversed;
    public boolean hasValue;

    /**
     * Integer.MIN_VALUE in either argument leaves that edge unchanged. For example, reversed with
     * (5, MIN_VALUE) sets right to 5 and keeps left. top and bottom are never touched here.
     */
    public final void setRange(int first, int second) {
        this.lastFirst = first;
        this.lastSecond = second;
        this.hasValue = true;
        if (this.reversed) {
            if (second != Integer.MIN_VALUE) {
                this.left = second;
            }
            if (first != Integer.MIN_VALUE) {
                this.right = first;
            }
        } else {
            if (first != Integer.MIN_VALUE) {
                this.left = first;
            }
            if (second != Integer.MIN_VALUE) {
                this.right = second;
            }
        }
    }
}
