/*
 * Rounds the outline of an ImageFilterView, with the corner radius chosen by mode.
 */
package unnamed;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.constraintlayout.utils.widget.ImageFilterView;

public final class RoundedOutlineProvider extends ViewOutlineProvider {
    public final int mode;
    public final ImageFilterView view;

    public RoundedOutlineProvider(ImageFilterView view, int mdoe) {
        mode = mdoe;
        this.view = view;
    }

    @Override
    public final void getOutline(View View, Outline outline) {
        if (mode != 0) {
            // Any nonzero mode passes view.h straight through as the radius.
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), view.h);
        } else {
            int w = view.getWidth();
            int h = view.getHeight();
            // Mode 0 scales g by half the shorter side, so a 200 by 100 view with g of 0.5 gets
            // 0.5 * 100 / 2 = 25.
            float r = view.g * Math.min(w, h) / 2.0f;
            outline.setRoundRect(0, 0, w, h, r);
        }
    }
}
