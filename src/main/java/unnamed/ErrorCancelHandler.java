/*
 * Calls removeDialog(26) on the activity, so the next showDialog for that id builds a new dialog
 * instead of reusing the old one.
 */
package unnamed;

import android.content.DialogInterface;

// Cancelling the "error and exit" message (dialog 26) removes it.
public final class ErrorCancelHandler implements DialogInterface.OnCancelListener {
    public final GalrarelActivity activity;
    public final int kind;

    public ErrorCancelHandler(GalrarelActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCancel(DialogInterface dialog) {
        activity.removeDialog(26);
    }
}
