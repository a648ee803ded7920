/*
 * Accessibility delegate that reports a navigation menu item's position as item info. When node
 * info is built, it starts from the stored index and subtracts every earlier adapter item of view
 * type 2 or 3, then passes the result together with the stored flag and the view's selected state.
 */
package unnamed;

import android.view.View;

public final class GridAccessibilityDelegate
        extends AccessibilityDelegateBase {
    public final NavMenuItemState host;
    public final int headerCount;
    public final boolean selected;

    public GridAccessibilityDelegate(final NavMenuItemState host,
                              final int type,
                              final boolean hasInitializeNodeInfo) {
        super();

        this.host = host;

        this.headerCount = type;

        this.selected = hasInitializeNodeInfo;


    }

    @Override
    public final void onInitializeAccessibilityNodeInfo(View v, NodeInfo info) {
        super.onInitializeAccessibilityNodeInfo(v, info);
        final NavMenuPresenter presenter = this.host.presenter;
        int i = this.headerCount;
        // Example: with headerCount 4 and earlier item types 1, 2, 0, 3, two decrements leave i2
        // at 2.
        int i2 = i;
        // Items of view type 2 and 3 before this one do not count as rows
        for (int i3 = 0; i3 < i; i3++) {
            if (presenter.adapter.getItemViewType(i3) == 2 || presenter.adapter.getItemViewType(i3) == 3) {
                i2--;
            }
        }
        info.setItemInfo(ItemInfo.obtain(i2, 1, 1, 1, this.selected, v.isSelected()));
    }
}
