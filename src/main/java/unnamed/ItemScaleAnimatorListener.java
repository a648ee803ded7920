/*
 * Relays each animation frame to a navigation bar item view. On every update, the animator's
 * current float value and the target fixed at construction are passed to the view's d method.
 */
package unnamed;

import android.animation.ValueAnimator;

import com.google.android.material.navigation.NavigationBarItemView;

public final class ItemScaleAnimatorListener implements ValueAnimator.AnimatorUpdateListener {

    public final NavigationBarItemView itemView;

    public final float target;

    public ItemScaleAnimatorListener(NavigationBarItemView navigationBarItemView, float f) {
        this.itemView = navigationBarItemView;
        this.target = f;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float floatValue = ((Float) animation.getAnimatedValue()).floatValue();
        int[] stateSet = NavigationBarItemView.k0;
        this.itemView.d(floatValue, this.target);
    }
}
