/*
 * Margin layout params with the three standard ways to build them: explicit width and height, XML
 * attributes read through a Context, or a copy of existing layout params.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public final class ViewMarginLayoutParams extends ViewGroup.MarginLayoutParams {
    public ViewMarginLayoutParams(int i, int i2) {
        super(i, i2);
    }

    public ViewMarginLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ViewMarginLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }
}
