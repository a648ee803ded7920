/*
 * Corner size with a fixed radius that is limited by the bounds it is applied to; two instances
 * are equal when their radii compare equal as floats.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class RoundedCornerSize implements CornerSize {

    public final float radius;

    public RoundedCornerSize(float value) {
        radius = value;
    }


    // Overrides


    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoundedCornerSize)) {
            return false;
        } else {
            RoundedCornerSize cornerSize = (RoundedCornerSize) obj;

            return this.radius == cornerSize.radius;
        }
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.radius});
    }


    // Methods


    @Override
    public final float computeCornerRadius(RectF bounds) {
        // The upper bound is half the shorter side: a 100 by 40 rect gives min(50, 20) = 20,
        // passed with 0 as the lower bound.
        float maxValue = Math.min(bounds.width() / 2.0F, bounds.height() / 2.0F);

        return Assertions2.clamp(this.radius, 0.0f, maxValue);
    }

}
