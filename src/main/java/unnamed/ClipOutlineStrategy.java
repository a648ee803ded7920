/*
 * Decides whether a shaped FrameLayout can be clipped by the platform outline or needs
 * compatibility clipping. updateClipping checks the shape against the mask bounds. A plain rounded
 * rectangle can use outline clipping, and so can a shape with two square corners on one side and
 * equal rounded corners on the other. Everything else falls back, and the result in clipApplied
 * drives both setClipToOutline and the kind of invalidation.
 */
package unnamed;

import android.graphics.RectF;
import android.view.View;
import android.widget.FrameLayout;

public final class ClipOutlineStrategy extends ShapeableDelegate {

    public boolean clipApplied = false;
    /**
     * Corner radius for the outline, taken from the top-right corner or, when the mask is
     * extended, from the rounded side. It is 0 when the shape or mask is missing.
     */
    public float clipAmount = 0.0F;

    public ClipOutlineStrategy(FrameLayout frameLayout) {
        applyOutlineProvider(frameLayout);
    }

    private void applyOutlineProvider(View view) {
        view.setOutlineProvider(new ShapeOutlineProvider(this, 1));
    }

    @Override
    public final boolean shouldUseCompatClipping() {
        // Compat clipping is used whenever outline clipping was not set up, or whenever
        // forceCompatClipping is set.
        return !this.clipApplied || forceCompatClipping;
    }

    @Override
    public final void updateClipping(FrameLayout frameLayout) {
        float cornerSize;
        ShapeAppearance shapeAppearance = this.shapeAppearance;
        if (shapeAppearance != null && this.maskBounds != null) {
            cornerSize = shapeAppearance.topRightCornerSize.getCornerSize(this.maskBounds);
        } else {
            cornerSize = 0.0f;
        }
        this.clipAmount = cornerSize;
        boolean applied = false;
        if (this.maskBounds.isEmpty() || this.shapeAppearance == null || !this.shapeAppearance.isRoundRect(this.maskBounds)) {
            // The extension only runs when offsetZeroCornerEdges is on and all four corners use
            // RoundedCornerTreatment.
            if (!this.maskBounds.isEmpty() && this.shapeAppearance != null && offsetZeroCornerEdges && !this.shapeAppearance.isRoundRect(this.maskBounds)) {
                ShapeAppearance shapeAppearance2 = this.shapeAppearance;
                if ((shapeAppearance2.topLeftCorner instanceof RoundedCornerTreatment) && (shapeAppearance2.topRightCorner instanceof RoundedCornerTreatment) && (shapeAppearance2.bottomLeftCorner instanceof RoundedCornerTreatment) && (shapeAppearance2.bottomRightCorner instanceof RoundedCornerTreatment)) {
                    float topLeft = shapeAppearance2.topLeftCornerSize.getCornerSize(this.maskBounds);
                    float topRight = this.shapeAppearance.topRightCornerSize.getCornerSize(this.maskBounds);
                    float bottomLeft = this.shapeAppearance.bottomLeftCornerSize.getCornerSize(this.maskBounds);
                    float bottomRight = this.shapeAppearance.bottomRightCornerSize.getCornerSize(this.maskBounds);
                    // A side whose two corners are square is pushed out by the radius so only the rounded side is clipped.
                    if (topLeft == 0.0f && bottomLeft == 0.0f && topRight == bottomRight) {
                        // Example: with mask left 0, right 100 and both right corners 12, left
                        // becomes -12. The rounded left corners then lie outside the view, and
                        // clipAmount is 12.
                        RectF rectF = this.maskBounds;
                        rectF.set(rectF.left - topRight, rectF.top, rectF.right, rectF.bottom);
                        this.clipAmount = topRight;
                        applied = true;
                    } else if (topLeft == 0.0f && topRight == 0.0f && bottomLeft == bottomRight) {
                        RectF rectF2 = this.maskBounds;
                        rectF2.set(rectF2.left, rectF2.top - bottomLeft, rectF2.right, rectF2.bottom);
                        this.clipAmount = bottomLeft;
                        applied = true;
                    } else if (topRight == 0.0f && bottomRight == 0.0f && topLeft == bottomLeft) {
                        RectF rectF3 = this.maskBounds;
                        rectF3.set(rectF3.left, rectF3.top, rectF3.right + topLeft, rectF3.bottom);
                        this.clipAmount = topLeft;
                        applied = true;
                    } else if (bottomLeft == 0.0f && bottomRight == 0.0f && topLeft == topRight) {
                        RectF rectF4 = this.maskBounds;
                        rectF4.set(rectF4.left, rectF4.top, rectF4.right, rectF4.bottom + topLeft);
                        this.clipAmount = topLeft;
                        applied = true;
                    }
                }
            }
        } else {
            applied = true;
        }
        this.clipApplied = applied;
        // Outline clipping and compat clipping are exclusive: the flag is on only when compat
        // clipping is not needed.
        frameLayout.setClipToOutline(!shouldUseCompatClipping());
        if (shouldUseCompatClipping()) {
            // Compat clipping redraws the view, while outline clipping only rebuilds the outline.
            frameLayout.invalidate();
        } else {
            frameLayout.invalidateOutline();
        }
    }
}
