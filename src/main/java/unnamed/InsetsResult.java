/*
 * Pairs a platform WindowInsets with an InsetsSource built over the same object, so an
 * InsetsListener can read the raw insets or per-type insets from one value.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

// Window insets handed to an InsetsListener; CONSUMED stops them going further.
public final class InsetsResult {
    public static final InsetsResult CONSUMED = new InsetsResult(WindowInsets.CONSUMED);

    public final WindowInsets platform;
    public final InsetsSource source;

    public InsetsResult(WindowInsets platform) {
        this.platform = platform;
        // The source wraps the same instance, so both fields always describe identical insets.
        this.source = new InsetsSource(platform);
    }

    public static InsetsResult fromPlatform(View view, WindowInsets insets) {
        return new InsetsResult(insets);
    }
}
