/*
 * Forwards focus changes to a purchase dialog, mapping the listener's id to a tab: id 0 selects
 * tab 1, id 1 selects tab 2, and any other id selects tab 0. The focus flag is passed along
 * unchanged.
 */
package unnamed;

import android.view.View;

public final class FocusChangeListener implements View.OnFocusChangeListener {
    public final int id;
    public final PurchaseDialog lock;

    public FocusChangeListener(PurchaseDialog purchaseDialog, int i) {
        this.id = i;
        lock = purchaseDialog;
    }

    @Override
    public final void onFocusChange(View view, boolean z) {
        switch (id) {
            case 0:
                PurchaseDialog purchaseDialog = PurchaseDialog.instance;
                this.lock.selectTabIfAvailable(1, z);
                return;
            case 1:
                PurchaseDialog instance = PurchaseDialog.instance;
                this.lock.selectTabIfAvailable(2, z);
                return;
            default:
                PurchaseDialog instance2 = PurchaseDialog.instance;
                // Any id other than 0 or 1, for example 2 or -1, maps to tab 0.
                this.lock.selectTabIfAvailable(0, z);
                return;
        }
    }
}
