package unnamed;

import android.view.WindowInsets;

// Reads the insets of the given WindowInsets.Type mask.
public final class InsetsSource {
    public final WindowInsets insets;

    public InsetsSource(WindowInsets insets) {
        this.insets = insets;
    }

    public Insets2 getInsets(int typeMask) {
        return (insets == null) ? Insets2.EMPTY : Insets2.fromPlatform(insets.getInsets(typeMask));
    }
}
