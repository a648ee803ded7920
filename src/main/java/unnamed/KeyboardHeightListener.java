/*
 * On every layout pass, this listener resizes the auth web view around the soft keyboard. It
 * measures the gap between the root view's height and the bottom of the visible window frame. When
 * that gap is over 100 pixels, it uses the visible frame height. Otherwise it uses authState's
 * pending height, or -1 if there is none.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

public final class KeyboardHeightListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final AuthState authState;
    public final HeightHolder heightState;
    public final View view;

    public KeyboardHeightListener(View view, AuthState authState, HeightHolder heightState) {
        this.view = view;
        this.authState = authState;
        this.heightState = heightState;
    }

    @Override
    public final void onGlobalLayout() {
        Rect rect = new Rect();
        this.view.getRootView().getWindowVisibleDisplayFrame(rect);
        int keyboardHeight = this.view.getRootView().getHeight() - rect.bottom;
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, used when no pending height is set and the
        // keyboard gap is small.
        int code = -1;
        Integer height = this.authState.pendingHeight;
        if (height != null) {
            code = height;
        }
        // A large gap under the visible frame means the soft keyboard is shown
        if (keyboardHeight > 100) {
            code = rect.height();
        }
        // Comparing against the stored height skips re-layout when nothing changed, which matters
        // since this runs on every global layout.
        if (this.heightState.height != code) {
            this.heightState.height = code;
            ViewGroup.LayoutParams layoutParams = this.authState.authWebView.getLayoutParams();
            layoutParams.height = code;
            this.authState.authWebView.setLayoutParams(layoutParams);
            this.authState.authWebView.requestLayout();
        }
    }
}
