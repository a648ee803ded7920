package unnamed;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

// Scrolls a list so the target item sits in the middle of it, or at its start.
public final class SmoothScroller extends LinearSmoothScroller {
    public final boolean snapToStart;

    public SmoothScroller(Context context, boolean snapToStart) {
        super(context);
        this.snapToStart = snapToStart;
    }

    @Override
    public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
        if (snapToStart)
            return boxStart - viewStart;
        return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
    }
}
