package unnamed;

import androidx.recyclerview.widget.RecyclerView;

import com.galrarel.tide.TideActivityTable;

// When the tide table stops scrolling the table screen refreshes (the "now" button shows whether now is in view)
public final class TideScrollListener extends RecyclerView.OnScrollListener {
    public final TideAdapter adapter;
    public final int type;

    public TideScrollListener(TideAdapter adapter, int type) {
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && TideActivityTable.instance != null) TideActivityTable.instance.refresh();
    }
}
