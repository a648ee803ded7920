/*
 * Forwards each platform Animatable2 start and end callback to the AnimationListener given at
 * construction, passing the same Drawable through unchanged and adding no logic.
 */
package unnamed;

import android.graphics.drawable.Animatable2;
import android.graphics.drawable.Drawable;

public final class AnimationCallbackAdapter extends Animatable2.AnimationCallback {
    public final AnimationListener delegate;

    public AnimationCallbackAdapter(AnimationListener delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void onAnimationEnd(Drawable animationDrawable) {
        this.delegate.onAnimationEnd(animationDrawable);
    }

    @Override
    public final void onAnimationStart(Drawable animationDrawable) {
        this.delegate.onAnimationStart(animationDrawable);
    }
}
