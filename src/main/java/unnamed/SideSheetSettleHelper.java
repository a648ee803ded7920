/*
 * Posts a settle runnable for a SideSheetBehavior's view on the next animation frame and keeps the
 * last requested state for it.
 */
package unnamed;

import android.view.View;

import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;

public final class SideSheetSettleHelper {
    public final SideSheetBehavior behavior;
    public final RetryRunnable settleRunnable;
    public boolean settlePosted;
    public int targetState;

    public SideSheetSettleHelper(SideSheetBehavior sideSheetBehavior) {
        this.behavior = sideSheetBehavior;
        this.settleRunnable = new RetryRunnable(this, 1);
    }

    public final void postSettle(int state) {
        SideSheetBehavior sideSheetBehavior = this.behavior;
        Reference reference = sideSheetBehavior.q;
        // Without a live view reference, the request is dropped and targetState is left unchanged.
        if (reference == null || reference.get() == null) {
            return;
        }
        this.targetState = state;
        // While a post is pending, later calls only overwrite targetState; no second post happens
        // until settlePosted is cleared.
        if (this.settlePosted) {
            return;
        }
        ((View) sideSheetBehavior.q.get()).postOnAnimation(this.settleRunnable);
        this.settlePosted = true;
    }
}
