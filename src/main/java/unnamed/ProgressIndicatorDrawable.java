/*
 * Draws a progress indicator on a canvas by handing the geometry to an IndicatorDrawer and the
 * segment list to a TextSegmenter, which gets a back-reference to this drawable when it is built.
 * Each draw either paints a static icon when system animations are scaled to zero, or paints track
 * pieces around the segments and then each segment. A visibility change resets the segment state
 * when nothing is running and starts it when the indicator is shown with animation. The intrinsic
 * size comes from the drawer.
 */
package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.google.android.material.progressindicator.CircularProgressIndicatorSpec;
import com.google.android.material.progressindicator.LinearProgressIndicatorSpec;

import java.util.ArrayList;

/** Draw progress indicator to a canvas. */
public final class ProgressIndicatorDrawable extends BaseIndicatorDrawable {
  /**
   * Optional; when null, the zero-animation-scale shortcuts in draw and changeVisibility are
   * skipped and the normal drawing path runs.
   */
  public StaticIconDrawable staticDrawable;

  public TextSegmenter indicatorState;

  public final IndicatorDrawer indicatorDrawer;

  public ProgressIndicatorDrawable(
          Context context,
          ProgressSpec spec,
          IndicatorDrawer indicatorDrawer,
          TextSegmenter indicatorState) {
    super(context, spec);
    this.indicatorDrawer = indicatorDrawer;
    this.indicatorState = indicatorState;
    // The state object keeps a back-reference to this drawable, so indicatorState must be non-null
    // here, and sharing it would leave it pointing at the last drawable built.
    this.indicatorState.drawable = this;
  }

  // ---------------------------------------------------//
  // Drawing-related overriding methods
  // ---------------------------------------------------//

  @Override
  public void draw(Canvas canvas) {
    if (getBounds().isEmpty() || !isVisible() || !canvas.getClipBounds(clipBounds)) {
      // Escape if bounds are empty, clip bounds are empty, or drawable is not visible.
      return;
    }

    // Short-circuit the draw process by drawing a static representation of the indicator when the
    // animator scale is 0.
    if (animationSettings != null
            && DurationScaleProvider.getDurationScale(context.getContentResolver())
            == 0
            && staticDrawable != null) {
      // The static icon takes the current bounds and the first indicator color on every draw, so
      // it follows resizes and color changes without keeping its own copy.
      staticDrawable.setBounds(getBounds());
      staticDrawable.setTint(spec.indicatorColors[0]);
      staticDrawable.draw(canvas);
      return;
    }

    canvas.save();
    Rect bounds = getBounds();
    float offset = getCurrentProgress();
    // The show and hide flags are true only while the matching animator exists and is running.
    boolean indicatorIsShowing = showAnimator != null && showAnimator.isRunning();
    boolean indicatorIsHiding = hideAnimator != null && hideAnimator.isRunning();
    IndicatorDrawer drawer = indicatorDrawer;
    drawer.state.apply();
    drawer.drawIndicator(canvas, bounds, offset, indicatorIsShowing, indicatorIsHiding);

    int direction = spec.direction;
    // Every linear spec counts as segmented; a circular spec counts only when its s flag is set.
    boolean isSegmented = spec instanceof LinearProgressIndicatorSpec || (spec instanceof CircularProgressIndicatorSpec && ((CircularProgressIndicatorSpec) spec).s);
    // drawStop holds only for segmented, determinate specs with direction 0. In that case one full
    // track from 0 to 1 replaces the gap pieces, and the loop below skips them as well.
    boolean drawStop = isSegmented && direction == 0 && !spec.isIndeterminate(false);
    Paint paint = this.paint;
    if (drawStop) {
      int color = spec.trackColor;
      indicatorDrawer.drawSegment(canvas, paint, 0.0f, 1.0f, color, indicatorSize,
              0);
    } else if (isSegmented) {
      // At least one segment is needed, because get(0) on an empty list throws. With a single
      // segment, first and last are the same object.
      IndicatorSegment firstSegment = indicatorState.segments.get(0);
      IndicatorSegment lastSegment =
              (IndicatorSegment) CollectionUtils.getFromEnd(1, (ArrayList) indicatorState.segments);
      if (!(indicatorDrawer instanceof CircularIndicatorDrawer)) {
        // Track before the first segment and after the last one.
        float firstProgress = firstSegment.length;
        int color = spec.trackColor;
        indicatorDrawer.drawSegment(canvas, paint, 0.0f, firstProgress, color, indicatorSize,
                direction);

        float lastProgress = lastSegment.start;
        int lastColor = spec.trackColor;
        indicatorDrawer.drawSegment(canvas, paint, lastProgress, 1.0f, lastColor, indicatorSize,
                direction);
      } else {
        // Track from the last segment around to the first one, rotated like the last segment.
        canvas.save();
        float rotInDeg = lastSegment.rotation;

        canvas.rotate(rotInDeg);

        float start = lastSegment.start;
        int lastColor = spec.trackColor;
        // The end value passes 1 to wrap around. For example, a last start of 0.8 and a first
        // length of 0.1 draw track from 0.8 to 1.1 in the rotated frame.
        indicatorDrawer.drawSegment(canvas, paint, start, 1.0f + firstSegment.length, lastColor, indicatorSize,
                direction);
        canvas.restore();
      }
    }

    // Draw the indicator.
    for (int i = 0; i < indicatorState.segments.size(); ++i) {
      IndicatorSegment segment = indicatorState.segments.get(i);
      // Each segment receives the drawable's current offset just before it is drawn, so the offset
      // is refreshed on every frame.
      segment.offset = getOffset();
      indicatorDrawer.drawSegmentShape(canvas, paint, segment, indicatorSize);
      // Draw the track between the previous segment and this one.
      if (i > 0 && !drawStop && isSegmented) {
        // The gap runs from the previous segment's start field to this segment's length field,
        // which are the same fields the outer track pieces use.
        float previousSegEnd = indicatorState.segments.get(i - 1).start;
        float segStart = segment.length;
        int color = spec.trackColor;
        indicatorDrawer.drawSegment(canvas, paint, previousSegEnd, segStart, color, indicatorSize,
                direction);
      }
    }

    // Balances the save at the top of draw; the save and restore around the rotation are nested
    // inside it.
    canvas.restore();
  }

  @Override
  public boolean changeVisibility(
          boolean visible, boolean restart, boolean animate) {
    // The superclass runs first. Under the static shortcut its result is dropped, and the static
    // icon's own setVisible result is returned instead.
    boolean changed = super.changeVisibility(visible, restart, animate);

    // Short-circuit the visibility change when the animator scale is 0.
    if (animationSettings != null
            && DurationScaleProvider.getDurationScale(context.getContentResolver())
            == 0
            && staticDrawable != null) {
      return staticDrawable.setVisible(visible, restart);
    }

    // When no animation is running the segment state is reset, so a later start begins from the
    // reset state.
    if (!isRunning()) {
      indicatorState.reset();
    }

    // The animation starts only when becoming visible with animate set; hiding, or showing without
    // animation, leaves the state as it is.
    if (visible && animate) {
      indicatorState.start();
    }

    return changed;
  }

  @Override
  public int getIntrinsicHeight() {
    // Both intrinsic dimensions come from the drawer, so the drawable's size follows the drawer's
    // preferred size.
    return indicatorDrawer.getPreferredHeight();
  }

  @Override
  public int getIntrinsicWidth() {
    return indicatorDrawer.getPreferredWidth();
  }
}
