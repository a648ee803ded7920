package unnamed;

import android.content.Context;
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
    }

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
