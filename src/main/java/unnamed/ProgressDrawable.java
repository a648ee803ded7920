/*
 * Draws a progress indicator through a ProgressDrawer and drives its progress from the drawable
 * level. onLevelChange either animates a spring toward the new level from the current progress, or
 * sets drawState.progress directly when animations are off. draw ticks the drawer's clock,
 * prepares it, then draws the track, the indicator and the marker. A separate one-second repeating
 * animator feeds a RotationUpdateListener. onVisibilityChanged reads the scale from
 * animatorScaleReader to switch animations off or set the spring stiffness.
 */
package unnamed;

import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

/** Drawable for a progress indicator. */
public final class ProgressDrawable extends BaseDrawable {
    public static final SpringConfig DEFAULT_SPRING_CONFIG = new SpringConfig(0);
    public final ProgressDrawer drawer;
    public float lastAppliedY;
    public ValueAnimator pendingAnimator;
    public TimeInterpolator primaryInterpolator;
    public TimeInterpolator secondaryInterpolator;
    public TimeInterpolator tertiaryInterpolator;
    /**
     * Set when animatorScaleReader gives 0. onLevelChange then skips the spring.
     */
    public boolean animationsDisabled = false;
    public final IndicatorState drawState;
    public final SpringForce springForce;
    public final SpringAnimation springAnimation;
    public final ValueAnimator animator;

    public ProgressDrawable(Context context, ProgressSpec progressSpec, ProgressDrawer drawer) {
        super(context, progressSpec);
        this.drawer = drawer;
        drawState = new IndicatorState();
        drawState.enabled = true;
        springForce = new SpringForce();
        springForce.setDampingRatio(1.0f);
        springForce.setStiffness(50.0f);
        springAnimation = new SpringAnimation(this, DEFAULT_SPRING_CONFIG);
        springAnimation.mSpring = springForce;
        animator = new ValueAnimator();
        animator.setDuration(1000L);
        animator.setFloatValues(0.0f, 1.0f);
        // -1 repeats without end, so the value sweeps 0 to 1 every second. It starts only when the
        // spec allows animation and animationMode is non-zero.
        animator.setRepeatCount(-1);
        animator.addUpdateListener(
                new RotationUpdateListener(1, this, progressSpec));
        if (progressSpec.shouldAnimate(true)
                && progressSpec.animationMode != 0) {
            animator.start();
        }
        // Puts scale at 1 so drawing starts at full size, invalidating only if it changed.
        if (scale != 1f) {
            scale = 1f;
            invalidateSelf();
        }
    }

    @Override
    public final void draw(Canvas canvas) {
        // Nothing is drawn for empty bounds, an invisible drawable or an empty clip. The
        // getClipBounds call also fills clipBounds.
        if (getBounds().isEmpty() || !isVisible() || !canvas.getClipBounds(clipBounds)) {
            return;
        }
        // save here and restore at the end keep canvas changes made by the drawer from affecting
        // later drawing.
        canvas.save();
        Rect bounds = getBounds();
        float currentProgress = getDisplayProgress();
        boolean needsStartAnimation =
                startAnimator != null && startAnimator.isRunning();
        boolean needsEndAnimation = endAnimator != null && endAnimator.isRunning();
        drawer.animationClock.tick();
        drawer.prepare(canvas, bounds, currentProgress, needsStartAnimation, needsEndAnimation);
        float sweep = getSweepAngle();
        drawState.sweep = sweep;
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        drawState.color = spec.indicatorColors[0];
        int totalSegmentSize = this.spec.segmentCount;
        int visibleSegments = 0;
        if (totalSegmentSize > 0) {
            if (drawer instanceof LinearProgressDrawer) {
                visibleSegments = totalSegmentSize;
            } else {
                // Non-linear drawers scale the segment count by progress over 0..0.01. Progress
                // 0.005 with 4 segments gives (0.005 × 4) / 0.01 = 2, and progress of 0.01 or more
                // shows all 4.
                visibleSegments =
                        (int)
                                ((MathHelper.clamp(drawState.progress, 0.0f, 0.01f)
                                        * totalSegmentSize)
                                        / 0.01f);
            }
            drawer.drawSegment(
                    canvas,
                    paint,
                    drawState.progress,
                    1.0f,
                    spec.trackColor,
                    alpha,
                    visibleSegments);
        } else {
            drawer.drawSegment(
                    canvas,
                    paint,
                    0.0f,
                    1.0f,
                    spec.trackColor,
                    alpha,
                    0);
        }
        drawer.drawIndicator(canvas, paint, drawState, alpha);
        drawer.drawMarker(spec.indicatorColors[0], alpha, canvas, paint);
        canvas.restore();
    }

    @Override
    public final boolean onVisibilityChanged(boolean visible, boolean restart, boolean animate) {
        boolean changed = super.onVisibilityChanged(visible, restart, animate);
        float durationScale =
                animatorScaleReader.getScale(context.getContentResolver());
        // A scale of 0 turns animation off. Otherwise stiffness is 50 divided by the scale, so a
        // scale of 2 gives 25, a slower spring.
        if (durationScale == 0) {
            animationsDisabled = true;
        } else {
            animationsDisabled = false;
            springForce.setStiffness(50.0f / durationScale);
        }
        return changed;
    }

    @Override
    public final int getIntrinsicWidth() {
        return drawer.getWidth();
    }

    @Override
    public final int getIntrinsicHeight() {
        return drawer.getHeight();
    }

    /**
     * Ends the spring and sets progress straight from the level, which runs 0 to 10000, so level
     * 2500 gives 0.25.
     */
    @Override
    public final void jumpToCurrentState() {
        springAnimation.skipToEnd();
        drawState.progress = getLevel() / 10000.0f;
        invalidateSelf();
    }

    @Override
    public final boolean onLevelChange(int level) {
        // Levels 1000 through 9000 give a target of 1, others 0. This target is applied only when
        // animations are off.
        boolean isVisible = level >= 1000 && level <= 9000;
        float targetAlpha = isVisible ? 1f : 0f;
        if (animationsDisabled) {
            springAnimation.skipToEnd();
            drawState.progress = level / 10000.0f;
            invalidateSelf();
            drawState.visibility = targetAlpha;
            invalidateSelf();
        } else {
            // Seeds the spring in level units from the current progress, so 0.3 becomes 3000 and
            // the animation starts where the indicator is now.
            springAnimation.mValue = drawState.progress * 10000.0f;
            springAnimation.mStartValueIsSet = true;
            springAnimation.animateToFinalPosition(level);
        }
        return true;
    }
}
