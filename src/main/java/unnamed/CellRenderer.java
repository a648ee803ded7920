package unnamed;

/** Size of the clock drawn into a widget cell. */
public final class CellRenderer {
    // clock height for a cell of the given width (the time shown above a widget's text lines)
    public static int computeSize(int width) {
        return getComponentHeight(width);
    }

    // clock height for a cell of the given width
    public static int getComponentHeight(int width) {
        return width / 3;
    }

    public int heightFor(int width) {
        return getComponentHeight(width);
    }
}
