/*
 * Animator callbacks for swapping captions on a CaptionController. At start the incoming view is
 * made visible but fully transparent. At end the controller's state is committed, the outgoing
 * view is hidden, and the incoming view's offset and opacity are restored.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.widget.TextView;

public final class TextFadeListener extends AnimatorListenerAdapter {
    public final CaptionController owner;
    public final int targetState;
    public final TextView hiddenView;
    public final int mode;
    public final TextView fadeView;

    public TextFadeListener(CaptionController owner, int targetState, TextView hiddenView, int mode, TextView fadeView) {
        this.owner = owner;
        this.targetState = targetState;
        this.hiddenView = hiddenView;
        this.mode = mode;
        this.fadeView = fadeView;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // The target state is recorded only when the animation ends, and the controller's animator
        // reference is cleared at the same time.
        owner.captionState = targetState;
        owner.captionAnimator = null;
        TextView textView = hiddenView;
        if (textView != null) {
            // INVISIBLE (4), so the hidden caption keeps its layout space. In mode 1 the
            // controller's error text is also cleared.
            textView.setVisibility(4);
            if (mode == 1 && owner.errorView != null) {
                owner.errorView.setText((CharSequence) null);
            }
        }
        TextView textView2 = fadeView;
        if (textView2 != null) {
            // Resetting to offset 0 and alpha 1 leaves the incoming caption in its final resting
            // look, whatever values the animation stopped at.
            textView2.setTranslationY(0.0f);
            textView2.setAlpha(1.0f);
        }
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        TextView textView = fadeView;
        if (textView != null) {
            textView.setVisibility(0);
            textView.setAlpha(0.0f);
        }
    }
}
