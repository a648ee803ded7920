/*
 * Immutable four-sided inset value with side-wise union and intersection, conversion to and from
 * android.graphics.Insets, and value equality. Every factory path goes through create, which
 * returns the shared EMPTY instance for all-zero sides. Callers may therefore get the same object
 * for different requests, but must still compare with equals.
 */
package unnamed;

import android.graphics.Insets;

/**
 * Simple container that represents directional border for some geometry box
 */
public final class Insets2 {
    /**
     * Empty insets object with all borders equal to zero
     */
    public final static Insets2 EMPTY = new Insets2(0, 0, 0, 0);

    public final int left;

    public final int top;

    public final int right;

    public final int bottom;

    public Insets2(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * Takes the maximum of each side, resulting in the largest possible inset on each side.
     * <p>
     * insets = Insets2.union(a, b);
     * insets.left = Math.max(a.left, b.left);
     * insets.top = Math.max(a.top, b.top);
     * insets.right = Math.max(a.right, b.right);
     * insets.bottom = Math.max(a.bottom, b.bottom);
     */
    public static Insets2 union(Insets2 a, Insets2 b) {
        return Insets2.create(Math.max(a.left, b.left), Math.max(a.top, b.top), Math.max(a.right, b.right), Math.max(a.bottom, b.bottom));
    }

    /**
     * Takes the minimum of each side, resulting in the smallest inset on each side.
     * <p>
     * insets = Insets2.intersection(a, b);
     * insets.left = Math.min(a.left, b.left);
     * insets.top = Math.min(a.top, b.top);
     * insets.right = Math.min(a.right, b.right);
     * insets.bottom = Math.min(a.bottom, b.bottom);
     */
    public static Insets2 intersection(Insets2 a, Insets2 b) {
        return Insets2.create(Math.min(a.left, b.left), Math.min(a.top, b.top), Math.min(a.right, b.right), Math.min(a.bottom, b.bottom));
    }

    /**
     * All-zero sides return EMPTY instead of a new object, so create(0, 0, 0, 0) == EMPTY holds,
     * while the constructor always allocates.
     */
    public static Insets2 create(int left, int top, int right, int bottom) {
        if (left == 0 && top == 0 && right == 0 && bottom == 0) {
            return EMPTY;
        }
        return new Insets2(left, top, right, bottom);
    }

    /**
     * Copies the four fields of the platform object, so a zero platform inset maps to EMPTY.
     */
    public static Insets2 fromPlatform(Insets insets) {
        return Insets2.create(insets.left, insets.top, insets.right, insets.bottom);
    }

    /**
     * Converts to the platform insets type.
     */
    public Insets toPlatform() {
        // Conversion is delegated to ActivityRegistrar.createInsets, with the sides in left, top,
        // right, bottom order.
        return ActivityRegistrar.createInsets(left, top, right, bottom);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || Insets2.class != o.getClass()) {
            return false;
        }

        Insets2 other = (Insets2) o;
        if (bottom != other.bottom) {
            return false;
        }
        if (left != other.left) {
            return false;
        }
        if (right != other.right) {
            return false;
        }
        return top == other.top;
    }

    @Override
    public int hashCode() {
        // Folds the sides with a multiplier of 31 in left, top, right, bottom order. For example,
        // (1, 2, 3, 4) gives ((1*31+2)*31+3)*31+4 = 31810.
        int result = left;
        result = 31 * result + top;
        result = 31 * result + right;
        result = 31 * result + bottom;
        return result;
    }

    @Override
    public String toString() {
        // The bottom value and the closing brace are passed to StringUtils.appendAndFinish to end
        // the string.
        return StringUtils.appendAndFinish(new StringBuilder("Insets{left=").append(left).append(", top=").append(top)
                .append(", right=").append(right).append(", bottom="), bottom, '}');
    }
}
