/*
 * A search dialog over a geo-point source. When the filter box is empty and recent items exist, it
 * shows the recent list through a RecentListAdapter that reads rows from this dialog. Otherwise it
 * saves the typed text and sends a search request through the source's request sender. The static
 * currentDialog lets createAndShow dismiss an earlier dialog before showing a new one. The static
 * lastCreated lets the no-argument constructor copy state when the dialog is recreated. Each
 * IndexNavigation method turns an adapter position into a recent-list position, shifting by one
 * when lastSearch is non-empty because row 0 then shows that search; pin, move and delete actions
 * then notify the adapter.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.Galrarel.Map.R;
import com.galrarel.core.BsvRecyclerView;

/**
 * The dialog is itself the IndexNavigation list given to the recent adapter, so the recent list's
 * rows appear with an optional last-search row in front.
 */
public class BsvSearchDialog extends BaseDialog implements IndexNavigation {

    /**
     * The last effective filter applied by refreshFilter. It is null until the first refresh, so
     * that call always applies; later refreshes with the same filter rebuild nothing and send
     * nothing.
     */
    public String lastFilter;

    /**
     * While non-empty, this text occupies adapter row 0 ahead of the recent items, and every
     * position method shifts by one.
     */
    public String lastSearch;

    /**
     * Scopes the stored last search, read and written under userScopedKey("LastSearch", prefsKey).
     */
    public String prefsKey;

    /**
     * Used as the search filter when the box is empty, but only if the recent list is missing,
     * empty or the view is not ready.
     */
    public String defaultFilter = "A";

    /**
     * Builds the search URL and holds the in-flight request sender and the last URL sent, which
     * setSearchList compares against.
     */
    public PinnableGeoPointList source;

    public BsvOnClickListener clickListener;

    public RecentListAdapter adapter;

    public EditText editFilter;

    public BsvRecyclerView recyclerView;

    public BsvRecentList recentList;

    /**
     * Set by createAndShow after a successful show; the next createAndShow dismisses it if it is
     * not hidden.
     */
    public static BsvSearchDialog currentDialog;

    /**
     * Set only by the four-argument constructor and read by the no-argument one.
     */
    public static BsvSearchDialog lastCreated;

    // Used when the dialog is recreated: takes over the state of the last created dialog.
    public BsvSearchDialog() {
        // Reuses the last dialog's layoutId when there is one, otherwise the default search
        // layout.
        super(lastCreated == null ? R.layout.bsv_dialog_search : lastCreated.layoutId);

        BsvSearchDialog dlg = lastCreated;
        if (dlg != null) {
            source = dlg.source;
            clickListener = dlg.clickListener;
            prefsKey = dlg.prefsKey;
            recentList = dlg.recentList;
            // Copied from the last dialog rather than read again from preferences.
            lastSearch = dlg.lastSearch;
            defaultFilter = dlg.defaultFilter;
            // Uses the same -1 width and height as the four-argument constructor, so a recreated
            // dialog keeps that size setting.
            layoutWidth = -1;
            layoutHeight = -1;
        }
    }

    public BsvSearchDialog(String prefsKey, PinnableGeoPointList source, BsvOnClickListener clickListener, BsvRecentList recentList) {
        super(R.layout.bsv_dialog_search);
        this.source = source;
        this.clickListener = clickListener;
        this.prefsKey = prefsKey;
        this.recentList = recentList;
        // Null when nothing is stored, which means no last-search row is shown.
        lastSearch = PreferencesStorage.getInstance(getContext()).getString(PreferencesStorage.userScopedKey("LastSearch", prefsKey), null);
        layoutWidth = -1;
        layoutHeight = -1;

        // Registers this instance so that a later recreation through the no-argument constructor
        // copies its state.
        lastCreated = this;
    }

    public static BsvSearchDialog createAndShow(String prefsKey, String defaultFilter, PinnableGeoPointList source, PinnableGeoPointList recentList, BsvOnClickListener clickListener, HostActivity main) {

        // A null host only logs and returns null, and any existing dialog stays shown.
        if (main == null) {
            Logger4.log("BsvSearchDialog", "create wrong params");
            return null;
        }
        try {

            // Errors while closing the previous dialog are logged and creation continues.
            if (currentDialog != null) {
                try {
                    if (!currentDialog.dialogHidden)
                        currentDialog.dismiss();
                    currentDialog = null;
                } catch (Throwable er) {
                    Logger4.error("BsvSearchDialog", "closeLastSearchDialog", er);
                }
            }

            BsvSearchDialog dialog = new BsvSearchDialog(prefsKey, source, clickListener, recentList);
            // Set after construction, so it replaces the "A" default.
            dialog.defaultFilter = defaultFilter;

            dialog.show(main.getSupportFragmentManager(), "BsvSearchDialog");

            // Recorded only after show returns; if show throws, the error is reported and null is
            // returned.
            currentDialog = dialog;

            return dialog;
        } catch (Throwable er) {
            Logger4.reportError(main, "BsvSearchDialog", "create", er);
        }
        return null;
    }

    @Override
    public final String getLogTag() {
        return Logger4.tagOf(this, "BsvSearchDialog");
    }

    @Override
    public final void setupViews() {
        super.setupViews();
        requestFieldFocus(R.id.editFilter, true);
        recyclerView = (BsvRecyclerView) findView(R.id.bsvRecyclerView);
        editFilter = (EditText) findView(R.id.editFilter);
        // Logs -1 when there is no recent list, to tell it apart from an empty one.
        Logger4.log(getLogTag(), "onCreate RecentList.size=" + (recentList == null ? -1 : recentList.getSize()));
    }

    /**
     * Each call clears a stale highlight, refreshes visible holders and then runs refreshFilter,
     * so changes to the filter text are picked up here.
     */
    @Override
    public final void refreshBilling() {
        try {
            super.refreshBilling();

            Context context = getContext();

            final View v = BsvHighlight.highlightedView;
            if (v != null) {

                // Example: a view highlighted 1200 ms ago gets its tint reset and is cleared, so
                // this happens once; at 800 ms it is left alone until a later refresh.
                if ((System.currentTimeMillis() - BsvHighlight.highlightTime) > 1000) {
                    try {
                        ColorStateList cl = ColorUtils.colorStateList(
                                context == null ? 0 : ContextCompatHelper.getColor(context, R.color.coreBkItemNotFocused));

                        v.setBackgroundTintList(cl);
                        BsvHighlight.highlightedView = null;
                    } catch (Throwable er) {
                        Logger4.log("BsvAdapter", "ViewHolder.onTimer");
                    }
                }
            }

            if (recyclerView != null) {
                try {
                    int fItem = -1;
                    int lItem = -1;
                    LinearLayoutManager lManager = recyclerView.getLinearLayoutManager();
                    if (lManager != null) {
                        fItem = lManager.findFirstVisibleItemPosition();
                        lItem = lManager.findLastVisibleItemPosition();
                    }
                    // An empty list reports -1 for the first visible item; it is clamped to 0, and
                    // the check below then skips the loop because the last item is -1.
                    if (fItem < 0) fItem = 0;
                    if (fItem >= 0 && lItem >= 0 && lItem >= fItem) {
                        for (int i = fItem; i <= lItem; i++) {
                            RecyclerView.ViewHolder vh = recyclerView.findViewHolderForAdapterPosition(i);
                            // Only holders implementing BsvRefreshable are refreshed; other rows
                            // are left untouched.
                            if (vh != null && (vh instanceof BsvRefreshable)) {
                                ((BsvRefreshable) vh).refresh();
                            }
                        }
                    }
                } catch (Throwable erh) {
                    Logger4.error(recyclerView.getBsvTag(), "refreshVisibleItems", erh);
                }
            }
            refreshFilter();
        } catch (Throwable er) {
            Logger4.error(getLogTag(), "refresh", er);
        }
    }

    /**
     * The effective filter is the typed text, else defaultFilter, else "". Example: the box is
     * empty and defaultFilter is "A", so the filter is "A"; if lastFilter is already "A", nothing
     * happens.
     */
    public final void refreshFilter() {
        try {
            if (editFilter != null && source != null) {
                String textFilter = editFilter.getText().toString();
                String filter = textFilter;
                if (TextUtils.isEmpty(filter))
                    filter = defaultFilter;
                if (TextUtils.isEmpty(filter))
                    filter = "";
                if (lastFilter == null || lastFilter.compareTo(filter) != 0) {
                    lastFilter = filter;
                    setVisibilityById(R.id.error, View.GONE);
                    // Tests the raw typed text, not the effective filter, so the recent list takes
                    // priority over a search with defaultFilter.
                    if (TextUtils.isEmpty(textFilter) && recentList != null && recyclerView != null) {
                        int size = recentList.getSize();
                        if (size > 0) {
                            // empty filter: show the recent list
                            RecentListAdapter recentAdapter = new RecentListAdapter(this);
                            adapter = recentAdapter;
                            BsvItemCallback handler = new BsvItemCallback(this, 4);
                            // The adapter reads rows from this dialog, so the optional last-search
                            // row comes from getSize, getKey and getItem below.
                            recentAdapter.list = this;
                            recentAdapter.listener = handler;
                            recentAdapter.headerType = R.layout.bsv_row_item_two_lines;
                            recentAdapter.notifyDataSetChanged();
                            recyclerView.setBsvAdapterList(getContext(), adapter);
                            // Returning here skips saving lastSearch, so an empty box does not
                            // overwrite the stored search. lastFilter is already set, so the same
                            // empty text does not rebuild the adapter on the next refresh.
                            return;
                        }
                    }

                    // The raw typed text is stored, possibly empty; an empty value removes the
                    // last-search row from later recent lists.
                    lastSearch = textFilter;
                    PreferencesStorage.getInstance(getContext()).putString(PreferencesStorage.userScopedKey("LastSearch", prefsKey), textFilter);
                    setSearchList(filter);
                }
            }
        } catch (Throwable er) {
            Logger4.error(getLogTag(), "refreshFilter", er);
        }
    }

    /**
     * Starts a request only if the source yields a URL and it is not a repeat of the last URL
     * whose sender reports no refresh needed within 1000 ms. The progress bar is shown only when a
     * request actually starts.
     */
    public final void setSearchList(String filter) {

        Logger4.log(getLogTag(), "setSearchList. search=" + filter);
        boolean started = false;

        final Context context = getContext();
        final BsvSearchResultCallback callback = new BsvSearchResultCallback(16, this, filter, false);

        final PinnableGeoPointList src = source;
        String url = src.getSearchUrl(filter);
        if (!TextUtils.isEmpty(url)) {
            String previousUrl;
            // Same URL as last time and a sender that does not need refreshing, so nothing is
            // resent.
            if (src.callback != null && (previousUrl = src.lastUrl) != null && previousUrl.compareTo(url) == 0
                    && !src.callback.isRefreshNeeded(1000L)) {
                Logger4.log(src.getLogTag(), "searchFromInternet false: mBsvRequest.isReadyForNewRequest() waitDelay=");
            } else {
                // The URL is recorded before sending, so the next call compares against it even if
                // this send fails.
                src.lastUrl = url;
                BsvRequestSender previous = src.callback;
                if (previous != null) {
                    // cancel the request that is still running
                    try {
                        // Marks the previous sender cancelled, cancels its request if one is in
                        // flight, and sets its state to 4 before it is replaced.
                        previous.cancelled = true;
                        VolleyStringRequest call = previous.currentRequest;
                        if (call != null) {
                            call.cancel();
                        }
                        previous.requestState = 4;
                    } catch (Throwable er) {
                        Logger4.error("BsvRequest", "cancel", er);
                    }
                }
                // The new sender is stored on the source before sending, so it becomes the one the
                // next call checks or cancels.
                started = (src.callback = new BsvRequestSender()).sendRequest(src, context, url, new BsvRequestListener(3, src, callback), 0);
            }
        } else {
            Logger4.log(src.getLogTag(), "searchFromInternet newURL is null ");
        }

        if (started) {
            Logger4.log(getLogTag(), "refreshFilter search start " + filter);
            setVisibilityById(R.id.progressBar, View.VISIBLE);
        } else {
            Logger4.log(getLogTag(), "setSearchList search not start " + filter);
        }
    }

    /**
     * A click listener that returns false keeps the dialog open. With no listener, or a true
     * result, the dialog is dismissed and true is returned.
     */
    public final boolean processOnClick(int pos, String key, String name, Object obj) {
        Logger4.log(getLogTag(), "processOnClick pos=" + pos +
                "key=" + (key == null ? "null" : key) +
                "name=" + (name == null ? "null" : name) +
                "object=" + (obj == null ? "null" : obj.toString()));

        BsvOnClickListener l = clickListener;
        if (l != null && !l.onItemClick(pos, key, name, obj))
            return false;

        dismiss();
        return true;
    }

    @Override
    public final int getSize() {
        int res = recentList == null ? 0 : recentList.getSize();
        if (res >= 0 && !TextUtils.isEmpty(lastSearch))
            res++;
        return res;
    }

    @Override
    public final String getKey(int position) {
        // Row 0 is the last-search row, which has no key; later rows are shifted down by one into
        // the recent list.
        if (!TextUtils.isEmpty(lastSearch)) {
            if (position == 0)
                return null;
            position--;
        }
        if (recentList == null)
            return null;
        return recentList.getKey(position);
    }

    @Override
    public final Object getItem(int position) {
        if (!TextUtils.isEmpty(lastSearch)) {
            if (position == 0)
                return null;
            position--;
        }
        if (recentList == null)
            return null;
        return recentList.getItem(position);
    }

    @Override
    public final String getSubtitle(Context context, int position, int shortLongText, String def) {
        if (!TextUtils.isEmpty(lastSearch)) {
            if (position == 0) {
                if (shortLongText == 0)
                    return lastSearch;
                if (shortLongText == 1 && context != null)
                    return context.getString(R.string.lastSearch);

                return def;
            }
            position--;
        }
        if (recentList == null)
            return null;
        return recentList.getSubtitle(context, position, shortLongText, def);
    }

    @Override
    public final boolean isLastIndex(int position) {
        return false;
    }

    // The first row shows the last search when there is one.
    public final int getPositionForRecentList(int position) {
        if (recentList != null && position >= 0) {
            if (TextUtils.isEmpty(lastSearch))
                return position;
            else
                return position - 1;
        } else
            return -1;
    }

    @Override
    public final int getFirstIndex(int position, boolean isPinned) {
        // Asks the recent list where the row lands for the given pin state and maps the answer
        // back to an adapter position by adding one when the search row exists. A negative answer
        // is passed through unchanged.
        int pos = -1;
        if (recentList != null && position >= 0 && recentList instanceof IndexNavigation) {
            int rlpos = getPositionForRecentList(position);
            int newPos = ((IndexNavigation) recentList).getFirstIndex(rlpos, isPinned);
            if (newPos < 0)
                return newPos;
            if (recentList != null && newPos >= 0)
                pos = TextUtils.isEmpty(lastSearch) ? newPos : newPos + 1;
            Logger4.log(getLogTag(), "pinnedNo newPosition=" + pos + " oldPosition=" + rlpos);
        }
        return pos;
    }

    @Override
    public final int indexOfUid(Object obj) {
        // Looks the object up in the recent list and shifts a found index by one for the search
        // row; a missing object or list gives -1.
        int res = -1;
        if (obj != null && recentList != null && recentList instanceof IndexNavigation) {
            res = ((IndexNavigation) recentList).indexOfUid(obj);
            if (res >= 0) {
                if (recentList == null || res < 0)
                    res = -1;
                else if (!TextUtils.isEmpty(lastSearch))
                    res = res + 1;
            } else {
                res = -1;
            }
        }
        return res;
    }

    @Override
    public final boolean isFirstIndex(int position) {
        // Returns false for the search row, for negative positions and for recent lists that are
        // not IndexNavigation.
        if (recentList == null || position < 0)
            return false;

        if (recentList instanceof IndexNavigation) {
            int rlpos = getPositionForRecentList(position);
            if (rlpos < 0)
                return false;
            return ((IndexNavigation) recentList).isFirstIndex(rlpos);
        }
        return false;
    }

    @Override
    public final int getNextIndex(int from, int to, boolean testOnly) {
        return 0;
    }

    @Override
    public final int getPreviousIndex(int pos, boolean all, boolean checkOnly) {
        return 0;
    }

    /**
     * With checkOnly it only asks the recent list, using position 0, whether getPreviousIndex is
     * positive; no holder is needed. Otherwise it checks that the dialog is shown, the holder
     * exists and both positions are valid before calling the list.
     */
    public final boolean downloadAndRefresh(BsvViewHolder vh, boolean all, boolean checkOnly) {
        try {

            if (recentList != null && recentList instanceof IndexNavigation) {
                if (checkOnly) {
                    return ((IndexNavigation) recentList).getPreviousIndex(0, false, checkOnly) > 0;
                } else {
                    if (dialogHidden)
                        return false;
                    if (vh == null) {
                        Logger4.error(getLogTag(), "downloadFromInternetAndRefreshAdapter viewHolder == null", null);
                        return false;
                    }
                    if (!(recentList instanceof IndexNavigation)) {
                        Logger4.error(getLogTag(), "downloadFromInternetAndRefreshAdapter !IBsvRecentListPinned", null);
                        return false;
                    }
                    // With all set, the holder's position is ignored and the recent list is called
                    // from position 0.
                    int position = all ? 0 : vh.getItemPosition();
                    if (position < 0) {
                        Logger4.error(getLogTag(), "downloadFromInternetAndRefreshAdapter Position == -1", null);
                        return false;
                    }
                    int rlpos = all ? 0 : getPositionForRecentList(position);
                    if (rlpos < 0) {
                        Logger4.error(getLogTag(), "downloadFromInternetAndRefreshAdapter getPositionForRecentList == -1", null);
                        return false;
                    }

                    final IndexNavigation pinned = (IndexNavigation) recentList;

                    int iRet = pinned.getPreviousIndex(rlpos, all, checkOnly);
                    Logger4.log(getLogTag(), "downloadFromInternetAndRefreshAdapter Position=" + position + " isAll=" + all + " iRet=" + iRet);
                    // Returns true once the list has been called; iRet is only logged.
                    return true;
                }
            }
        } catch (Throwable er) {
            Logger4.error(getLogTag(), "downloadFromInternetAndRefreshAdapter ", er);
        }
        return false;
    }

    /**
     * Flips the row's pin state: the new state is the inverse of isFirstIndex for the row.
     * getFirstIndex receives that state and gives the row's new adapter position, then the
     * pinnedYes and pinnedNo views are swapped.
     */
    public final void setPinnedAndRefresh(BsvViewHolder vh) {
        try {
            if (dialogHidden)
                return;
            if (vh == null) {
                Logger4.error(getLogTag(), "setPinnedAndRefreshAdapter viewHolder == null", null);
                return;
            }
            if (!(recentList instanceof IndexNavigation)) {
                Logger4.error(getLogTag(), "setPinnedAndRefreshAdapter !IBsvRecentListPinned", null);
                return;
            }
            int position = vh.getItemPosition();
            if (position < 0) {
                Logger4.error(getLogTag(), "setPinnedAndRefreshAdapter position3 == -1", null);
                return;
            }

            boolean isPinned = !isFirstIndex(position);

            int newPosition = getFirstIndex(position, isPinned);

            int vis1 = isPinned ? View.VISIBLE : View.GONE;
            View v = vh.getChildView(R.id.pinnedYes);
            if (v != null) {
                v.setVisibility(vis1);
            }

            vis1 = !isPinned ? View.VISIBLE : View.GONE;
            v = vh.getChildView(R.id.pinnedNo);
            if (v != null) {
                v.setVisibility(vis1);
            }

            // A move is announced only for a valid new position that differs from the current one.
            if (newPosition >= 0 && position >= 0 && position != newPosition && adapter != null) {
                adapter.notifyItemMoved(position, newPosition);
            }

            Logger4.log(getLogTag(), "setPinnedAndRefreshAdapter isPinned=" + isPinned + " newPosition=" + newPosition + " oldPosition=" + position);
        } catch (Throwable er) {
            Logger4.error(getLogTag(), "setPinnedAndRefreshAdapter ", er);
        }
    }

    /**
     * With testOnly it still answers while the dialog is hidden and never notifies the adapter.
     * Example: with lastSearch set and the holder at adapter row 3, rlpos is 2; if the list
     * returns 1, the target is 2, so notifyItemMoved(3, 2) is called.
     */
    public final boolean moveItemAndRefresh(BsvViewHolder vh, int direction, boolean testOnly) {
        try {
            if (!testOnly && dialogHidden)
                return false;
            if (vh == null) {
                Logger4.error(getLogTag(), "moveAndRefreshAdapter viewHolder == null testOnly=" + testOnly, null);
                return false;
            }
            if (!(recentList instanceof IndexNavigation)) {
                Logger4.error(getLogTag(), "moveAndRefreshAdapter !IBsvRecentListPinned testOnly=" + testOnly, null);
                return false;
            }
            int position = vh.getItemPosition();
            if (position < 0) {
                Logger4.error(getLogTag(), "moveAndRefreshAdapter Position == -1", null);
                return false;
            }
            int rlpos = getPositionForRecentList(position);
            if (rlpos < 0) {
                Logger4.error(getLogTag(), "moveAndRefreshAdapter getPositionForRecentList == -1", null);
                return false;
            }

            final IndexNavigation pinned = (IndexNavigation) recentList;

            int newPosition = pinned.getNextIndex(rlpos, direction, testOnly);
            if (newPosition < 0) {
                // The last argument is true only for a real move, not for a test.
                Logger4.warning(getLogTag(), "moveAndRefreshAdapter !move Position=" + rlpos, !testOnly);
                return false;
            }

            newPosition = TextUtils.isEmpty(lastSearch) ? newPosition : newPosition + 1;

            if (adapter != null && newPosition >= 0 && newPosition != position && !testOnly) {
                adapter.notifyItemMoved(position, newPosition);
            }
            Logger4.log(getLogTag(), "moveAndRefreshAdapter from=" + position + " to=" + newPosition + " testOnly=" + testOnly);
            return true;
        } catch (Throwable er) {
            Logger4.error(getLogTag(), "moveAndRefreshAdapter ", er);
        }
        return false;
    }

    public final void deleteItemAndRefresh(BsvViewHolder vh) {
        try {
            // A local copy, used for the type check and the cast below.
            BsvRecentList list = recentList;
            if (dialogHidden)
                return;
            if (vh == null) {
                Logger4.error(getLogTag(), "deleteAndRefreshAdapter viewHolder == null", null);
                return;
            }
            if (!(list instanceof IndexNavigation)) {
                Logger4.error(getLogTag(), "deleteAndRefreshAdapter !IBsvRecentListPinned", null);
                return;
            }
            int position = vh.getItemPosition();
            if (position < 0) {
                Logger4.error(getLogTag(), "deleteAndRefreshAdapter Position == -1", null);
                return;
            }

            int rlpos = getPositionForRecentList(position);
            if (rlpos < 0) {
                Logger4.error(getLogTag(), "deleteAndRefreshAdapter getPositionForRecentList == -1", null);
                return;
            }

            final IndexNavigation pinned = (IndexNavigation) list;

            // The adapter is told the row at this adapter position was removed only when the
            // recent list's isLastIndex returns true for it; otherwise an error is logged.
            if (pinned.isLastIndex(rlpos)) {
                if (adapter != null)
                    adapter.notifyItemRemoved(position);

                int size = getSize();
                Logger4.log(getLogTag(), "deleteAndRefreshAdapter Position=" + position + " size=" + size);
                return;
            }
            Logger4.error(getLogTag(), "deleteAndRefreshAdapter !test delete Position=" + rlpos, null);
        } catch (Throwable er) {
            Logger4.error(getLogTag(), "deleteAndRefreshAdapter ", er);
        }
    }

}
