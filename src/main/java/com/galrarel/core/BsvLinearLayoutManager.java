/*
 * Applies a scroll position stored in pendingPosition and pendingOffset at the next layout pass,
 * after the adapter has items. A value of -1 means nothing is pending, and a saved state restored
 * by the system discards any pending request.
 */
package com.galrarel.core;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import unnamed.Logger4;

public class BsvLinearLayoutManager extends LinearLayoutManager {

    public BsvLinearLayoutManager(Context context, AttributeSet attrs,
                                  int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Example: pendingPosition 5 and offset 20 set while the list is empty stay stored until a
        // layout sees at least one item, then apply once and reset to -1.
        if ((pendingPosition >= 0) && (state.getItemCount() > 0)) {
            Logger4.debug(Logger4.tag(this,"BsvLinearLayoutManager"),"scrollToPositionWithOffset Pos=" + pendingPosition + " Offset=" + pendingOffset);
            scrollToPositionWithOffset(pendingPosition, pendingOffset);
            pendingPosition = -1;
            pendingOffset = -1;
        }
        super.onLayoutChildren(recycler, state);
    }

    public int pendingPosition = -1;
    public int pendingOffset = -1;

    @Override
    public final void onRestoreInstanceState(Parcelable state) {
        // Clearing first lets the restored scroll state win over a request made before
        // restoration.
        pendingPosition = -1;
        pendingOffset = -1;
        super.onRestoreInstanceState(state);
    }
}
