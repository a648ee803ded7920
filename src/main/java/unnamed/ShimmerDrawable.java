/*
 * Drawable that paints an animated gradient band across its bounds, configured by gradientConfig
 * and moved by animator. A bounds change copies the size into shimmerBounds, rebuilds the shader
 * in updateShader and tries startAnimation; draw then rotates the shader by the tilt and shifts it
 * along the chosen direction by the animator's fraction. gradientConfig and animator are public
 * fields with no setters here, so they must be assigned before bounds are set for a shader to
 * exist and the animation to start.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public final class ShimmerDrawable extends Drawable {

  public final InvalidateCallback invalidateCallback =
          new InvalidateCallback(this, 4);
  public final Paint shimmerPaint = new Paint();
  public final Rect shimmerBounds = new Rect();
  public final Matrix gradientMatrix = new Matrix();
  public GradientConfig gradientConfig;
  public ValueAnimator animator;

  public ShimmerDrawable() {
    shimmerPaint.setAntiAlias(true);
  }

  /**
   * Starts only once: it needs an animator not yet started, a config with autoStart and an
   * attached callback; otherwise a later call, such as on the next bounds change, retries.
   */
  public final void startAnimation() {
    if (animator == null || animator.isStarted()) {
      return;
    }

    if (gradientConfig == null || !gradientConfig.autoStart || getCallback() == null) {
      return;
    }

    animator.start();
  }

  /**
   * Zero-size bounds or a missing config leave the previous shader in place. A fixed size wins
   * over a ratio: widthRatio 0.5 on bounds 400 wide gives 200 unless fixedWidth is positive.
   */
  public final void updateShader() {
    Rect bounds = getBounds();
    int boundsWidth = bounds.width();
    int boundsHeight = bounds.height();
    if (boundsWidth == 0 || boundsHeight == 0) {
      return;
    }
    if (gradientConfig == null) {
      return;
    }
    int width =
            gradientConfig.fixedWidth > 0
                    ? gradientConfig.fixedWidth
                    : Math.round(gradientConfig.widthRatio * boundsWidth);
    int height =
            gradientConfig.fixedHeight > 0
                    ? gradientConfig.fixedHeight
                    : Math.round(gradientConfig.heightRatio * boundsHeight);

    Shader shader;
    // Shape 1 is radial, centered in the band with radius max(width, height)/√2; a 200 by 100 band
    // gives about 141.4.
    if (gradientConfig.shape == 1) {
      shader =
              new RadialGradient(
                      (float) width / 2,
                      (float) height / 2,
                      (float) (Math.max(width, height) / Math.sqrt(2)),
                      gradientConfig.colors,
                      gradientConfig.positions,
                      Shader.TileMode.CLAMP);
    } else {
      // Directions 1 and 3 run the linear gradient down the band's height, all others across its
      // width.
      boolean vertical = gradientConfig.direction == 1 || gradientConfig.direction == 3;
      shader =
              new LinearGradient(
                      0,
                      0,
                      vertical ? 0 : width,
                      vertical ? height : 0,
                      gradientConfig.colors,
                      gradientConfig.positions,
                      Shader.TileMode.CLAMP);
    }
    shimmerPaint.setShader(shader);
  }

  @Override
  public void draw(Canvas canvas) {
    // Nothing is drawn until updateShader has produced a shader.
    if (gradientConfig == null || shimmerPaint.getShader() == null) {
      return;
    }

    float tiltTan =
            (float)
                    Math.tan(
                            Math.toRadians(
                                    gradientConfig.tilt));
    // The travel distance covers the band plus the extra span the tilt adds: bounds 200 wide and
    // 100 high at tilt 20 give tan ≈ 0.364, so translateHeight ≈ 100 + 72.8 = 172.8.
    float translateHeight = shimmerBounds.height() + tiltTan * shimmerBounds.width();
    float translateWidth = shimmerBounds.width() + tiltTan * shimmerBounds.height();
    float dx = 0;
    float dy = 0;
    float animatedValue = animator != null ? animator.getAnimatedFraction() : 0f;
    // Directions 1 and 3 move along y, 2 and the default along x, each passing opposite start and
    // end values to MathUtils.interpolate with the animator's fraction, or 0 when there is no
    // animator.
    switch (gradientConfig.direction) {
      case 1:
        dy = MathUtils.interpolate(translateHeight, -translateHeight, animatedValue, -translateHeight);
        break;
      case 2:
        dx = MathUtils.interpolate(-translateWidth, translateWidth, animatedValue, translateWidth);
        break;
      case 3:
        dy = MathUtils.interpolate(-translateHeight, translateHeight, animatedValue, translateHeight);
        break;
      default:
        dx = MathUtils.interpolate(translateWidth, -translateWidth, animatedValue, -translateWidth);
    }

    // Reset, then rotate about the band center, then postTranslate, so the shift is applied after
    // the rotation.
    gradientMatrix.reset();
    gradientMatrix.setRotate(
            gradientConfig.tilt, (float) shimmerBounds.width() / 2, (float) shimmerBounds.height() / 2);
    gradientMatrix.postTranslate(dx, dy);
    shimmerPaint.getShader().setLocalMatrix(gradientMatrix);
    canvas.drawRect(shimmerBounds, shimmerPaint);
  }

  /**
   * Alpha and color filter are ignored; getOpacity reflects only the config flags.
   */
  @Override
  public void setAlpha(int alpha) {}

  @Override
  public void setColorFilter(ColorFilter colorFilter) {}

  @Override
  public int getOpacity() {
    return gradientConfig != null && (gradientConfig.translucent || gradientConfig.alphaShimmer)
            ? PixelFormat.TRANSLUCENT
            : PixelFormat.OPAQUE;
  }

  @Override
  public final void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);

    int boundsWidth = bounds.width();
    int boundsHeight = bounds.height();

    // Only the size is kept; the band is drawn from the origin.
    shimmerBounds.set(0, 0, boundsWidth, boundsHeight);

    // The shader is rebuilt for the new size before the animation start is attempted.
    updateShader();
    startAnimation();
  }
}
