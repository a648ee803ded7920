/*
 * Adapts a CarouselLayoutManager to the LayoutAttribute contract by answering every geometry query
 * along one axis picked by the orientation field. Orientation 0 works on top and bottom edges, and
 * any other value works on left and right edges; every override branches on that one field. The
 * mask methods clip or build rectangles against a bounds rectangle, measureView places a child
 * with its margins through the manager, and positionView shifts it along the same axis. The size
 * and padding queries read the manager's current dimensions on each call, so nothing is cached
 * between layouts.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class CarouselOverlapHelper extends LayoutAttribute {
    public final int orientation;
    public final CarouselLayoutManager layoutManager;

    public CarouselOverlapHelper(CarouselLayoutManager carouselLayoutManager, int carouselOrientation) {
        // The superclass gets 0 when the orientation is 1 and 1 for any other value, plus a
        // constant 2, so its axis flag is the reverse of the orientation.
        super(carouselOrientation == 1 ? 0 : 1, 2);
        this.orientation = carouselOrientation;
        this.layoutManager = carouselLayoutManager;
    }

    @Override
    public final void applyTransform(RectF maskRect, RectF offsetMaskRect, RectF boundsRect) {
        switch(this.orientation) {
            case 0: {
                float maskTop = offsetMaskRect.top;
                float boundsTop = boundsRect.top;
                // The rectangle must straddle the leading bound; one lying wholly outside is left
                // as is. Example: offset top -10, bottom 50, bounds top 0 gives diff 10, so both
                // tops move down by 10.
                if(maskTop < boundsTop && offsetMaskRect.bottom > boundsTop) {
                    float diff = boundsTop - maskTop;
                    maskRect.top += diff;
                    offsetMaskRect.top += diff;
                }

                float maskBottom = offsetMaskRect.bottom;
                float boundsBottom = boundsRect.bottom;
                if(maskBottom > boundsBottom && offsetMaskRect.top < boundsBottom) {
                    float diff = maskBottom - boundsBottom;
                    // The Math.max clamp keeps bottom from passing top, so a large diff collapses
                    // the rectangle to zero height instead of inverting it.
                    maskRect.bottom = Math.max(maskRect.bottom - diff, maskRect.top);
                    offsetMaskRect.bottom = Math.max(offsetMaskRect.bottom - diff, offsetMaskRect.top);
                }

                return;
            }
            default: {
                float maskLeft = offsetMaskRect.left;
                float boundsLeft = boundsRect.left;
                if(maskLeft < boundsLeft && offsetMaskRect.right > boundsLeft) {
                    float diff = boundsLeft - maskLeft;
                    maskRect.left += diff;
                    offsetMaskRect.left += diff;
                }

                float maskRight = offsetMaskRect.right;
                float boundsRight = boundsRect.right;
                if(maskRight > boundsRight && offsetMaskRect.left < boundsRight) {
                    float diff = maskRight - boundsRight;
                    maskRect.right = Math.max(maskRect.right - diff, maskRect.left);
                    offsetMaskRect.right = Math.max(offsetMaskRect.right - diff, offsetMaskRect.left);
                }

                return;
            }
        }
    }

    @Override
    public final RectF interpolate(float height, float width, float verticalMask, float horizontalMask) {
        switch(this.orientation) {
            case 0: {
                return new RectF(0f, verticalMask, width, height - verticalMask);
            }
            default: {
                return new RectF(horizontalMask, 0f, width - horizontalMask, height);
            }
        }
    }

    @Override
    public final int getWidth() {
        switch(this.orientation) {
            case 0: {
                return this.layoutManager.getHeight();
            }
            default: {
                return this.layoutManager.getHeight() - this.layoutManager.getPaddingBottom();
            }
        }
    }

    @Override
    public final int getHeight() {
        switch(this.orientation) {
            case 0: {
                return this.layoutManager.getPaddingLeft();
            }
            default: {
                return 0;
            }
        }
    }

    @Override
    public final int getMinSize() {
        switch(this.orientation) {
            case 0: {
                return this.layoutManager.getWidth() - this.layoutManager.getPaddingRight();
            }
            default: {
                return this.layoutManager.getWidth();
            }
        }
    }

    @Override
    public final int getMaxSize() {
        switch(this.orientation) {
            case 0: {
                return 0;
            }
            default: {
                CarouselLayoutManager manager = this.layoutManager;
                return manager.p() ? manager.getWidth() : 0;
            }
        }
    }

    @Override
    public final int getPadding() {
        switch(this.orientation) {
            case 0: {
                return 0;
            }
            default: {
                return this.layoutManager.getPaddingTop();
            }
        }
    }

    @Override
    public final void measureView(View view, int start, int end) {
        CarouselLayoutManager manager = this.layoutManager;
        switch(this.orientation) {
            case 0: {
                int paddingLeft = manager.getPaddingLeft();
                ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
                manager.layoutDecoratedWithMargins(view, paddingLeft, start,
                        manager.getDecoratedMeasuredWidth(view) + layoutParams.leftMargin + layoutParams.rightMargin
                        + paddingLeft, end);
                return;
            }
            default: {
                int paddingTop = manager.getPaddingTop();
                ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
                manager.layoutDecoratedWithMargins(view, start, paddingTop, end,
                        manager.getDecoratedMeasuredHeight(view) + layoutParams.topMargin + layoutParams.bottomMargin
                        + paddingTop);
                return;
            }
        }
    }

    @Override
    public final void transform(RectF rect, RectF itemRect, RectF boundsRect) {
        switch(this.orientation) {
            case 0: {
                if(itemRect.bottom <= boundsRect.top) {
                    rect.bottom = ((float)Math.floor(rect.bottom)) - 1f;
                    rect.top = Math.min(rect.top, rect.bottom);
                }

                if(itemRect.top >= boundsRect.bottom) {
                    rect.top = ((float)Math.ceil(rect.top)) + 1f;
                    rect.bottom = Math.max(rect.top, rect.bottom);
                }

                return;
            }
            default: {
                if(itemRect.right <= boundsRect.left) {
                    rect.right = ((float)Math.floor(rect.right)) - 1f;
                    rect.left = Math.min(rect.left, rect.right);
                }

                if(itemRect.left >= boundsRect.right) {
                    rect.left = ((float)Math.ceil(rect.left)) + 1f;
                    rect.right = Math.max(rect.left, rect.right);
                }

                return;
            }
        }
    }

    @Override
    public final void positionView(View view, Rect rect, float offset, float position) {
        switch(this.orientation) {
            case 0: {
                view.offsetTopAndBottom(((int)(position - (((float)rect.top) + offset))));
                return;
            }
            default: {
                view.offsetLeftAndRight(((int)(position - (((float)rect.left) + offset))));
                return;
            }
        }
    }
}
