/*
 * Implements each ViewProperty operation by calling the matching View or ViewGroup method
 * directly. The one exception is the transition id, which goes through TransitionIds.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;

public final class ViewPropertyAdapter extends ViewProperty {
    @Override
    public final void transformToGlobal(View view, Matrix matrix) {
        view.transformMatrixToGlobal(matrix);
    }

    @Override
    public final void transformToLocal(ViewGroup parent, Matrix matrix) {
        parent.transformMatrixToLocal(matrix);
    }

    @Override
    public final void setViewAlpha(View view, float alpha) {
        // Alpha here is the view's transition alpha, kept apart from the value set by setAlpha,
        // and getViewAlpha reads the same property back.
        view.setTransitionAlpha(alpha);
    }

    @Override
    public final float getViewAlpha(View view) {
        return view.getTransitionAlpha();
    }

    @Override
    public final void setViewBounds(View view, int left, int top, int right, int bottom) {
        // Sets all four edges in one call instead of through separate setters.
        view.setLeftTopRightBottom(left, top, right, bottom);
    }

    @Override
    public final void setViewTransitionId(int id, View view) {
        // Takes the id first and the view second, unlike the other methods here.
        TransitionIds.setTransitionId(id, view);
    }
}
