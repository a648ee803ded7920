/*
 * Handles long clicks for several targets, chosen by switching_field. Cases 0 and 2 and the
 * default share one step: they flip the stored "isPurchasesFiltered" flag in the target dialog's
 * context. Case 1 passes the target function and the view to DivActionBinder.d and returns its
 * result.
 */
package unnamed;

import android.view.View;

public final class LongClickListener implements View.OnLongClickListener {

    public final Object target;

    public final int switching_field;

    public LongClickListener(Object object, int switching_field) {
        this.switching_field = switching_field;
        this.target = object;
    }

    @Override
    public final boolean onLongClick(View view) {
        // The three dialog branches differ only in the type the target is cast to; each returns
        // true, which marks the long click as handled.
        switch (switching_field) {
            case 0: {
                BillingDialog in = (BillingDialog) this.target;
                BillingDialog current = BillingDialog.currentInstance;
                // Reads the flag with a default of true and stores the opposite. On storage where
                // the flag was never set, the first long press writes false and the next writes
                // true.
                PreferencesStorage.getInstance(in.getContext()).putBoolean("isPurchasesFiltered", !PreferencesStorage.getInstance(in.getContext()).getBoolean("isPurchasesFiltered", true));
                return true;
            }
            case 2: {
                PurchaseDialog in = (PurchaseDialog) this.target;
                PurchaseDialog current = PurchaseDialog.instance;
                PreferencesStorage.getInstance(in.getContext()).putBoolean("isPurchasesFiltered", !PreferencesStorage.getInstance(in.getContext()).getBoolean("isPurchasesFiltered", true));
                return true;
            }
            default: {
                RuStorePayBillingDialog in = (RuStorePayBillingDialog) this.target;
                RuStorePayBillingDialog current = RuStorePayBillingDialog.instance;
                PreferencesStorage.getInstance(in.getContext()).putBoolean("isPurchasesFiltered", !PreferencesStorage.getInstance(in.getContext()).getBoolean("isPurchasesFiltered", true));
                return true;
            }
        }
    }
}
