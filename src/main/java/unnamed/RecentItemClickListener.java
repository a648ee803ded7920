/*
 * Forwards a tap on a recent-list row to the search dialog held by the adapter, either toggling
 * the pin at once or opening a menu of the row's actions.
 */
package unnamed;

import android.view.View;
import android.widget.PopupMenu;

import com.Galrarel.Map.R;

// A tap on a recent-list row's buttons: 0 and 1 the pin marks (toggle the pin), 2 the menu (move, delete, refresh).
public final class RecentItemClickListener implements View.OnClickListener {
    public final RecentListAdapter adapter;
    public final BsvViewHolder holder;
    public final int kind;

    public RecentItemClickListener(RecentListAdapter adapter, BsvViewHolder holder, int kind) {
        this.adapter = adapter;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        final BsvSearchDialog dialog = adapter.mSearchDialog;
        // Kinds 0 and 1 both toggle the pin; any value other than 2 lands here.
        if (kind != 2) {
            dialog.setPinnedAndRefresh(holder);
            return;
        }
        PopupMenu menu = new PopupMenu(view.getContext(), view);
        // An optional entry is offered only when the dialog method, called with its last argument
        // true, returns true; the same method with false later performs it, so the menu offers
        // only what can run.
        if (dialog.moveItemAndRefresh(holder, -1, true))
            menu.getMenu().add(0, 0, 0, R.string.bsvMoveUp);
        if (dialog.moveItemAndRefresh(holder, 1, true))
            menu.getMenu().add(0, 1, 1, R.string.bsvMoveDown);
        // Delete has no check and is always offered.
        menu.getMenu().add(0, 2, 2, R.string.bsvDelete);
        if (dialog.downloadAndRefresh(holder, false, true))
            menu.getMenu().add(0, 3, 3, R.string.bsvRefresh);
        // Item ids 0 to 3 follow the order added, and id 3 falls to default. The returned boolean
        // tells PopupMenu whether the click was handled.
        menu.setOnMenuItemClickListener(item -> {
            switch (item.getItemId()) {
                case 0:
                    return dialog.moveItemAndRefresh(holder, -1, false);
                case 1:
                    return dialog.moveItemAndRefresh(holder, 1, false);
                case 2:
                    dialog.deleteItemAndRefresh(holder);
                    return true;
                default:
                    return dialog.downloadAndRefresh(holder, false, false);
            }
        });
        menu.show();
    }
}
