/*
 * Binds rows of the search dialog's recent list. The dialog maps the row's position first, and the
 * item's pin state then decides whether the pinned or the unpinned marker shows, along with the
 * menu button. Taps on these three views go to RecentItemClickListener with the codes 0, 1 and 2.
 */
package unnamed;

import android.view.View;

import com.Galrarel.Map.R;

public final class RecentListAdapter extends BsvItemHolder {
    public final BsvSearchDialog mSearchDialog;

    public RecentListAdapter(BsvSearchDialog bsvSearchDialog) {
        this.mSearchDialog = bsvSearchDialog;
    }

    @Override // unnamed.BsvItemHolder
    public final void bindItem(BsvViewHolder holder, int i) {
        int position;
        BsvSearchDialog bsvSearchDialog = this.mSearchDialog;
        BsvRecentList bsvRecentList = bsvSearchDialog.recentList;
        super.bindItem(holder, i);
        if (holder != null) {
            try {
                // Without a recent list that supports IndexNavigation, -1 is handed to the
                // dialog's position mapping instead of the row position.
                if (bsvRecentList == null || !(bsvRecentList instanceof IndexNavigation)) {
                    position = -1;
                } else {
                    position = holder.getItemPosition();
                }
                position = bsvSearchDialog.getPositionForRecentList(position);

                boolean pinned = false;
                if (position >= 0) {
                    pinned = ((IndexNavigation) bsvRecentList).isFirstIndex(position);
                }
                // 8 is View.GONE. A negative position hides all three views. Otherwise exactly one
                // of pinnedYes and pinnedNo is shown.
                int pinnedYesVisibility = (!pinned || position < 0) ? 8 : View.VISIBLE;
                View view = holder.getChildView(R.id.pinnedYes);
                if (view != null) {
                    view.setVisibility(pinnedYesVisibility);
                }
                int pinnedNoVisibility = (pinned || position < 0) ? 8 : View.VISIBLE;
                View view2 = holder.getChildView(R.id.pinnedNo);
                if (view2 != null) {
                    view2.setVisibility(pinnedNoVisibility);
                }
                int menuVisibility = position < 0 ? 8 : View.VISIBLE;
                View view3 = holder.getChildView(R.id.menu);
                if (view3 != null) {
                    view3.setVisibility(menuVisibility);
                }

                // Unlike the visibility code, these lines assume all three child views exist. A
                // missing view throws, and the catch below logs it. Listeners are attached even to
                // hidden views.
                View pinnedYesImage = holder.getChildView(R.id.pinnedYes);
                pinnedYesImage.setOnClickListener(new RecentItemClickListener(this, holder, 0));

                View pinnedNoImage = holder.getChildView(R.id.pinnedNo);
                pinnedNoImage.setOnClickListener(new RecentItemClickListener(this, holder, 1));

                View menu = holder.getChildView(R.id.menu);
                menu.setOnClickListener(new RecentItemClickListener(this, holder, 2));
            } catch (Throwable th) {
                Logger4.error(Logger4.tagOf(bsvSearchDialog, "BsvSearchDialog"), "setRecentList onBindViewHolder", th);
            }
        }
    }

    @Override
    public final void onBindViewHolder(BsvViewHolder p, int i) {
        // Casts and forwards to bindItem, which runs the superclass binding first.
        bindItem((BsvViewHolder) p, i);
    }
}
