/*
 * Singleton whose hideView passes the view straight to ViewUtil.hide.
 */
package unnamed;

import android.view.View;

public final class ViewHelper {
    public static final ViewHelper INSTANCE = new ViewHelper();

    public final void hideView(View v) {
        ViewUtil.hide(v);
    }
}
