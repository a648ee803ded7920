/*
 * Margin layout params that add a weight, read from android:layout_weight when inflated, plus
 * slideable and dimWhenOffset flags for the owning layout.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class SlidingPaneLayoutParams extends ViewGroup.MarginLayoutParams {
    public static final int[] ATTRS = new int[]{
            android.R.attr.layout_weight
    };

    public float weight = 0;

    public boolean slideable;

    public boolean dimWhenOffset;

    public SlidingPaneLayoutParams(Context c, AttributeSet attrs) {
        super(c, attrs);
        // ATTRS has one entry, so index 0 is layout_weight. A missing weight reads as 0, and the
        // TypedArray is recycled as soon as the value is read.
        final TypedArray a = c.obtainStyledAttributes(attrs, ATTRS);
        this.weight = a.getFloat(0, 0);
        a.recycle();
    }

    /**
     * The programmatic and copying constructors leave weight at 0 and both flags false, even when
     * the source is another SlidingPaneLayoutParams.
     */
    public SlidingPaneLayoutParams(int width, int height) {
        super(width, height);
    }

    public SlidingPaneLayoutParams(ViewGroup.LayoutParams source) {
        super(source);
    }

    public SlidingPaneLayoutParams(ViewGroup.MarginLayoutParams source) {
        super(source);
    }
}
