/*
 * The colour is looked up through HostActivity.getColor with the view's own resources, then
 * applied in the way type picks.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

// Restores a view's colour after a blink: 0 background colour, 1 background tint, 2 image tint.
public final class DelayedViewAction implements Runnable {
    public final View view;
    public final int colorId;
    public final int type;

    public DelayedViewAction(View view, int colorId, int type) {
        this.view = view;
        this.colorId = colorId;
        this.type = type;
    }

    @Override
    public void run() {
        // The colour is resolved when the action runs, not when it is built.
        int color = HostActivity.getColor(view.getResources(), colorId);
        switch (type) {
            case 0:
                view.setBackgroundColor(color);
                break;
            case 1:
                view.setBackgroundTintList(ColorUtils.colorStateList(color));
                break;
            // Any type other than 0 and 1 takes this branch, and it changes nothing unless the
            // view is an ImageView.
            default:
                if (view instanceof ImageView)
                    ((ImageView) view).setImageTintList(ColorUtils.colorStateList(color));
                break;
        }
    }
}
