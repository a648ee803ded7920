// Stand-in for androidx LinearSmoothScroller (not served here): brings the target item into view by its snap preference, without animation.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class LinearSmoothScroller extends RecyclerView.SmoothScroller {
    public static final int SNAP_TO_START = -1;
    public static final int SNAP_TO_END = 1;
    public static final int SNAP_TO_ANY = 0;

    public LinearSmoothScroller(Context context) {
    }

    protected int getVerticalSnapPreference() {
        // Always SNAP_TO_ANY here; androidx snaps to the start or end according to the direction
        // of the target once that direction is known.
        return SNAP_TO_ANY;
    }

    protected int getHorizontalSnapPreference() {
        return SNAP_TO_ANY;
    }

    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        switch (snapPreference) {
            case SNAP_TO_START:
                return boxStart - viewStart;
            case SNAP_TO_END:
                return boxEnd - viewEnd;
            default:
                if (boxStart - viewStart > 0)
                    return boxStart - viewStart;
                if (boxEnd - viewEnd < 0)
                    return boxEnd - viewEnd;
                return 0;
        }
    }

    @Override
    protected int distanceToTarget(View target, RecyclerView.LayoutManager layout) {
        View parent = (View) target.getParent();
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) target.getLayoutParams();
        if (layout.canScrollVertically())
            return calculateDtToFit(target.getTop() - lp.topMargin, target.getBottom() + lp.bottomMargin,
                    parent.getPaddingTop(), parent.getHeight() - parent.getPaddingBottom(), getVerticalSnapPreference());
        return calculateDtToFit(target.getLeft() - lp.leftMargin, target.getRight() + lp.rightMargin,
                parent.getPaddingLeft(), parent.getWidth() - parent.getPaddingRight(), getHorizontalSnapPreference());
    }
}
