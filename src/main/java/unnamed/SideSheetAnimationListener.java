/*
 * Animates a side sheet's margin toward zero: on each frame it computes a margin from the animated
 * fraction between marginStart and 0, applies it to the layout params and requests a new layout of
 * the content view.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.material.sidesheet.SideSheetBehavior;

public final class SideSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final SideSheetBehavior sheet;
    public final ViewGroup.MarginLayoutParams params;
    public final int marginStart;
    public final View content;

    public SideSheetAnimationListener(SideSheetBehavior sideSheetBehavior, ViewGroup.MarginLayoutParams marginLayoutParams, int marginStart, View view) {
        this.sheet = sideSheetBehavior;
        this.params = marginLayoutParams;
        this.marginStart = marginStart;
        this.content = view;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        CoroutineContextUtils coroutineContextUtils = this.sheet.b;
        float animatedFraction = valueAnimator.getAnimatedFraction();
        int start = this.marginStart;
        int margin = MathUtils2.lerp(start, 0, animatedFraction);
        ViewGroup.MarginLayoutParams marginLayoutParams = this.params;
        coroutineContextUtils.updateMarginLayoutParams(marginLayoutParams, margin);
        // Changing the layout params alone does not move the view; requestLayout makes the new
        // margin take effect on the next layout pass.
        this.content.requestLayout();
    }
}
