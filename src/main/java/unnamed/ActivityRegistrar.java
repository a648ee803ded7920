package unnamed;

import android.graphics.Insets;

// Platform calls of newer API levels.
public final class ActivityRegistrar {
    private ActivityRegistrar() {
    }

    public static Insets createInsets(int left, int top, int right, int bottom) {
        return Insets.of(left, top, right, bottom);
    }
}
