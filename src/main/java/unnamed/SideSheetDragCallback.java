/*
 * Supplies side-specific geometry to a SideSheetBehavior so one drag routine can serve either
 * edge: mode 0 works from the left edge and leftMargin, any other mode from the right edge and
 * rightMargin. Every value is computed from the behavior's fields m, n, o, p and l on each call,
 * so results follow the behavior's current state. Expanded and hidden offsets bound the sheet,
 * getOffsetPercent turns a position between them into a fraction, and the fling and settle tests
 * decide where a released sheet goes.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetDragCallback extends CoroutineContextUtils {
    /**
     * 0 selects the left-edge formulas; every other value selects the right-edge ones.
     */
    public final int mode;
    public final SideSheetBehavior behavior;

    public SideSheetDragCallback(SideSheetBehavior sideSheetBehavior, int i) {
        super();
        this.mode = i;
        this.behavior = sideSheetBehavior;
    }

    @Override // unnamed.CoroutineContextUtils
    public final int getExpandedOffset() {
        switch (this.mode) {
            case 0:
                return Math.max(0, this.behavior.o + this.behavior.p);
            default:
                return Math.max(0, this.behavior.n - this.behavior.m - this.behavior.p);
        }
    }

    @Override // unnamed.CoroutineContextUtils
    public final int getHiddenOffset() {
        switch (this.mode) {
            case 0:
                return -this.behavior.m - this.behavior.p;
            default:
                return this.behavior.n;
        }
    }

    @Override // unnamed.CoroutineContextUtils
    public final int getMaxOffset() {
        switch (this.mode) {
            case 0:
                return this.behavior.p;
            default:
                return this.behavior.n;
        }
    }

    @Override // unnamed.CoroutineContextUtils
    public final int getMinOffset() {
        switch (this.mode) {
            case 0:
                return -this.behavior.m;
            default:
                return getExpandedOffset();
        }
    }

    @Override // unnamed.CoroutineContextUtils
    public final int getViewInnerEdge(View child) {
        switch (this.mode) {
            case 0:
                return child.getRight() + this.behavior.p;
            default:
                return child.getLeft() - this.behavior.p;
        }
    }

    @Override // unnamed.CoroutineContextUtils
    public final int getParentInnerEdge(CoordinatorLayout parent) {
        switch (this.mode) {
            case 0:
                return parent.getLeft();
            default:
                return parent.getRight();
        }
    }

    @Override // unnamed.CoroutineContextUtils
    public final int getAxis() {
        switch (this.mode) {
            case 0:
                return 1;
            default:
                return 0;
        }
    }

    @Override // unnamed.CoroutineContextUtils
    public final boolean isVerticalFling(float velocity) {
        switch (this.mode) {
            case 0:
                return velocity > 0.0f;
            default:
                return velocity < 0.0f;
        }
    }

    @Override // unnamed.CoroutineContextUtils
    public final boolean shouldSettleTowardsStart(View child) {
        switch (this.mode) {
            case 0:
                return child.getRight() < (getExpandedOffset() - getHiddenOffset()) / 2;
            default:
                return child.getLeft() > (getExpandedOffset() + this.behavior.n) / 2;
        }
    }

    @Override // unnamed.CoroutineContextUtils
    public final boolean isHorizontalFling(float velocityX, float velocityY) {
        switch (this.mode) {
            case 0:
                return Math.abs(velocityX) > Math.abs(velocityY) && Math.abs(velocityX) > 500.0f;
            default:
                return Math.abs(velocityX) > Math.abs(velocityY) && Math.abs(velocityX) > 500.0f;
        }
    }

    @Override // unnamed.CoroutineContextUtils
    public final int getStartMargin(ViewGroup.MarginLayoutParams params) {
        switch (this.mode) {
            case 0:
                return params.leftMargin;
            default:
                return params.rightMargin;
        }
    }

    @Override // unnamed.CoroutineContextUtils
    public final float getOffsetPercent(int offset) {
        switch (this.mode) {
            case 0: {
                float hiddenOffset = getHiddenOffset();
                return (offset - hiddenOffset) / (getExpandedOffset() - hiddenOffset);
            }
            default: {
                float parentWidth = this.behavior.n;
                return (parentWidth - offset) / (parentWidth - getExpandedOffset());
            }
        }
    }

    @Override // unnamed.CoroutineContextUtils
    public final boolean shouldClosePanel(View child, float velocityX) {
        switch (this.mode) {
            case 0: {
                float left = child.getLeft();
                return Math.abs(velocityX * this.behavior.l + left) > 0.5f;
            }
            default: {
                float right = child.getRight();
                return Math.abs(velocityX * this.behavior.l + right) > 0.5f;
            }
        }
    }

    @Override // unnamed.CoroutineContextUtils
    public final void setMarginForOffset(ViewGroup.MarginLayoutParams params, int value) {
        switch (this.mode) {
            case 0:
                params.leftMargin = value;
                break;
            default:
                params.rightMargin = value;
                break;
        }
    }

    @Override // unnamed.CoroutineContextUtils
    public final void onStartMarginOffsetChange(ViewGroup.MarginLayoutParams lp, int marginStart, int marginToSet) {
        switch (this.mode) {
            case 0:
                if (marginStart <= this.behavior.n) {
                    lp.leftMargin = marginToSet;
                }
                break;
            default: {
                int parentWidth = this.behavior.n;
                if (marginStart <= parentWidth) {
                    lp.rightMargin = parentWidth - marginStart;
                }
                break;
            }
        }
    }

    @Override // unnamed.CoroutineContextUtils
    public final int getStartMarginOffset(ViewGroup.MarginLayoutParams lp) {
        switch (this.mode) {
            case 0:
                return lp.leftMargin;
            default:
                return lp.rightMargin;
        }
    }
}
