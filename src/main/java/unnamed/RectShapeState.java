/*
 * Drawable constant state holding a shape appearance, through the superclass, and a RectF; it
 * creates RectDrawable instances bound to itself. The copy constructor shares the same RectF
 * object.
 */
package unnamed;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public final class RectShapeState extends ShapeDrawableState {

  public final RectF rect;

  public RectShapeState(ShapeAppearance shapeAppearance, RectF rect) {
    super(shapeAppearance);
    this.rect = rect;
  }

  public RectShapeState(RectShapeState orig) {
    super(orig);
    rect = orig.rect;
  }

  @Override
  public Drawable newDrawable() {
    RectDrawable drawable = new RectDrawable(this);
    // The new drawable is pointed at this state and invalidated so that it redraws from it.
    drawable.shapeState = this;
    drawable.invalidateSelf();
    return drawable;
  }
}
