/*
 * Show animation for an extended floating action button: it supplies the show motion spec, tracks
 * the running animator in the shared TypedWrapper and makes the button visible. onAnimationStart
 * cancels any earlier animator, stores the new one and sets fab.J to 2. onAnimationEnd clears the
 * stored animator and sets J back to 0.
 */
package unnamed;

import android.animation.Animator;

import com.Galrarel.Map.R;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

public final class ExtendedFabShowBehavior extends BaseAnimationHelper {
    public final ExtendedFloatingActionButton fab;

    public ExtendedFabShowBehavior(ExtendedFloatingActionButton extendedFloatingActionButton, TypedWrapper typedWrapper) {
        super(extendedFloatingActionButton, typedWrapper);
        this.fab = extendedFloatingActionButton;
    }

    @Override
    public final int getMotionSpecResource() {
        return R.animator.mtrl_extended_fab_show_motion_spec;
    }

    @Override
    public final void onAnimationEnd() {
        this.animatorState.currentAnimator = null;
        this.fab.J = 0;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        TypedWrapper state = this.animatorState;
        Animator current = (Animator) state.currentAnimator;
        // Cancelling first means the shared state never holds more than one running animator.
        if (current != null) {
            current.cancel();
        }
        state.currentAnimator = animator;
        this.fab.setVisibility(0);
        this.fab.J = 2;
    }

    @Override
    public final void applyFinalState() {
        // Leaves the button fully shown: visible, opaque and at normal scale.
        this.fab.setVisibility(0);
        this.fab.setAlpha(1.0f);
        this.fab.setScaleY(1.0f);
        this.fab.setScaleX(1.0f);
    }

    @Override
    public final boolean isAlreadyShowing() {
        AnimationLog animationLog = ExtendedFloatingActionButton.c0;
        // 0 is View.VISIBLE. A hidden button counts as showing only while J is 2, and a visible
        // one counts unless J is 1.
        return this.fab.getVisibility() != 0 ? this.fab.J == 2 : this.fab.J != 1;
    }
}
