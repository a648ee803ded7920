/*
 * Dialog dismiss listener that forwards the dialog to one of two handlers by kind: 0 goes to
 * DismissHandler, any other value to DismissObserver.
 */
package unnamed;

import android.content.DialogInterface;

public final class DismissDispatcher implements DialogInterface.OnDismissListener {
     public final int kind;

    public DismissDispatcher(int x) {
        super();
        this.kind = x;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        switch (kind) {
            case 0:
                yads.DismissHandler.onDialogDismissed(dialog);
                break;
            default:
                yads.DismissObserver.onDialogDismissed(dialog);
        }
    }
}
