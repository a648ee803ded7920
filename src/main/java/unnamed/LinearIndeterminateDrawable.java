/*
 * Drives an indeterminate linear progress animation by animating one fraction from 0 to 1 over a
 * cycle of 1800 ms times the spec's duration scale. A repeating animator loops the fraction
 * indefinitely. A second, one-shot animator runs the fraction from its current value to 1 when the
 * current cycle must finish. initializeAnimators creates both lazily, and startAnimation and
 * refreshSpec call it before touching them. Indicator colors are reset to the first spec color
 * whenever animation starts or the spec is refreshed.
 */
package unnamed;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.Galrarel.Map.R;
import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

import java.util.ArrayList;

public final class LinearIndeterminateDrawable extends TextSegmenter {
    public static final int[] SEGMENT_DURATIONS = {533, 567, 850, 750};
    public static final int[] SEGMENT_DELAYS = {1267, 1000, 333, 0};
    /**
     * Float property named animationFraction, through which both animators write this drawable's
     * fraction.
     */
    public static final AnimationLog ANIMATION_FRACTION = new AnimationLog("animationFraction", 15, Float.class);
    public final LinearProgressIndicatorSpec spec;
    public final Interpolator[] interpolators;
    /**
     * Starts null; setCompleteCallback sets it and clearCompleteCallback clears it.
     */
    public AnimationCompleteCallback animationCallback = null;
    public ObjectAnimator completeEndAnimator;
    public float animationFraction;
    public int colorIndex = 0;
    public boolean colorsDirty;
    public ObjectAnimator animator;

    public LinearIndeterminateDrawable(Context context, LinearProgressIndicatorSpec linearProgressIndicatorSpec) {
        super(2);
        this.spec = linearProgressIndicatorSpec;
        this.interpolators = new Interpolator[]{AnimationUtils.loadInterpolator(context, R.anim.linear_indeterminate_line1_head_interpolator), AnimationUtils.loadInterpolator(context, R.anim.linear_indeterminate_line1_tail_interpolator), AnimationUtils.loadInterpolator(context, R.anim.linear_indeterminate_line2_head_interpolator), AnimationUtils.loadInterpolator(context, R.anim.linear_indeterminate_line2_tail_interpolator)};
    }

    @Override
    public final void cancelImmediately() {
        ObjectAnimator objectAnimator = this.animator;
        if (objectAnimator != null) {
            objectAnimator.cancel();
        }
    }

    @Override
    public final void refreshSpec() {
        initializeAnimators();
        ObjectAnimator objectAnimator = this.animator;
        ProgressSpec progressSpec = this.spec;
        // Both durations are re-derived from the scale; for example, a scale of 0.5 gives 0.5 ×
        // 1800 = 900 ms. initializeAnimators must run first because either animator may still be
        // null.
        objectAnimator.setDuration((long) (progressSpec.durationScale * 1800.0f));
        this.completeEndAnimator.setDuration((long) (progressSpec.durationScale * 1800.0f));
        resetIndicatorColors();
    }

    @Override
    public final void setCompleteCallback(AnimationCompleteCallback callback) {
        this.animationCallback = callback;
    }

    @Override
    public final void finishCurrentCycle() {
        ObjectAnimator objectAnimator = this.completeEndAnimator;
        // Does nothing while a finishing run is already in progress, or before initializeAnimators
        // has created the finishing animator.
        if (objectAnimator != null && !objectAnimator.isRunning()) {
            cancelImmediately();
            // When the drawable is hidden, the loop is still cancelled but no finishing run
            // starts.
            if (((IndicatorDrawable) this.drawable).isVisible()) {
                this.completeEndAnimator.setFloatValues(this.animationFraction, 1.0f);
                // The finishing run covers only the rest of the cycle: at fraction 0.25 it lasts
                // (1 − 0.25) × 1800 = 1350 ms. This duration stays until refreshSpec sets it
                // again.
                this.completeEndAnimator.setDuration((long) ((1.0f - this.animationFraction) * 1800.0f));
                this.completeEndAnimator.start();
            }
        }
    }

    @Override
    public final void startAnimation() {
        initializeAnimators();
        resetIndicatorColors();
        this.animator.start();
    }

    @Override
    public final void clearCompleteCallback() {
        this.animationCallback = null;
    }

    public final void initializeAnimators() {
        ObjectAnimator objectAnimator = this.animator;
        ProgressSpec progressSpec = this.spec;
        AnimationLog animationLog = ANIMATION_FRACTION;
        if (objectAnimator == null) {
            // A null interpolator makes ObjectAnimator use linear timing, and a repeat count of -1
            // loops forever.
            this.animator = ObjectAnimator.ofFloat(this, animationLog, 0.0f, 1.0f);
            this.animator.setDuration((long) (progressSpec.durationScale * 1800.0f));
            this.animator.setInterpolator(null);
            this.animator.setRepeatCount(-1);
            this.animator.addListener(new DrawableAnimatorListener(this, 0));
        }
        if (this.completeEndAnimator == null) {
            // Built with only the end value 1, so the start is read from the property at start
            // time; finishCurrentCycle sets both ends explicitly anyway.
            this.completeEndAnimator = ObjectAnimator.ofFloat(this, animationLog, 1.0f);
            this.completeEndAnimator.setDuration((long) (progressSpec.durationScale * 1800.0f));
            this.completeEndAnimator.setInterpolator(null);
            this.completeEndAnimator.addListener(new DrawableAnimatorListener(this, 1));
        }
    }

    public final void resetIndicatorColors() {
        this.colorIndex = 0;
        ArrayList indicators = (ArrayList) this.indicators;
        // Size is captured once, so the list must not change while the loop runs.
        int size = indicators.size();
        int i = 0;
        while (i < size) {
            Object indicator = indicators.get(i);
            i++;
            ((DrawState) indicator).color = this.spec.indicatorColors[0];
        }
    }
}
