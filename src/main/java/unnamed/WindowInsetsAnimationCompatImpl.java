/*
 * Adapts a platform WindowInsetsAnimation to the compat type. The getters for alpha, duration,
 * interpolated fraction and type mask, and setFraction, all forward straight to the wrapped
 * animation. The superclass is built with 0, null and 0L because every value read here comes from
 * the platform object instead.
 */
package unnamed;

import android.view.WindowInsetsAnimation;

public final class WindowInsetsAnimationCompatImpl extends WindowInsetsAnimationCompat {
    public final WindowInsetsAnimation animation;

    public WindowInsetsAnimationCompatImpl(WindowInsetsAnimation windowInsetsAnimation) {
        super(0, null, 0L);
        this.animation = windowInsetsAnimation;
    }

    @Override // unnamed.WindowInsetsAnimationCompat
    public final float getAlpha() {
        return this.animation.getAlpha();
    }

    @Override // unnamed.WindowInsetsAnimationCompat
    public final long getDurationMillis() {
        return this.animation.getDurationMillis();
    }

    @Override // unnamed.WindowInsetsAnimationCompat
    public final float getInterpolatedFraction() {
        return this.animation.getInterpolatedFraction();
    }

    @Override // unnamed.WindowInsetsAnimationCompat
    public final int getTypeMask() {
        return this.animation.getTypeMask();
    }

    @Override // unnamed.WindowInsetsAnimationCompat
    public final void setFraction(float f) {
        // Writes through to the platform animation, so getInterpolatedFraction reflects the change
        // from the same object.
        this.animation.setFraction(f);
    }
}
