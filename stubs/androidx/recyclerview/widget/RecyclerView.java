// Stand-in for androidx RecyclerView (not served here): a scrolling ViewGroup that binds only the adapter's visible items, laid out by its LayoutManager.
package androidx.recyclerview.widget;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    Adapter adapter;
    LayoutManager layout;
    final Recycler recycler = new Recycler();
    final State state = new State();
    final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final int touchSlop;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("layoutManager".equals(attrs.getAttributeName(i)))
                setLayoutManager(createLayoutManager(context, attrs, attrs.getAttributeValue(i), defStyle));
        }
    }

    private static LayoutManager createLayoutManager(Context context, AttributeSet attrs, String name, int defStyle) {
        String className = name.startsWith(".") ? context.getPackageName() + name
                : name.contains(".") ? name : RecyclerView.class.getPackage().getName() + "." + name;
        try {
            // Only the four-argument constructor is tried; androidx falls back to a no-argument
            // constructor when that one is absent, and throws only if both fail.
            return (LayoutManager) Class.forName(className).getConstructor(Context.class, AttributeSet.class, int.class, int.class)
                    .newInstance(context, attrs, defStyle, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not make the LayoutManager " + className, e);
        }
    }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null)
            this.adapter.owners.remove(this);
        this.adapter = adapter;
        if (adapter != null)
            adapter.owners.add(this);
        recycler.clear();
        removeAllViews();
        requestLayout();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setLayoutManager(LayoutManager layoutManager) {
        // The previous manager keeps its recyclerView field, and a manager already attached
        // elsewhere is accepted; androidx detaches the old one and throws IllegalStateException
        // for a manager attached to another RecyclerView.
        layout = layoutManager;
        if (layoutManager != null)
            layoutManager.recyclerView = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    public void scrollToPosition(int position) {
        if (layout != null)
            layout.scrollToPosition(position);
    }

    public void smoothScrollToPosition(int position) {
        if (layout != null)
            layout.smoothScrollToPosition(this, state, position);
    }

    @Override
    public void scrollBy(int x, int y) {
        if (layout == null || (x == 0 && y == 0))
            return;
        layout.scrollBy(layout.canScrollHorizontally() ? x : 0, layout.canScrollVertically() ? y : 0);
        layoutChildren();
        invalidate();
        // Listeners get the requested x and y even when an axis cannot scroll or the list is
        // already at its end; androidx reports only the distance actually scrolled.
        for (OnScrollListener listener : new ArrayList<>(scrollListeners))
            listener.onScrolled(this, x, y);
    }

    public ViewHolder getChildViewHolder(View child) {
        return ((LayoutParams) child.getLayoutParams()).holder;
    }

    public int getChildAdapterPosition(View child) {
        return getChildViewHolder(child).position;
    }

    public ViewHolder findViewHolderForAdapterPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            ViewHolder holder = getChildViewHolder(getChildAt(i));
            if (holder.position == position)
                return holder;
        }
        return null;
    }

    public String exceptionLabel() {
        return " " + super.toString() + ", adapter:" + adapter + ", layout:" + layout + ", context:" + getContext();
    }

    void layoutChildren() {
        state.itemCount = adapter == null ? 0 : adapter.getItemCount();
        if (layout != null)
            layout.onLayoutChildren(recycler, state);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int width = MeasureSpec.getSize(widthSpec);
        int height = MeasureSpec.getSize(heightSpec);
        boolean wrap = MeasureSpec.getMode(widthSpec) != MeasureSpec.EXACTLY || MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY;
        if (wrap && layout != null) {
            int[] content = layout.measureContent(widthSpec, heightSpec);
            if (MeasureSpec.getMode(widthSpec) != MeasureSpec.EXACTLY)
                width = MeasureSpec.getMode(widthSpec) == MeasureSpec.AT_MOST ? Math.min(width, content[0]) : content[0];
            if (MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY)
                height = MeasureSpec.getMode(heightSpec) == MeasureSpec.AT_MOST ? Math.min(height, content[1]) : content[1];
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        layoutChildren();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return handleTouch(event, true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return handleTouch(event, false) || event.getActionMasked() == MotionEvent.ACTION_DOWN;
    }

    private boolean handleTouch(MotionEvent event, boolean intercept) {
        if (layout == null)
            return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = layout.canScrollHorizontally() ? lastX - event.getX() : 0;
                float dy = layout.canScrollVertically() ? lastY - event.getY() : 0;
                if (!dragging && Math.abs(dx) + Math.abs(dy) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    for (OnScrollListener listener : new ArrayList<>(scrollListeners))
                        listener.onScrollStateChanged(this, SCROLL_STATE_DRAGGING);
                }
                if (dragging && !intercept) {
                    scrollBy(Math.round(dx), Math.round(dy));
                    lastX = event.getX();
                    lastY = event.getY();
                }
                return dragging;
            // Lifting the finger stops the scroll at once and goes straight to SCROLL_STATE_IDLE;
            // androidx flings with the release velocity and passes through SCROLL_STATE_SETTLING
            // first.
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean wasDragging = dragging;
                dragging = false;
                if (wasDragging) {
                    for (OnScrollListener listener : new ArrayList<>(scrollListeners))
                        listener.onScrollStateChanged(this, SCROLL_STATE_IDLE);
                }
                return wasDragging;
            default:
                return dragging;
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("super", super.onSaveInstanceState());
        if (layout != null)
            bundle.putParcelable("layout", layout.onSaveInstanceState());
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = (Bundle) state;
        super.onRestoreInstanceState(bundle.getParcelable("super"));
        if (layout != null && bundle.getParcelable("layout") != null)
            layout.onRestoreInstanceState(bundle.getParcelable("layout"));
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        // Fixed to MATCH_PARENT width and WRAP_CONTENT height for any layout manager; androidx
        // asks the LayoutManager, and LinearLayoutManager wraps content on both axes.
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof MarginLayoutParams ? new LayoutParams((MarginLayoutParams) p) : new LayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    void attach(View child, ViewGroup.LayoutParams lp) {
        addViewInLayout(child, -1, lp, true);
    }

    void dataChanged() {
        recycler.dirty = true;
        requestLayout();
    }

    public static class LayoutParams extends MarginLayoutParams {
        ViewHolder holder;

        public LayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(MarginLayoutParams source) {
            super(source);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType;
        long itemId = NO_POSITION;

        public ViewHolder(View itemView) {
            if (itemView == null)
                throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }

        public final int getAdapterPosition() {
            // Returns the position from the last bind, unchanged by notified inserts or removals
            // until the next layout; androidx gives the updated position, or NO_POSITION when it
            // is not known.
            return position;
        }

        public final int getItemViewType() {
            return itemViewType;
        }

        public final long getItemId() {
            return itemId;
        }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        final List<RecyclerView> owners = new ArrayList<>();
        private boolean hasStableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public long getItemId(int position) {
            return NO_POSITION;
        }

        public void setHasStableIds(boolean hasStableIds) {
            // No check here; androidx throws IllegalStateException when this is changed while the
            // adapter has registered observers.
            this.hasStableIds = hasStableIds;
        }

        public final boolean hasStableIds() {
            return hasStableIds;
        }

        final VH bind(RecyclerView parent, VH holder, int position) {
            holder.position = position;
            holder.itemId = hasStableIds ? getItemId(position) : NO_POSITION;
            onBindViewHolder(holder, position);
            ViewGroup.LayoutParams p = holder.itemView.getLayoutParams();
            LayoutParams lp = p == null ? (LayoutParams) parent.generateDefaultLayoutParams()
                    : p instanceof LayoutParams ? (LayoutParams) p : (LayoutParams) parent.generateLayoutParams(p);
            lp.holder = holder;
            holder.itemView.setLayoutParams(lp);
            return holder;
        }

        final VH create(RecyclerView parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.itemViewType = viewType;
            return holder;
        }

        private void changed() {
            for (RecyclerView owner : owners)
                owner.dataChanged();
        }

        public final void notifyDataSetChanged() {
            changed();
        }

        public final void notifyItemRangeChanged(int start, int count) {
            // Any range change marks the whole list dirty, so every visible item is rebound with
            // no item animation; androidx rebinds only the given range and animates it.
            changed();
        }

        public final void notifyItemRemoved(int position) {
            notifyItemRangeRemoved(position, 1);
        }

        public final void notifyItemRangeInserted(int start, int count) {
            for (RecyclerView owner : owners) {
                if (owner.layout != null)
                    owner.layout.itemsShifted(start, count);
            }
            changed();
        }

        public final void notifyItemRangeRemoved(int start, int count) {
            for (RecyclerView owner : owners) {
                if (owner.layout != null)
                    owner.layout.itemsShifted(start, -count);
            }
            changed();
        }

        public final void notifyItemMoved(int from, int to) {
            changed();
        }
    }

    /** Keeps the holders of the last layout for reuse and a pool of unused holders by view type. */
    public static final class Recycler {
        final Map<Integer, ViewHolder> scrap = new HashMap<>();
        final Map<Integer, ArrayDeque<ViewHolder>> pool = new HashMap<>();
        boolean dirty;

        void clear() {
            scrap.clear();
            pool.clear();
        }

        @SuppressWarnings("unchecked")
        ViewHolder obtain(RecyclerView parent, int position) {
            Adapter adapter = parent.adapter;
            int type = adapter.getItemViewType(position);
            ViewHolder holder = scrap.remove(position);
            if (holder != null && holder.itemViewType == type && !dirty)
                return holder;
            if (holder != null)
                pool.computeIfAbsent(holder.itemViewType, k -> new ArrayDeque<>()).add(holder);
            ArrayDeque<ViewHolder> free = pool.get(type);
            holder = free == null || free.isEmpty() ? adapter.create(parent, type) : free.poll();
            return adapter.bind(parent, holder, position);
        }

        void scrapAll(RecyclerView parent) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                ViewHolder holder = parent.getChildViewHolder(parent.getChildAt(i));
                scrap.put(holder.position, holder);
            }
            parent.removeAllViewsInLayout();
        }

        void recycleScrap() {
            for (ViewHolder holder : scrap.values())
                pool.computeIfAbsent(holder.itemViewType, k -> new ArrayDeque<>()).add(holder);
            scrap.clear();
            dirty = false;
        }
    }

    public static class State {
        int itemCount;

        public int getItemCount() {
            return itemCount;
        }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class SmoothScroller {
        private int targetPosition = NO_POSITION;

        public void setTargetPosition(int targetPosition) {
            this.targetPosition = targetPosition;
        }

        public int getTargetPosition() {
            return targetPosition;
        }

        /** Returns how far the found target view must move to sit where this scroller wants it. */
        protected abstract int distanceToTarget(View target, LayoutManager layout);
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        public int getChildCount() {
            return recyclerView == null ? 0 : recyclerView.getChildCount();
        }

        public View getChildAt(int index) {
            return recyclerView == null ? null : recyclerView.getChildAt(index);
        }

        public int getItemCount() {
            return recyclerView == null || recyclerView.adapter == null ? 0 : recyclerView.adapter.getItemCount();
        }

        public int getPosition(View view) {
            return recyclerView.getChildAdapterPosition(view);
        }

        public boolean canScrollVertically() {
            return false;
        }

        public boolean canScrollHorizontally() {
            return false;
        }

        public void onLayoutChildren(Recycler recycler, State state) {
        }

        public void scrollToPosition(int position) {
        }

        public void smoothScrollToPosition(RecyclerView recyclerView, State state, int position) {
        }

        public void startSmoothScroll(SmoothScroller smoothScroller) {
        }

        public Parcelable onSaveInstanceState() {
            return null;
        }

        public void onRestoreInstanceState(Parcelable state) {
        }

        void scrollBy(int dx, int dy) {
        }

        void itemsShifted(int start, int count) {
        }

        int[] measureContent(int widthSpec, int heightSpec) {
            return new int[]{MeasureSpec.getSize(widthSpec), MeasureSpec.getSize(heightSpec)};
        }

        public void requestLayout() {
            if (recyclerView != null)
                recyclerView.requestLayout();
        }
    }
}
