/*
 * Routes a view's window insets through InsetsResult to an InsetsListener and passes back the
 * platform insets the listener returns.
 */
package unnamed;

import android.view.View;

// Routes a view's window insets to an InsetsListener.
public final class ViewInsetsHelper {
    private ViewInsetsHelper() {
    }

    public static void install(View view, InsetsListener listener) {
        view.setOnApplyWindowInsetsListener((v, insets) ->
                listener.onApplyWindowInsets(v, InsetsResult.fromPlatform(v, insets)).platform);
        // Requests a new insets pass so the listener also runs for the insets already in effect.
        view.requestApplyInsets();
    }
}
