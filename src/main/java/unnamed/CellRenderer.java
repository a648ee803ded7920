package unnamed;

/** Size of the clock drawn into a widget cell. */
public final class CellRenderer {
    // clock height under a text line of the given size
    public static int computeSize(int textSize) {
        return textSize * 2;
    }

    // clock height for a cell of the given width
    public static int getComponentHeight(int width) {
        return width / 3;
    }

    public int heightFor(int width) {
        return getComponentHeight(width);
    }
}
