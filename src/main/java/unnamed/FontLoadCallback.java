/*
 * Receives the outcome of a typeface request, stores the styled result in the shared holder and
 * forwards success or failure to the observer.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontLoadCallback extends ThrowableUtil {
    public final FontHolder fontHolder;
    public final ObserverHolder view;

    @Override
    public final void onTypefaceRequestFailed(int reason) {
        // dirty is set on failure too, while typeface is left as it was.
        this.fontHolder.dirty = true;
        this.view.onFailed(reason);
    }

    @Override
    public final void onTypefaceRetrieved(Typeface typeface) {
        Typeface resolved = Typeface.create(typeface, this.fontHolder.style);
        this.fontHolder.typeface = resolved;
        this.fontHolder.dirty = true;
        this.view.onRetrieved(resolved, false);
    }

    public FontLoadCallback(FontHolder fontHolder, ObserverHolder view) {
        this.fontHolder = fontHolder;
        this.view = view;
    }
}
