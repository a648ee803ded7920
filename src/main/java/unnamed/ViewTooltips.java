/*
 * Sets a view's tooltip text with a direct call to View.setTooltipText.
 */
package unnamed;

import android.view.View;

public abstract class ViewTooltips {
    public static void setTooltip(View view, CharSequence charSequence) {
        view.setTooltipText(charSequence);
    }
}
