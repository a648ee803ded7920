/*
 * Holds one Handler bound to the main Looper, created when the class is first loaded and shared by
 * every user.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

public abstract class MainThreadHandler {
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
}
