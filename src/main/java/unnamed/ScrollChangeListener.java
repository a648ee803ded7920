/*
 * View-tree scroll listener that, on every scroll change, calls D on the AndroidComposeView it was
 * built with.
 */
package unnamed;

import android.view.ViewTreeObserver;

import androidx.compose.ui.platform.AndroidComposeView;

public final class ScrollChangeListener implements ViewTreeObserver.OnScrollChangedListener {

    public final AndroidComposeView composeView;

    public ScrollChangeListener(AndroidComposeView composeView) {
        this.composeView = composeView;
    }

    public final void onScrollChanged() {
        Class composeViewClass = AndroidComposeView.L0;
        this.composeView.D();
    }
}
