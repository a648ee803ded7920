/*
 * Toggles layout suppression on one container while a transition runs: resume turns it on, and
 * pause and cancel turn it off.
 */
package unnamed;

import android.view.ViewGroup;

public final class SuppressLayoutTransitionListener extends TransitionCallbacks {
    public boolean transitionCancelled = false;
    public final ViewGroup container;

    public SuppressLayoutTransitionListener(ViewGroup container) {
        this.container = container;
    }

    @Override
    public final void onTransitionResume(SceneTransition transition) {
        OutputCodec.setLayoutSuppressed(this.container, true);
    }

    @Override
    public final void onTransitionPause(SceneTransition transition) {
        OutputCodec.setLayoutSuppressed(this.container, false);
    }

    @Override
    public final void onTransitionCancel(SceneTransition transition) {
        OutputCodec.setLayoutSuppressed(this.container, false);
        this.transitionCancelled = true;
    }

    @Override
    public final void onTransitionEnd(SceneTransition transition) {
        // After a cancel, which has already turned suppression off, end skips that call; end
        // always removes this listener, so it reacts to one run only.
        if (!this.transitionCancelled) {
            OutputCodec.setLayoutSuppressed(this.container, false);
        }
        transition.removeListener(this);
    }
}
