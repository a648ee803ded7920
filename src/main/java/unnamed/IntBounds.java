/*
 * Mutable integer rectangle; width and height are plain differences and turn negative when edges
 * are inverted.
 */
package unnamed;

public final class IntBounds {
    public int left;
    public int right;
    public int top;
    public int bottom;

    public final int height() {
        return this.bottom - this.top;
    }

    public final int width() {
        return this.right - this.left;
    }
}
