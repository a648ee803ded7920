/*
 * Turns touch gestures into changes on the tide graph. A horizontal drag shifts both ends of the
 * shown range by the same number of milliseconds and drops the "now" selection. A single tap
 * applies a measurement height at the tapped y and redraws.
 */
package unnamed;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.galrarel.tide.TideGraphView;

// Touches on the tide graph: a drag moves the shown period, a tap sets the measurement height at its place
public final class TideGestureListener extends GestureDetector.SimpleOnGestureListener {
    public final TideGraphView view;
    public final Context context;

    public TideGestureListener(TideGraphView view, Context context) {
        this.view = view;
        this.context = context;
    }

    @Override
    public final boolean onDown(MotionEvent e) {
        // Returning true reports the down event as handled.
        return true;
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // With no range or no plot width there is no time per pixel, and the width check also
        // avoids dividing by zero.
        if (view.minDate == null || view.maxDate == null || view.plotWidth <= 0) return false;
        // Pixels are turned into time at the graph's scale: with 24 hours across 480 px, a 20 px
        // drag shifts the range by one hour.
        long shift = (long) (distanceX * (view.maxDate.millis - view.minDate.millis) / view.plotWidth);
        view.nowSelected = false;
        return view.setDateRange(context, view.minDate.shift(1, shift), view.maxDate.shift(1, shift));
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {
        TideGraphView.applyMeasurementHeight(view, e.getY());
        // Applying the height only changes state, so the view is invalidated to draw it.
        view.invalidate();
        return true;
    }
}
