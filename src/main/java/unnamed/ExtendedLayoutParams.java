/*
 * Margin layout params that also carry extraFlags and extraValue. Only the copy constructor from
 * another ExtendedLayoutParams transfers those two ints; the other constructors leave them at 0.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ExtendedLayoutParams extends ViewGroup.MarginLayoutParams {
    public int extraFlags;
    public int extraValue;

    public ExtendedLayoutParams(ExtendedLayoutParams extendedLayoutParams) {
        // The MarginLayoutParams overload is chosen here, so the margins are copied along with the
        // size.
        super(extendedLayoutParams);
        this.extraValue = 0;
        this.extraValue = extendedLayoutParams.extraValue;
        this.extraFlags = extendedLayoutParams.extraFlags;
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // The source is taken as plain LayoutParams, so only width and height come across.
        super(layoutParams);
        this.extraValue = 0;
    }

    public ExtendedLayoutParams(int width, int height) {
        super(width, height);
    }

    public ExtendedLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }
}
