/*
 * Prepares a view for back-progress animation. It loads an edge-gap limit and a translation limit
 * from dimension resources. It builds an animator that returns the view to unit scale and zero
 * translation. It also works out corner radii matching the display's rounded corners. The radii
 * are computed once and cached, and a corner is rounded only when the view touches that corner of
 * the screen.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Property;
import android.view.RoundedCorner;
import android.view.View;
import android.view.WindowInsets;

import com.Galrarel.Map.R;

public final class BackProgressAnimator extends BackAnimationBase {

    public float progress;
    public final float minEdgeGap;
    public final float maxTranslationY;
    public Rect cachedRect;
    public Rect contentRect;
    /**
     * Null until getCornerRadii first runs and fills it; holds eight values, an x and a y radius
     * for each corner.
     */
    public float[] cornerRadii;

    public BackProgressAnimator(View view) {
        super(view);
        Resources resources = view.getResources();
        minEdgeGap = resources.getDimension(R.dimen.m3_back_progress_main_container_min_edge_gap);
        maxTranslationY = resources.getDimension(R.dimen.m3_back_progress_main_container_max_translation_y);

    }

    public final AnimatorSet createAnimator(final View view) {
        AnimatorSet set = new AnimatorSet();
        // All four animations play together and end at identity values, removing whatever scale or
        // translation the view had.
        set.playTogether(
                ObjectAnimator.ofFloat(this.view, (Property<View, Float>) View.SCALE_X, 1.0F),
                ObjectAnimator.ofFloat(this.view, (Property<View, Float>) View.SCALE_Y, 1.0F),
                ObjectAnimator.ofFloat(this.view, (Property<View, Float>) View.TRANSLATION_X, 0.0F),
                ObjectAnimator.ofFloat(this.view, (Property<View, Float>) View.TRANSLATION_Y, 0.0F)
        );
        // The end listener gets the view argument, which may be a different view from this.view
        // that the animators drive.
        set.addListener(new ViewAnimationListener(view, 10));
        return set;
    }

    public final float[] getCornerRadii() {
        if (cornerRadii == null) {
            float[] radii;
            // RoundedCorner and getRoundedCorner need API 31, so older platforms get all-zero
            // radii.
            if (Build.VERSION.SDK_INT >= 31) {
                final View view = this.view;
                final WindowInsets rootWindowInsets = view.getRootWindowInsets();
                // Root insets are null when the view is not attached to a window, and then every
                // corner stays square.
                if (rootWindowInsets != null) {
                    final DisplayMetrics displayMetrics = view.getResources().getDisplayMetrics();

                    final int screenWidth = displayMetrics.widthPixels;
                    final int screenHeight = displayMetrics.heightPixels;
                    final int[] location = new int[2];
                    view.getLocationOnScreen(location);
                    final int left = location[0];
                    final int top = location[1];
                    final int viewWidth = view.getWidth();
                    final int viewHeight = view.getHeight();
                    int radius;
                    // The top-left corner counts only when the view sits exactly at the screen
                    // origin. For example, a view at (0, 24) gets radius 0 at top-left.
                    final boolean atTopLeft = left == 0 && top == 0;
                    if (atTopLeft) {
                        // Corner position 0 is top-left; a null corner means the display reports
                        // no rounding there.
                        final RoundedCorner roundedCorner = rootWindowInsets.getRoundedCorner(0);
                        if (roundedCorner != null) {
                            radius = roundedCorner.getRadius();
                        } else {
                            radius = 0;
                        }
                    } else {
                        radius = 0;
                    }
                    final int right = viewWidth + left;
                    // The right and bottom checks use >=, so a view that reaches or passes the
                    // screen edge counts as touching it. For example, left 0 with width 1080 on a
                    // screen 1080 wide gives right 1080, which qualifies.
                    final boolean atTopRight = right >= screenWidth && top == 0;
                    int radius2;
                    if (atTopRight) {
                        final RoundedCorner roundedCorner2 = rootWindowInsets.getRoundedCorner(1);
                        if (roundedCorner2 != null) {
                            radius2 = roundedCorner2.getRadius();
                        } else {
                            radius2 = 0;
                        }
                    } else {
                        radius2 = 0;
                    }
                    int radius3;
                    if (right >= screenWidth && top + viewHeight >= screenHeight) {
                        final RoundedCorner roundedCorner3 = rootWindowInsets.getRoundedCorner(2);
                        if (roundedCorner3 != null) {
                            radius3 = roundedCorner3.getRadius();
                        } else {
                            radius3 = 0;
                        }
                    } else {
                        radius3 = 0;
                    }
                    int radius4;
                    if (left == 0 && top + viewHeight >= screenHeight) {
                        final RoundedCorner roundedCorner4 = rootWindowInsets.getRoundedCorner(3);
                        if (roundedCorner4 != null) {
                            radius4 = roundedCorner4.getRadius();
                        } else {
                            radius4 = 0;
                        }
                    } else {
                        radius4 = 0;
                    }
                    // Each corner repeats its radius for x and y, in clockwise order from
                    // top-left: top-left, top-right, bottom-right, bottom-left.
                    radii = new float[]{radius, radius, radius2, radius2, radius3, radius3, radius4, radius4};
                } else {
                    radii = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
                }
            } else {
                radii = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
            }
            // All-zero results are cached as well, so the insets check runs at most once per
            // instance.
            this.cornerRadii = radii;
        }
        return this.cornerRadii;
    }

}
