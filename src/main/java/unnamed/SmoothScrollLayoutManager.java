/*
 * LinearLayoutManager that sizes its extra layout space from a controller's anchor view and
 * replaces smooth scrolling with a DensityScroller aimed at the requested position.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SmoothScrollLayoutManager extends LinearLayoutManager {

    public final CalendarController anchorHolder;

    public final int orientation;

    public SmoothScrollLayoutManager(CalendarController calendarController, int layoutOrientation, int i) {
        super(layoutOrientation);
        this.anchorHolder = calendarController;
        // This orientation, not the one given to the superclass, chooses width or height below.
        this.orientation = i;
    }

    @Override
    public final void calculateExtraLayoutSpace(RecyclerState state, int[] iArr) {
        CalendarController controller = this.anchorHolder;
        View view = controller.anchorView;
        // 0 uses the anchor's width for both ends, any other value its height; a 300-pixel-wide
        // anchor yields {300, 300}.
        if (this.orientation == 0) {
            iArr[0] = view.getWidth();
            iArr[1] = controller.anchorView.getWidth();
        } else {
            iArr[0] = view.getHeight();
            iArr[1] = controller.anchorView.getHeight();
        }
    }

    @Override
    public final void smoothScrollToPosition(RecyclerView recyclerView, RecyclerState state, int position) {
        RecyclerView.SmoothScroller scroller = new DensityScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
