/*
 * Sends window-insets animation events down a view tree to callbacks stored in view tags. Each
 * dispatch method visits a view first, then its children in order. A callback whose dispatchMode
 * is 0 stops the event from reaching that view's descendants. Views with no callback always pass
 * the event on. The class also holds shared interpolators and passes its constructor arguments to
 * the base animation.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.PathInterpolator;

import com.Galrarel.Map.R;

import java.util.List;

public final class WindowInsetsAnimationDispatcher extends WindowInsetsAnimationImpl {
    /**
     * The first control point's y of 1.1 makes the curve rise slightly above 1 before ending at 1
     * (about 1.0016 at t = 0.8).
     */
    public static final PathInterpolator OVERSHOOT_INTERPOLATOR = new PathInterpolator(0f, 1.1f, 0f, 1f);
    public static final LookupInterpolator LOOKUP_INTERPOLATOR = new LookupInterpolator(0);
    public static final DecelerateInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator(1.5f);
    public static final AccelerateInterpolator ACCELERATE_INTERPOLATOR = new AccelerateInterpolator(1.5f);

    /**
     * Calls onEnd on each callback found. A dispatchMode of 0 returns before the view's children
     * are visited.
     */
    public static void dispatchApplyInsets(View view, WindowInsetsAnimationCompat animation) {
        InsetsAnimationCallback callback = getCallback(view);
        if (callback != null) {
            callback.onEnd(animation);
            if (callback.dispatchMode == 0) {
                return;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchApplyInsets(viewGroup.getChildAt(i), animation);
            }
        }
    }

    /**
     * Unlike the other walks, it never returns early. Every callback in the subtree gets
     * dispatchedInsets. Once a callback with dispatchMode 0 is seen, stopDispatch is passed down
     * as true, so deeper callbacks store the insets but skip onPrepare. For example, if the
     * parent's mode is 0, a child callback keeps the insets but gets no onPrepare call.
     */
    public static void dispatchPrepare(View view, WindowInsetsAnimationCompat animation, WindowInsetsCompat windowInsetsCompat, boolean stopDispatch) {
        InsetsAnimationCallback callback = getCallback(view);
        if (callback != null) {
            callback.dispatchedInsets = windowInsetsCompat;
            if (!stopDispatch) {
                callback.onPrepare(animation);
                stopDispatch = callback.dispatchMode == 0;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchPrepare(viewGroup.getChildAt(i), animation, windowInsetsCompat, stopDispatch);
            }
        }
    }

    /**
     * The insets returned by a callback's onProgress are what its children receive, so each level
     * may change them before they go deeper. The list passes through unchanged.
     */
    public static void dispatchProgress(View view, WindowInsetsCompat windowInsetsCompat, List list) {
        WindowInsetsCompat inflater;
        InsetsAnimationCallback callback = getCallback(view);
        if (callback != null) {
            inflater = callback.onProgress(windowInsetsCompat, list);
            if (callback.dispatchMode == 0) {
                return;
            }
        } else {
            inflater = windowInsetsCompat;
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchProgress(viewGroup.getChildAt(i), inflater, list);
            }
        }
    }

    /**
     * Calls onStart with the bounds on each callback, stopping at dispatchMode 0 as the other
     * walks do.
     */
    public static void dispatchFinish(View view, WindowInsetsAnimationCompat animation, AnimationBounds bounds) {
        InsetsAnimationCallback callback = getCallback(view);
        if (callback != null) {
            callback.onStart(animation, bounds);
            if (callback.dispatchMode == 0) {
                return;
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                dispatchFinish(viewGroup.getChildAt(i), animation, bounds);
            }
        }
    }

    /**
     * When the on-apply listener tag is set, the insets are returned unchanged and the view's own
     * onApplyWindowInsets is skipped.
     */
    public static WindowInsets dispatchOnApplyWindowInsets(View view, WindowInsets windowInsets) {
        if (view.getTag(R.id.tag_on_apply_window_listener) != null) {
            return windowInsets;
        }
        return view.onApplyWindowInsets(windowInsets);
    }

    public static InsetsAnimationCallback getCallback(View view) {
        Object tag = view.getTag(R.id.tag_window_insets_animation_callback);
        // Gives null when the tag is missing or is not a WindowInsetsAnimationListener; otherwise
        // gives the listener's tagHolder.
        return tag instanceof WindowInsetsAnimationListener ? ((WindowInsetsAnimationListener) tag).tagHolder : null;
    }

    public WindowInsetsAnimationDispatcher(int i, Interpolator interpolator, long j) {
        super(i, interpolator, j);
    }
}
