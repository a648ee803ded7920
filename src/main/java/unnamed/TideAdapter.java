/*
 * Shows a tide station's day events in a RecyclerView, keeps the list in step with the filter and
 * color preferences, and scrolls to dates. The constructor attaches the adapter and runs refresh
 * once. refresh calls refreshChildItems to restyle the visible rows, reloads the filtered items
 * from the station, and then sends either ranged insert notifications or a full reset followed by
 * re-centering. tideItems is the list behind the adapter callbacks and setDate. optionVersion and
 * the lastSetting fields hold the preference values seen last, so that later calls can detect
 * changes.
 */
package unnamed;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.Galrarel.Map.R;

import java.util.AbstractMap;
import java.util.ArrayList;

public final class TideAdapter extends RecyclerView.Adapter {
    /**
     * Can be null. The methods check it before use, and the scroll listener is added only when it
     * is present.
     */
    public final RecyclerView recyclerView;
    /**
     * When true, each refreshChildItems call recomputes maxWidth from the display and reapplies
     * the width to the visible rows.
     */
    public final boolean setWidth;
    /**
     * When null, refresh leaves tideItems empty and sends no notifications.
     */
    public final TideStation tideData;
    public AdapterListener tideOptions;
    public ArrayList<DayEvent> tideItems = new ArrayList<>();
    /**
     * Stays -1 until refreshChildItems runs with setWidth true.
     */
    public int maxWidth = -1;
    /**
     * Holds the filter flags behind the current list. refresh compares it with freshly read flags
     * to choose between end inserts and a full reset.
     */
    public int optionVersion = 0;
    /**
     * Holds the last seen values of the three color preferences, and a difference in any of them
     * counts as a color change.
     */
    public int lastSetting3 = 0;
    public int lastSetting1 = 0;
    public int lastSetting62 = 0;

    public TideAdapter(TideStation tideStation, RecyclerView recyclerView, boolean setWidth) {
        this.recyclerView = recyclerView;
        this.tideData = tideStation;
        this.setWidth = setWidth;
        // This has to come before setAdapter, because RecyclerView rejects changing stable-id mode
        // once observers are registered. getItemId supplies the ids.
        setHasStableIds(true);
        if (recyclerView != null) {
            recyclerView.setAdapter(this);
        }
        Logger4.log("TideAdapter", "TideAdapter()");
        // Loads the first list. With a null recyclerView, the preferences are read with a null
        // context.
        refresh(recyclerView);
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new TideScrollListener(this, 1));
        }
    }

    /**
     * Returns the item bound to the child view at a child index, where 0 is the first laid-out
     * child and not adapter position 0. Returns null when the index is out of range, the holder
     * has no binding, or any lookup throws.
     */
    public static DayEvent getVisibleItem(RecyclerView recyclerView, int index) {
        ItemBinding itemBinding;
        try {
            if (recyclerView != null) {
                int childCount = recyclerView.getChildCount();
                if (childCount > 0 && index >= 0 && index < childCount) {
                    View childAt = recyclerView.getChildAt(index);
                    if (childAt != null) {
                        TideViewHolder viewHolder = (TideViewHolder) recyclerView.getChildViewHolder(childAt);
                        if (viewHolder != null && (itemBinding = viewHolder.binding) != null) {
                            return (DayEvent) itemBinding.item;
                        }
                    }
                }
            }
            return null;
        } catch (Throwable th) {
            Logger4.logError("TideAdapter", "getLastVisibleItem", th);
            return null;
        }
    }

    public final boolean isVisible(TideDate tideDate, RecyclerView recyclerView) {
        DayEvent firstVisible;
        DayEvent lastVisible;
        try {
            // True only when the first visible item's time is not after tideDate and the last
            // one's is not before it. For example, rows spanning 06:00 to 18:00 make 12:00 visible
            // and 19:00 not.
            return (recyclerView == null || this.tideItems == null || (firstVisible = getVisibleItem(recyclerView, 0)) == null || firstVisible.time.isAfter(tideDate) || (lastVisible = getVisibleItem(recyclerView, recyclerView.getChildCount() - 1)) == null || lastVisible.time.isBefore(tideDate)) ? false : true;
        } catch (Throwable th) {
            Logger4.logError("TideAdapter", "isVisible", th);
            return false;
        }
    }

    public final void refresh(RecyclerView recyclerView) {
        long startMillis;
        int oldSize;
        DayEvent firstVisible;
        DayEvent oldFirst;
        DayEvent oldLast;
        Context context;
        int filterFlags;
        int lastOptionVersion;
        try {
            // Visible rows are restyled first, whether or not the item list changes afterwards.
            refreshChildItems(recyclerView);
            startMillis = System.currentTimeMillis();
            oldSize = this.tideItems.size();
            firstVisible = null;
            // The old first and last items are kept so that their positions in the rebuilt list
            // show how many items were added at each end.
            oldFirst = oldSize > 0 ? this.tideItems.get(0) : null;
            oldLast = oldSize > 0 ? this.tideItems.get(oldSize - 1) : null;
            this.tideItems.clear();
            context = recyclerView == null ? null : recyclerView.getContext();
            filterFlags = PreferencesStorage.getInstance(context).getFilterFlags(context, false);
            lastOptionVersion = this.optionVersion;
            // The first visible item is captured only when the filter flags changed, so that a
            // reset can scroll back to it.
            if (filterFlags != lastOptionVersion && recyclerView != null) {
                firstVisible = getVisibleItem(recyclerView, 0);
            }
        } catch (Throwable th) {
            // Any failure before the reload aborts the whole refresh after logging.
            Logger4.logError("TideAdapter", "refresh", th);
            return;
        }
        TideStation tideStation = this.tideData;
        try {
            if (tideStation != null) {
                ArrayList<DayEvent> items = this.tideItems;
                // A null list is replaced by a new one, which is then stored back into tideItems.
                if (items == null) {
                    items = new ArrayList<>();
                }
                items.clear();
                AbstractMap filteredItems = tideStation.getFilteredItems(context, false);
                if (filteredItems != null) {
                    items.addAll(filteredItems.values());
                }
                this.tideItems = items;
            }
            int newSize = this.tideItems.size();
            // positions of the previous first and last items in the new list
            int oldFirstIndex;
            int oldLastIndex;
            boolean dataSetChanged;
            // Nothing is notified when both the size and the flags are unchanged or when there is
            // no station, and both boundary indices stay -1.
            if ((oldSize == newSize && filterFlags == this.optionVersion) || tideStation == null) {
                dataSetChanged = false;
                oldFirstIndex = -1;
                oldLastIndex = -1;
            } else {
                oldFirstIndex = TideStation.getIndexOfItem(oldFirst, this.tideItems);
                oldLastIndex = TideStation.getIndexOfItem(oldLast, this.tideItems);
                // With the same flags and a non-empty old list, items are treated as added only at
                // the ends. For example, oldSize 10, newSize 15, the old last item at 11 and the
                // old first at 2 give 3 inserts at position 10 and 2 at position 0.
                if (oldSize > 0 && filterFlags == lastOptionVersion) {
                    if (oldLastIndex >= 0 && newSize - 1 - oldLastIndex > 0) {
                        notifyItemRangeInserted(oldSize, newSize - 1 - oldLastIndex);
                    }
                    if (oldFirstIndex > 0) {
                        notifyItemRangeInserted(0, oldFirstIndex);
                    }
                    dataSetChanged = false;
                } else {
                    // Otherwise the flags are stored, everything is reset, and the view centers on
                    // the previously first visible item, else the station's nowItem, else the
                    // current time.
                    this.optionVersion = filterFlags;
                    notifyDataSetChanged();
                    if (firstVisible == null) {
                        firstVisible = tideStation.nowItem;
                    }
                    TideDate tideDate;
                    if (firstVisible == null) {
                        tideDate = TideDate.now(TimeConstants.getDefault());
                    } else {
                        tideDate = firstVisible.time;
                    }
                    // Centers the item whose time is closest to the chosen date.
                    HostActivity.smoothScrollToCenter(IndexSearch.findClosestIndex(tideDate, this.tideItems), recyclerView, false, false);
                    dataSetChanged = true;
                }
            }
            int childCount;
            int refreshedCount;
            if (recyclerView != null) {
                childCount = recyclerView.getChildCount();
                refreshedCount = 0;
                // Each visible holder is updated without forcing, and those returning true are
                // counted for the log. A failing row is logged and does not stop the others.
                for (int i = 0; i < childCount; i++) {
                    try {
                        View childAt = recyclerView.getChildAt(i);
                        if (childAt != null) {
                            TideViewHolder viewHolder = (TideViewHolder) recyclerView.getChildViewHolder(childAt);
                            if (viewHolder != null && viewHolder.update(false)) {
                                refreshedCount++;
                            }
                        }
                    } catch (Throwable th) {
                        Logger4.logError("TideAdapter", "refresh ViewHolder columns=", th);
                    }
                }
            } else {
                refreshedCount = 0;
                childCount = 0;
            }
            long elapsed = System.currentTimeMillis() - startMillis;
            // Logs only after a full reset, or when an old boundary item lies past position 0 in
            // the new list.
            if (!dataSetChanged && oldLastIndex <= 0 && oldFirstIndex <= 0) {
                return;
            }
            Logger4.log("TideAdapter", "refresh time=" + elapsed + " recyclerView Count=" + childCount + " countRefreshed=" + refreshedCount + " oldSize=" + oldSize + " newSize=" + newSize + " insertedAtEnd=" + oldLastIndex + " insertedAtStart=" + oldFirstIndex + " notifyDataSetChanged=" + dataSetChanged + " scrolled=-1 lastTideOptionVersion=" + lastOptionVersion + " newTideOptionVersion=" + filterFlags);
        } catch (Throwable th2) {
            Logger4.logError("TideAdapter", "refresh", th2);
        }
    }

    /**
     * Rereads the three color preferences. When any of them changed, or setWidth is set, it walks
     * the visible rows: changed colors invalidate each view and force its holder to update, and
     * setWidth reapplies the width. Does nothing when recyclerView is null.
     */
    public final void refreshChildItems(RecyclerView recyclerView) {
        if (recyclerView != null) {
            Context context = recyclerView.getContext();
            PreferencesStorage preferencesStorage = PreferencesStorage.getInstance(context);
            boolean colorChanged = false;
            int color = preferencesStorage.getColor(3, context, 0);
            int color2 = PreferencesStorage.getInstance(context).getColor(1, context, 0);
            int color3 = PreferencesStorage.getInstance(context).getColor(62, context, 0);
            if (color != this.lastSetting3 || color2 != this.lastSetting1 || color3 != this.lastSetting62) {
                this.lastSetting3 = color;
                this.lastSetting1 = color2;
                this.lastSetting62 = color3;
                colorChanged = true;
            }
            boolean setWidth = this.setWidth;
            if (setWidth || colorChanged) {
                try {
                    float dimension = recyclerView.getResources().getDimension(R.dimen.tideDialogWidth);
                    DisplayMetrics displayMetrics = null;
                    if (setWidth) {
                        displayMetrics = recyclerView.getResources().getDisplayMetrics();
                    }
                    if (displayMetrics != null) {
                        float width = displayMetrics.widthPixels;
                        // Caps the width at the display width, so a dimension of 600 on a display
                        // 480 pixels wide gives maxWidth 480.
                        this.maxWidth = (int) (dimension > width ? width : dimension);
                    }
                    int childCount = recyclerView.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        try {
                            View childAt = recyclerView.getChildAt(i);
                            if (childAt != null) {
                                if (colorChanged) {
                                    childAt.invalidate();
                                }
                                TideViewHolder viewHolder = (TideViewHolder) recyclerView.getChildViewHolder(childAt);
                                if (viewHolder != null) {
                                    if (displayMetrics != null) {
                                        viewHolder.applyWidth();
                                    }
                                    if (colorChanged) {
                                        viewHolder.update(true);
                                    }
                                }
                            }
                        } catch (Throwable th) {
                            Logger4.logError("TideAdapter", "refreshChildItems ViewHolder columns=", th);
                        }
                    }
                    if (colorChanged) {
                        Logger4.log("TideAdapter", "refreshChildItems mSetWidth=" + setWidth + " isColorChanged=" + colorChanged + " count=" + childCount);
                    }
                } catch (Throwable th2) {
                    Logger4.logError("TideAdapter", "refreshChildItems", th2);
                }
            }
        }
    }

    /**
     * Scrolls to the row at index. When index is negative and tideDate is given, it uses the item
     * closest to tideDate instead. A position outside the list causes no scroll but is still
     * logged, and center is passed inverted to smoothScrollToCenter.
     */
    public final void setDate(TideDate tideDate, int index, RecyclerView recyclerView, boolean center) {
        int position;
        boolean scrolled;
        // Returns early, logging the reason, when there is no view or no items.
        if (recyclerView == null || this.tideItems == null) {
            Logger4.log("TideAdapter", "setDate mTideItems == null");
            return;
        }
        int size = this.tideItems.size();
        if (size <= 0) {
            Logger4.log("TideAdapter", "setDate mTideItems.size() <= 0");
            return;
        }
        try {
            long startMillis = System.currentTimeMillis();
            int childCount = recyclerView.getChildCount();
            if (index < 0 && tideDate != null) {
                position = IndexSearch.findClosestIndex(tideDate, this.tideItems);
            } else {
                position = index;
            }
            if (position < 0 || position >= this.tideItems.size()) {
                scrolled = false;
            } else {
                scrolled = true;
                HostActivity.smoothScrollToCenter(position, recyclerView, !center, true);
            }
            long elapsed = System.currentTimeMillis() - startMillis;
            Logger4.log("TideAdapter", "setDate time=" + elapsed + " Date=" + (tideDate == null ? "null" : DateFormatter.standard.format(tideDate)) + " indexOriginal=" + index + " count=" + childCount + " scrollToPosition=" + scrolled + " index=" + position + " size=" + size);
        } catch (Throwable th) {
            Logger4.logError("TideAdapter", "setDate", th);
        }
    }

    @Override
    public final int getItemCount() {
        return this.tideItems.size();
    }

    @Override
    public final long getItemId(int position) {
        ArrayList<DayEvent> list = this.tideItems;
        // Ids come from each item's key, matching stable-id mode, and out-of-range positions get
        // 0.
        if (list != null && position >= 0 && position < list.size()) {
            return this.tideItems.get(position).getKey();
        }
        return 0L;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TideViewHolder viewHolder = (TideViewHolder) holder;
        // Out-of-range positions and holders without a binding are left unbound. Otherwise the
        // binding points at the item and the holder redraws.
        DayEvent dayEvent = (position < 0 || position >= this.tideItems.size()) ? null : this.tideItems.get(position);
        if (dayEvent == null) {
            return;
        }
        ItemBinding itemBinding = viewHolder.binding;
        if (itemBinding == null) {
            return;
        }
        itemBinding.item = dayEvent;
        viewHolder.update(false);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Each row inflates tide_item without attaching it, so that RecyclerView adds it, and the
        // holder keeps a reference to this adapter.
        return new TideViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tide_item, viewGroup, false));
    }
}
