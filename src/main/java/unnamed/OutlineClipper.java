/*
 * Installs a SwitchOutlineProvider on a FrameLayout and toggles outline clipping from the
 * inherited clipped flag.
 */
package unnamed;

import android.view.View;
import android.widget.FrameLayout;

public final class OutlineClipper extends OutlineClipperBase {

    public OutlineClipper(FrameLayout layout) {
        setupOutline(layout);
    }

    private void setupOutline(View layout) {
        layout.setOutlineProvider(new SwitchOutlineProvider(this, 2));
    }

    @Override
    public final void applyToLayout(FrameLayout layout) {
        // Clipping to the outline is on only while clipped is false; a clipped state requests a
        // full invalidate, otherwise only the outline is recomputed.
        layout.setClipToOutline(!this.clipped);

        if (this.clipped) {
            layout.invalidate();
        } else {
            layout.invalidateOutline();
        }
    }

    @Override
    public final boolean isClipped() {
        return this.clipped;
    }
}
