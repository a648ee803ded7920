/*
 * Plays a short two-phase scale pulse on a view. Both axes grow from 1.0 to 1.3 over 200 ms on an
 * accelerating curve, then shrink to 1.1 over another 200 ms on a decelerating one.
 */
package com.obvator.paylib.paylibnative.ui.utils.ext;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public abstract class ViewAnimationsKt {
    public static final void pulse(View view) {
        AccelerateInterpolator accelerateInterpolator = new AccelerateInterpolator();
        DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator scaleXUp = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0f, 1.3f);
        ObjectAnimator scaleYUp = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0f, 1.3f);
        animatorSet.playTogether(scaleXUp, scaleYUp);
        animatorSet.setInterpolator(accelerateInterpolator);
        animatorSet.setDuration(200L);
        AnimatorSet animatorSet2 = new AnimatorSet();
        ObjectAnimator scaleXDown = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.3f, 1.1f);
        ObjectAnimator scaleYDown = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.3f, 1.1f);
        animatorSet2.playTogether(scaleXDown, scaleYDown);
        animatorSet2.setDuration(200L);
        animatorSet2.setInterpolator(decelerateInterpolator);
        AnimatorSet animatorSet3 = new AnimatorSet();
        // playSequentially starts the second set only after the first ends, for 400 ms in total.
        // The view is left at scale 1.1, and a later call jumps back to 1.0 because the start
        // values are fixed.
        animatorSet3.playSequentially(animatorSet, animatorSet2);
        animatorSet3.start();
    }
}
