/*
 * Adds spacing around list items. Every item gets the full spacer below and half of it on one
 * side, chosen by the item's position from its view holder.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.Galrarel.Map.R;

public final class SpacingItemDecoration extends ListDecoration {
    public final int spacing;

    public SpacingItemDecoration(Context context) {
        this.spacing = context.getResources().getDimensionPixelOffset(R.dimen.sdk_pay_spacer_xs);
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerState recyclerState) {
        rect.getClass();
        recyclerState.getClass();
        int i = 0;
        RecyclerLayoutParams recyclerLayoutParams = view.getLayoutParams() instanceof RecyclerLayoutParams ? (RecyclerLayoutParams) view.getLayoutParams() : null;
        if (recyclerLayoutParams != null) {
            androidx.recyclerview.widget.q holder = recyclerLayoutParams.viewHolder;
            // With no view holder the value is -1. Without RecyclerLayoutParams it stays 0, so
            // such a view is treated like the first item and gets the right-side offset.
            i = holder == null ? -1 : holder.e;
        }
        int i2 = this.spacing;
        rect.bottom = i2;
        // Items in the first column get half the spacing on the right, the others on the left.
        if (i == 0) {
            // Example: a spacing of 9 gives a bottom of 9 and a side offset of 4, since integer
            // division drops the remainder.
            rect.right = i2 / 2;
        } else {
            rect.left = i2 / 2;
        }
    }
}
