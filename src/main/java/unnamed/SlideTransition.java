/*
 * Slide animation whose axis and sign come from the direction value. 0 slides vertically by the
 * view height plus bottom margin. 1 slides horizontally in the negative direction by the width
 * plus left margin. Any other value slides positive by the width plus right margin.
 * getMarginForView gives the distance that animateView later translates by.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

public final class SlideTransition extends SharedUtils {
    public final int direction;

    public SlideTransition(int i) {
        this.direction = i;
    }

    @Override
    public final int getMarginForView(View view, ViewGroup.MarginLayoutParams marginLayoutParams) {
        int direction = this.direction;
        if (direction == 0) {
            // For example, a measured height of 100 and a bottom margin of 16 give 116.
            return view.getMeasuredHeight() + marginLayoutParams.bottomMargin;
        }
        if (direction == 1) {
            return view.getMeasuredWidth() + marginLayoutParams.leftMargin;
        }

        return view.getMeasuredWidth() + marginLayoutParams.rightMargin;
    }


    @Override
    public final int getDimension() {
        // Direction 0 maps to 1 and direction 1 maps to 2; any other direction maps to 0.
        int i = this.direction;
        int result =0;
        if (i == 0) {
            result = 1;
        } else if (i == 1) {
            result =2;
        }

        return result;
    }

    @Override
    public final ViewPropertyAnimator animateView(int i, View view) {
        int direction = this.direction;
        if (direction == 0) {
            ViewPropertyAnimator translationY = view.animate().translationY((float) i);
            return translationY;
        } else if (direction == 1) {
            // Only direction 1 negates the offset, e.g. i = 116 gives translationX(-116).
            ViewPropertyAnimator translationX = view.animate().translationX((float) (-i));
            return translationX;
        } else {
            ViewPropertyAnimator translationX2 = view.animate().translationX((float) i);
            return translationX2;
        }
    }
}
