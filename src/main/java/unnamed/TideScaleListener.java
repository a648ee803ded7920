/*
 * Rescales the tide graph's shown period on a pinch, keeping its centre date fixed and placing the
 * new ends half the new period on each side.
 */
package unnamed;

import android.content.Context;
import android.view.ScaleGestureDetector;

import com.galrarel.tide.TideGraphView;

// Pinching the tide graph makes the shown period shorter or longer around its middle
public final class TideScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    public final TideGraphView view;
    public final Context context;

    public TideScaleListener(TideGraphView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public final boolean onScale(ScaleGestureDetector detector) {
        // A scale factor of zero or less would give a division by zero or a negative period.
        if (view.centerDate == null || detector.getScaleFactor() <= 0) return false;
        // Example: a 24 h period with factor 2 gives half = 6 h, so the range becomes 12 h around
        // the centre.
        long half = (long) (view.periodMillis / detector.getScaleFactor() / 2);
        return view.setDateRange(context, view.centerDate.shift(-1, half), view.centerDate.shift(1, half));
    }
}
