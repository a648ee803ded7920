/*
 * Shows an OK and Cancel alert whose buttons call resetColors on the listener: true for OK, false
 * for Cancel. Dismissing it any other way calls neither.
 */
package unnamed;

import android.app.Activity;
import android.app.AlertDialog;

// Message and confirmation dialogs.
public final class DialogUtils {
    private DialogUtils() {
    }

    public static void show(Activity activity, String message, MarkerSelectListener listener) {
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (d, w) -> listener.resetColors(true))
                .setNegativeButton(android.R.string.cancel, (d, w) -> listener.resetColors(false))
                .show();
    }
}
