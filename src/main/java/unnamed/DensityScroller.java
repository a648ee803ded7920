/*
 * Smooth scroller whose per-pixel speed is 100 divided by the screen density. For example, 160 dpi
 * gives 0.625 and 480 dpi about 0.208, so one inch always totals 100.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;

public final class DensityScroller extends BaseSmoothScroller {
    @Override
    public final float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
        return 100.0f / displayMetrics.densityDpi;
    }

    public DensityScroller(Context context) {
        super(context);
    }
}
