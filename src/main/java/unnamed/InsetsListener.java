package unnamed;

import android.view.View;

// Receives a view's window insets.
public interface InsetsListener {
    InsetsResult onApplyWindowInsets(View v, InsetsResult insets);
}
