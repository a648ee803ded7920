/*
 * Animator listener that drives a LinearIndeterminateDrawable, with the kind field choosing which
 * callback does work: kind 0 reacts to repeats, kind 1 to the end, and any other pairing only
 * calls the adapter.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/** Advances the indicator's animation on repeat and reports the end of the animation. */
public final class AnimationListener2 extends AnimatorListenerAdapter {

  public final int kind;
  public final LinearIndeterminateDrawable owner;

  public AnimationListener2(final LinearIndeterminateDrawable drawable, final int kind) {
    super();
    this.kind = kind;
    this.owner = drawable;
  }

  @Override
  public void onAnimationEnd(final Animator animator) {
    switch (this.kind) {
      case 1:
        super.onAnimationEnd(animator);
        LinearIndeterminateDrawable drawable = this.owner;
        // The drawable is reset before the callback runs, so the callback sees it in its reset
        // state.
        drawable.reset();
        DrawableAnimationCallback animationCallback = drawable.animationCallback;
        if (animationCallback != null) {
          animationCallback.onAnimationEnd((ProgressIndicatorDrawable) drawable.indicatorDrawable);
          break;
        }
        break;
      default:
        super.onAnimationEnd(animator);
        break;
    }
  }

  @Override
  public void onAnimationRepeat(final Animator animator) {
    switch (this.kind) {
      case 0:
        super.onAnimationRepeat(animator);
        LinearIndeterminateDrawable drawable = this.owner;
        // Cycles through the spec's colors and wraps to 0; with three colors the index goes 0, 1,
        // 2, 0. An empty colors array makes the modulo throw ArithmeticException.
        drawable.animationIndex = (drawable.animationIndex + 1) % drawable.spec.colors.length;
        drawable.animatorsStarted = true;
        break;
      default:
        super.onAnimationRepeat(animator);
        break;
    }
  }
}
