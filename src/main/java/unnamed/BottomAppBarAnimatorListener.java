/*
 * One listener class serves several bottom-bar animations, and the mode passed at construction
 * picks what happens at start and at end. The modes share the bar's fields. Mode 2's end clears
 * o0, which mode 0's start checks before it calls G. Mode 1's end clears a0.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class BottomAppBarAnimatorListener extends AnimatorListenerAdapter {
    public final BottomAppBar bar;
    public final int mode;

    public BottomAppBarAnimatorListener(BottomAppBar bar, int mode) {
        super();
        this.mode = mode;
        this.bar = bar;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        switch (mode) {
            case 0:
                // While o0 is set, the start does nothing, and only mode 2's end resets it here.
                if (bar.o0) {
                    return;
                }
                bar.G(bar.c0, bar.p0);
                return;
            case 1:
                // ignore
                return;
            case 2:
                // ignore
                return;
            default:
                // Any mode other than 0, 1 or 2 lands here. The start is first forwarded to the
                // bar's u0 listener, then the view from C, if it is a FloatingActionButton, takes
                // its X translation from x.
                bar.u0.onAnimationStart(animation);
                View view = bar.C();

                FloatingActionButton fab = null;

                if (view instanceof FloatingActionButton) {
                    fab = (FloatingActionButton) view;
                }
                if (fab != null) {
                    fab.setTranslationX(BottomAppBar.x(bar));
                }
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 1:
                bar.a0 = null;
                return;
            case 2:
                bar.o0 = false;
                bar.b0 = null;
                return;
            default:
                // Mode 0 and unknown modes fall through to the adapter's default end handling.
                super.onAnimationEnd(animation);
                return;
        }
    }
}
