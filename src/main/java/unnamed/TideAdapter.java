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
    public final RecyclerView recyclerView;
    public final boolean setWidth;
    public final TideStation tideData;
    public AdapterListener tideOptions;
    public ArrayList<DayEvent> tideItems = new ArrayList<>();
    public int maxWidth = -1;
    public int optionVersion = 0;
    public int lastSetting3 = 0;
    public int lastSetting1 = 0;
    public int lastSetting62 = 0;

    public TideAdapter(TideStation tideStation, RecyclerView recyclerView, boolean z) {
        this.recyclerView = recyclerView;
        this.tideData = tideStation;
        this.setWidth = z;
        setHasStableIds(true);
        if (recyclerView != null) {
            recyclerView.setAdapter(this);
        }
        Logger4.log("TideAdapter", "TideAdapter()");
        refresh(recyclerView);
        if (recyclerView != null) {
            recyclerView.addOnScrollListener(new TideScrollListener(this, 1));
        }
    }

    public static DayEvent getLastVisibleItem(RecyclerView recyclerView, int i) {
        ItemBinding itemBinding;
        try {
            if (recyclerView != null) {
                int iChildCount = recyclerView.getChildCount();
                if (iChildCount > 0 && i >= 0 && i < iChildCount) {
                    View childAt = recyclerView.getChildAt(i);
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
        DayEvent lastVisibleItem;
        DayEvent lastVisibleItem2;
        try {
            return (recyclerView == null || this.tideItems == null || (lastVisibleItem = getLastVisibleItem(recyclerView, 0)) == null || lastVisibleItem.time.isAfter(tideDate) || (lastVisibleItem2 = getLastVisibleItem(recyclerView, recyclerView.getChildCount() - 1)) == null || lastVisibleItem2.time.isBefore(tideDate)) ? false : true;
        } catch (Throwable th) {
            Logger4.logError("TideAdapter", "isVisible", th);
            return false;
        }
    }

    public final void refresh(RecyclerView recyclerView) {
        long jCurrentTimeMillis;
        int size;
        DayEvent lastVisibleItem;
        DayEvent dayEvent;
        DayEvent dayEvent2;
        Context context;
        int iJ0;
        int i;
        try {
            refreshChildItems(recyclerView);
            jCurrentTimeMillis = System.currentTimeMillis();
            size = this.tideItems.size();
            lastVisibleItem = null;
            dayEvent = size > 0 ? this.tideItems.get(0) : null;
            dayEvent2 = size > 0 ? this.tideItems.get(size - 1) : null;
            this.tideItems.clear();
            context = recyclerView == null ? null : recyclerView.getContext();
            iJ0 = PreferencesStorage.getInstance(context).getFilterFlags(context, false);
            i = this.optionVersion;
            if (iJ0 != i && recyclerView != null) {
                lastVisibleItem = getLastVisibleItem(recyclerView, 0);
            }
        } catch (Throwable th) {
            Logger4.logError("TideAdapter", "refresh", th);
            return;
        }
        TideStation tideStation = this.tideData;
        try {
            if (tideStation != null) {
                ArrayList<DayEvent> listB = this.tideItems;
                if (listB == null) {
                    listB = new ArrayList<>();
                }
                listB.clear();
                AbstractMap filteredItems = tideStation.getFilteredItems(context, false);
                if (filteredItems != null) {
                    listB.addAll(filteredItems.values());
                }
                this.tideItems = listB;
            }
            int size2 = this.tideItems.size();
            // positions of the previous first and last items in the new list
            int iIndexOfItem2;
            int iIndexOfItem;
            boolean z2;
            if ((size == size2 && iJ0 == this.optionVersion) || tideStation == null) {
                z2 = false;
                iIndexOfItem2 = -1;
                iIndexOfItem = -1;
            } else {
                iIndexOfItem2 = TideStation.getIndexOfItem(dayEvent, this.tideItems);
                iIndexOfItem = TideStation.getIndexOfItem(dayEvent2, this.tideItems);
                if (size > 0 && iJ0 == i) {
                    if (iIndexOfItem >= 0 && size2 - 1 - iIndexOfItem > 0) {
                        notifyItemRangeInserted(size, size2 - 1 - iIndexOfItem);
                    }
                    if (iIndexOfItem2 > 0) {
                        notifyItemRangeInserted(0, iIndexOfItem2);
                    }
                    z2 = false;
                } else {
                    this.optionVersion = iJ0;
                    notifyDataSetChanged();
                    if (lastVisibleItem == null) {
                        lastVisibleItem = tideStation.nowItem;
                    }
                    TideDate tideDate;
                    if (lastVisibleItem == null) {
                        tideDate = TideDate.now(TimeConstants.getDefault());
                    } else {
                        tideDate = lastVisibleItem.time;
                    }
                    HostActivity.smoothScrollToCenter(IndexSearch.findClosestIndex(tideDate, this.tideItems), recyclerView, false, false);
                    z2 = true;
                }
            }
            int iChildCount;
            int i2;
            if (recyclerView != null) {
                iChildCount = recyclerView.getChildCount();
                i2 = 0;
                for (int i3 = 0; i3 < iChildCount; i3++) {
                    try {
                        View childAt = recyclerView.getChildAt(i3);
                        if (childAt != null) {
                            TideViewHolder viewHolder = (TideViewHolder) recyclerView.getChildViewHolder(childAt);
                            if (viewHolder != null && viewHolder.update(false)) {
                                i2++;
                            }
                        }
                    } catch (Throwable th) {
                        Logger4.logError("TideAdapter", "refresh ViewHolder columns=", th);
                    }
                }
            } else {
                i2 = 0;
                iChildCount = 0;
            }
            long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
            if (!z2 && iIndexOfItem <= 0 && iIndexOfItem2 <= 0) {
                return;
            }
            Logger4.log("TideAdapter", "refresh time=" + jCurrentTimeMillis2 + " recyclerView Count=" + iChildCount + " countRefreshed=" + i2 + " oldSize=" + size + " newSize=" + size2 + " insertedAtEnd=" + iIndexOfItem + " insertedAtStart=" + iIndexOfItem2 + " notifyDataSetChanged=" + z2 + " scrolled=-1 lastTideOptionVersion=" + i + " newTideOptionVersion=" + iJ0);
        } catch (Throwable th2) {
            Logger4.logError("TideAdapter", "refresh", th2);
        }
    }

    public final void refreshChildItems(RecyclerView recyclerView) {
        if (recyclerView != null) {
            Context context = recyclerView.getContext();
            PreferencesStorage preferencesStorage = PreferencesStorage.getInstance(context);
            boolean z = false;
            int color = preferencesStorage.getColor(3, context, 0);
            int color2 = PreferencesStorage.getInstance(context).getColor(1, context, 0);
            int color3 = PreferencesStorage.getInstance(context).getColor(62, context, 0);
            if (color != this.lastSetting3 || color2 != this.lastSetting1 || color3 != this.lastSetting62) {
                this.lastSetting3 = color;
                this.lastSetting1 = color2;
                this.lastSetting62 = color3;
                z = true;
            }
            boolean setWidth = this.setWidth;
            if (setWidth || z) {
                try {
                    float dimension = recyclerView.getResources().getDimension(R.dimen.tideDialogWidth);
                    DisplayMetrics displayMetrics = null;
                    if (setWidth) {
                        displayMetrics = recyclerView.getResources().getDisplayMetrics();
                    }
                    if (displayMetrics != null) {
                        float width = displayMetrics.widthPixels;
                        this.maxWidth = (int) (dimension > width ? width : dimension);
                    }
                    int childCount = recyclerView.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        try {
                            View childAt = recyclerView.getChildAt(i);
                            if (childAt != null) {
                                if (z) {
                                    childAt.invalidate();
                                }
                                TideViewHolder viewHolder = (TideViewHolder) recyclerView.getChildViewHolder(childAt);
                                if (viewHolder != null) {
                                    if (displayMetrics != null) {
                                        viewHolder.applyWidth();
                                    }
                                    if (z) {
                                        viewHolder.update(true);
                                    }
                                }
                            }
                        } catch (Throwable th) {
                            Logger4.logError("TideAdapter", "refreshChildItems ViewHolder columns=", th);
                        }
                    }
                    if (z) {
                        Logger4.log("TideAdapter", "refreshChildItems mSetWidth=" + setWidth + " isColorChanged=" + z + " count=" + childCount);
                    }
                } catch (Throwable th2) {
                    Logger4.logError("TideAdapter", "refreshChildItems", th2);
                }
            }
        }
    }

    public final void setDate(TideDate tideDate, int i, RecyclerView recyclerView, boolean z) {
        int iFindClosestIndex;
        boolean z2;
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
            long jCurrentTimeMillis = System.currentTimeMillis();
            int childCount = recyclerView.getChildCount();
            if (i < 0 && tideDate != null) {
                iFindClosestIndex = IndexSearch.findClosestIndex(tideDate, this.tideItems);
            } else {
                iFindClosestIndex = i;
            }
            if (iFindClosestIndex < 0 || iFindClosestIndex >= this.tideItems.size()) {
                z2 = false;
            } else {
                z2 = true;
                HostActivity.smoothScrollToCenter(iFindClosestIndex, recyclerView, !z, true);
            }
            long jCurrentTimeMillis2 = System.currentTimeMillis() - jCurrentTimeMillis;
            Logger4.log("TideAdapter", "setDate time=" + jCurrentTimeMillis2 + " Date=" + (tideDate == null ? "null" : DateFormatter.standard.format(tideDate)) + " indexOriginal=" + i + " count=" + childCount + " scrollToPosition=" + z2 + " index=" + iFindClosestIndex + " size=" + size);
        } catch (Throwable th) {
            Logger4.logError("TideAdapter", "setDate", th);
        }
    }

    @Override
    public final int getItemCount() {
        return this.tideItems.size();
    }

    @Override
    public final long getItemId(int i) {
        ArrayList<DayEvent> list = this.tideItems;
        if (list != null && i >= 0 && i < list.size()) {
            return this.tideItems.get(i).getKey();
        }
        return 0L;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        TideViewHolder viewHolder = (TideViewHolder) holder;
        DayEvent dayEvent = (i < 0 || i >= this.tideItems.size()) ? null : this.tideItems.get(i);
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
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new TideViewHolder(this, LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.tide_item, viewGroup, false));
    }
}
