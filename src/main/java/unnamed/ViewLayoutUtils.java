/*
 * View helpers: a shared MarginLayoutParams that matches its parent in both directions with all
 * margins zero, and a recursive check for running layout transitions.
 */
package unnamed;

import android.animation.LayoutTransition;
import android.view.View;
import android.view.ViewGroup;

public final class ViewLayoutUtils {
    public final static ViewGroup.MarginLayoutParams noMarginParams = new ViewGroup.MarginLayoutParams(-1 , -1);

    static {
        ViewGroup.MarginLayoutParams params = noMarginParams;
        params.setMargins(0, 0, 0 , 0);
    }
    /**
     * Возвращает, находится ли лейаут в состоянии изменения или какой-либо из его дочерних [ViewGroup] находится в явном состоянии анимации.
     */
    public static boolean isLayoutChanging(View v) {
        if (v instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) v;

            LayoutTransition layoutTransition = viewGroup.getLayoutTransition();
            if (layoutTransition != null && layoutTransition.isChangingLayout()) {
                return true;
            }
            int childCount = viewGroup.getChildCount();
            for (int index = 0; index < childCount; ++index) {
                // Searches the whole subtree depth-first and returns at the first ViewGroup whose
                // LayoutTransition reports a change; a plain view or an empty group yields false.
                if (isLayoutChanging(viewGroup.getChildAt(index))) {
                    return true;
                }
            }
        }
        return false;
    }

}
