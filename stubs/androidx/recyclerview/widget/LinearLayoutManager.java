// Stand-in for androidx LinearLayoutManager (not served here): lays the visible items in a row or column from an anchor item and offset.
package androidx.recyclerview.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    int orientation;
    int anchorPosition;
    int anchorOffset;
    private boolean anchorAtEnd;
    private RecyclerView.SmoothScroller pendingScroller;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        // reverseLayout is ignored, so items always run from the top or left; androidx lays them
        // out from the bottom or right when it is true.
        this.orientation = orientation;
    }

    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        orientation = VERTICAL;
        // Only the orientation attribute is read; reverseLayout and stackFromEnd given in XML are
        // ignored, unlike androidx.
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("orientation".equals(attrs.getAttributeName(i)))
                orientation = attrs.getAttributeIntValue(i, VERTICAL);
        }
    }

    public int getOrientation() {
        return orientation;
    }

    public void setOrientation(int orientation) {
        // Any value is accepted; androidx throws IllegalArgumentException for an orientation other
        // than HORIZONTAL or VERTICAL.
        this.orientation = orientation;
        requestLayout();
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        fill(recyclerView.getWidth(), recyclerView.getHeight(), false);
        if (pendingScroller != null) {
            RecyclerView.ViewHolder target = recyclerView.findViewHolderForAdapterPosition(pendingScroller.getTargetPosition());
            int distance = target == null ? 0 : pendingScroller.distanceToTarget(target.itemView, this);
            pendingScroller = null;
            if (distance != 0) {
                anchorOffset += distance;
                fill(recyclerView.getWidth(), recyclerView.getHeight(), false);
            }
        }
    }

    @Override
    int[] measureContent(int widthSpec, int heightSpec) {
        int width = View.MeasureSpec.getMode(widthSpec) == View.MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE / 4 : View.MeasureSpec.getSize(widthSpec);
        int height = View.MeasureSpec.getMode(heightSpec) == View.MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE / 4 : View.MeasureSpec.getSize(heightSpec);
        return fill(width, height, true);
    }

    private int size(View child) {
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        return orientation == VERTICAL ? child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin
                : child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
    }

    private RecyclerView.ViewHolder obtain(int position, int width, int height, boolean wrapCross) {
        RecyclerView rv = recyclerView;
        RecyclerView.ViewHolder holder = rv.recycler.obtain(rv, position);
        View child = holder.itemView;
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        int crossMode = wrapCross ? View.MeasureSpec.AT_MOST : View.MeasureSpec.EXACTLY;
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int widthSpec = orientation == VERTICAL ? ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(width, crossMode),
                rv.getPaddingLeft() + rv.getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width)
                : ViewGroup.getChildMeasureSpec(unspecified, 0, lp.width);
        int heightSpec = orientation == VERTICAL ? ViewGroup.getChildMeasureSpec(unspecified, 0, lp.height)
                : ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(height, crossMode),
                rv.getPaddingTop() + rv.getPaddingBottom() + lp.topMargin + lp.bottomMargin, lp.height);
        child.measure(widthSpec, heightSpec);
        return holder;
    }

    /** Binds and places the items seen from the anchor; returns the content width and height. */
    private int[] fill(int width, int height, boolean measuring) {
        RecyclerView rv = recyclerView;
        rv.recycler.scrapAll(rv);
        int count = getItemCount();
        boolean vertical = orientation == VERTICAL;
        int extent = vertical ? height - rv.getPaddingTop() - rv.getPaddingBottom() : width - rv.getPaddingLeft() - rv.getPaddingRight();
        List<RecyclerView.ViewHolder> items = new ArrayList<>();
        List<Integer> starts = new ArrayList<>();
        int cross = 0;
        if (count > 0) {
            anchorPosition = Math.max(0, Math.min(anchorPosition, count - 1));
            int top = anchorPosition;
            items.add(obtain(top, width, height, measuring));
            starts.add(anchorAtEnd ? extent - size(items.get(0).itemView) : anchorOffset);
            anchorAtEnd = false;
            top = fillUp(items, starts, top, width, height, measuring);
            int end = starts.get(starts.size() - 1) + size(items.get(items.size() - 1).itemView);
            while (end < extent && top + items.size() < count) {
                RecyclerView.ViewHolder holder = obtain(top + items.size(), width, height, measuring);
                items.add(holder);
                starts.add(end);
                end += size(holder.itemView);
            }
            if (end < extent) {
                shift(starts, extent - end);
                fillUp(items, starts, top, width, height, measuring);
            }
            for (int i = items.size() - 1; i >= 0; i--) {
                if (starts.get(i) >= extent || starts.get(i) + size(items.get(i).itemView) <= 0) {
                    rv.recycler.scrap.put(items.get(i).position, items.remove(i));
                    starts.remove(i);
                }
            }
            if (!items.isEmpty()) {
                anchorPosition = items.get(0).position;
                anchorOffset = starts.get(0);
            }
        }
        int content = 0;
        for (int i = 0; i < items.size(); i++) {
            View child = items.get(i).itemView;
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            rv.attach(child, lp);
            int left = rv.getPaddingLeft() + lp.leftMargin + (vertical ? 0 : starts.get(i));
            int top = rv.getPaddingTop() + lp.topMargin + (vertical ? starts.get(i) : 0);
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            cross = Math.max(cross, vertical ? child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin
                    : child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            content = starts.get(i) + size(child);
        }
        rv.recycler.recycleScrap();
        int paddingWidth = rv.getPaddingLeft() + rv.getPaddingRight();
        int paddingHeight = rv.getPaddingTop() + rv.getPaddingBottom();
        return vertical ? new int[]{cross + paddingWidth, content + paddingHeight} : new int[]{content + paddingWidth, cross + paddingHeight};
    }

    /** Adds the items above the first one until the top is filled; keeps the first item at the top edge at least. */
    private int fillUp(List<RecyclerView.ViewHolder> items, List<Integer> starts, int top, int width, int height, boolean measuring) {
        while (starts.get(0) > 0 && top > 0) {
            RecyclerView.ViewHolder holder = obtain(--top, width, height, measuring);
            items.add(0, holder);
            starts.add(0, starts.get(0) - size(holder.itemView));
        }
        if (starts.get(0) > 0)
            shift(starts, -starts.get(0));
        return top;
    }

    private static void shift(List<Integer> starts, int delta) {
        for (int i = 0; i < starts.size(); i++)
            starts.set(i, starts.get(i) + delta);
    }

    @Override
    void scrollBy(int dx, int dy) {
        anchorOffset -= orientation == VERTICAL ? dy : dx;
    }

    @Override
    void itemsShifted(int start, int count) {
        if (count > 0 && start <= anchorPosition) {
            anchorPosition += count;
        } else if (count < 0 && start - count <= anchorPosition) {
            anchorPosition += count;
        } else if (count < 0 && start <= anchorPosition) {
            anchorPosition = start;
            anchorOffset = 0;
        }
    }

    private int start(View child) {
        return orientation == VERTICAL ? child.getTop() - recyclerView.getPaddingTop() : child.getLeft() - recyclerView.getPaddingLeft();
    }

    private int end(View child) {
        return orientation == VERTICAL ? child.getBottom() - recyclerView.getPaddingTop() : child.getRight() - recyclerView.getPaddingLeft();
    }

    private int extent() {
        return orientation == VERTICAL ? recyclerView.getHeight() - recyclerView.getPaddingTop() - recyclerView.getPaddingBottom()
                : recyclerView.getWidth() - recyclerView.getPaddingLeft() - recyclerView.getPaddingRight();
    }

    public int findFirstVisibleItemPosition() {
        for (int i = 0; i < getChildCount(); i++) {
            if (end(getChildAt(i)) > 0 && start(getChildAt(i)) < extent())
                return getPosition(getChildAt(i));
        }
        return RecyclerView.NO_POSITION;
    }

    public int findLastVisibleItemPosition() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            if (end(getChildAt(i)) > 0 && start(getChildAt(i)) < extent())
                return getPosition(getChildAt(i));
        }
        return RecyclerView.NO_POSITION;
    }

    public void scrollToPositionWithOffset(int position, int offset) {
        anchorPosition = position;
        anchorOffset = offset;
        anchorAtEnd = false;
        pendingScroller = null;
        requestLayout();
    }

    @Override
    public void scrollToPosition(int position) {
        int first = findFirstVisibleItemPosition();
        int last = findLastVisibleItemPosition();
        // The first and last visible items are realigned even when fully shown: a target at or
        // past the last lands at the end edge, any other at the start edge. androidx leaves a
        // fully visible item where it is.
        if (first != RecyclerView.NO_POSITION && position > first && position < last)
            return;
        anchorAtEnd = first != RecyclerView.NO_POSITION && position >= last;
        anchorPosition = position;
        anchorOffset = 0;
        pendingScroller = null;
        requestLayout();
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext());
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }

    @Override
    public void startSmoothScroll(RecyclerView.SmoothScroller smoothScroller) {
        int position = smoothScroller.getTargetPosition();
        if (recyclerView == null || position < 0 || position >= getItemCount())
            return;
        if (recyclerView.findViewHolderForAdapterPosition(position) == null) {
            anchorAtEnd = position > findLastVisibleItemPosition() && findLastVisibleItemPosition() != RecyclerView.NO_POSITION;
            anchorPosition = position;
            anchorOffset = 0;
        }
        // The whole distance is applied in the next layout pass, where onLayoutChildren moves the
        // anchor once; androidx scrolls to the target over several frames.
        pendingScroller = smoothScroller;
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Bundle state = new Bundle();
        state.putInt("position", anchorPosition);
        state.putInt("offset", anchorOffset);
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            anchorPosition = ((Bundle) state).getInt("position");
            anchorOffset = ((Bundle) state).getInt("offset");
            requestLayout();
        }
    }
}
