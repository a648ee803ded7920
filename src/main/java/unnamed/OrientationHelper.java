/*
 * Abstract base for measuring and moving a layout manager's children along one axis, with a static
 * factory that returns an OrientationHelperImpl for orientation 0 or 1. Subclasses supply every
 * measurement. The base holds the layout manager, a reusable Rect and a cached offset.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;

public abstract class OrientationHelper {
    private static final int INVALID_SIZE = Integer.MIN_VALUE;
    /**
     * Starts at Integer.MIN_VALUE, which marks it as not yet set.
     */
    public int cachedOffset = INVALID_SIZE;
    public final Rect tempRect = new Rect();
    public final androidx.recyclerview.widget.i layoutManager;

    public OrientationHelper(androidx.recyclerview.widget.i layoutManager) {
        this.layoutManager = layoutManager;
    }

    /**
     * Creates an OrientationHelper for the provided layout manager; 0 is horizontal, 1 is vertical.
     */
    public static OrientationHelper createOrientationHelper(
            androidx.recyclerview.widget.i layoutManager, int orientation) {
        switch (orientation) {
            case 0:
                return new OrientationHelperImpl(layoutManager, 0);
            case 1:
                return new OrientationHelperImpl(layoutManager, 1);
        }
        // Any other orientation reaches failWithMessage, and null is returned if that call comes
        // back.
        Assertions.failWithMessage("invalid orientation");
        return null;
    }

    public abstract int getDecoratedEnd(View view);

    public abstract int getDecoratedMeasurement(View view);

    public abstract int getDecoratedMeasurementInOther(View view);

    public abstract int getDecoratedStart(View view);

    public abstract int getEndAfterPadding();

    public abstract int getEndPadding();

    public abstract int getMode();

    public abstract int getModeInOther();

    public abstract int getStartAfterPadding();

    public abstract int getStartPadding();

    public abstract int getTotalSpace();

    public abstract int getTransformedEndWithDecoration(View view);

    public abstract int getTransformedStartWithDecoration(View view);

    public abstract void offsetChildren(int amount);
}
