/*
 * Static wrappers that forward their arguments unchanged to WindowInsetsController,
 * WindowInsetsAnimation and WindowInsets.Builder.
 */
package unnamed;

import android.graphics.Insets;
import android.view.WindowInsets;
import android.view.WindowInsetsAnimation;
import android.view.WindowInsetsController;
import android.view.animation.Interpolator;

public abstract class WindowInsetsHelper {

    public static void clearLightAppearance(WindowInsetsController insetsController) {
        insetsController.setSystemBarsAppearance(0, 0);
    }

    public static void disableLightStatusBars(WindowInsetsController insetsController) {
        // The first argument gives the new bit values and the second the mask of bits to change,
        // so a zero value with the flag as mask turns that flag off and leaves other appearance
        // flags alone.
        insetsController.setSystemBarsAppearance(0, 8); //APPEARANCE_LIGHT_STATUS_BARS
    }

    public static void disableLightNavigationBars(WindowInsetsController insetsController) {
        insetsController.setSystemBarsAppearance(0, 16); //APPEARANCE_LIGHT_NAVIGATION_BARS
    }

    public static void enableLightStatusBars(WindowInsetsController insetsController) {
        // A value equal to the mask turns the flag on without touching other flags.
        insetsController.setSystemBarsAppearance(8, 8); //APPEARANCE_LIGHT_STATUS_BARS
    }

    public static void enableLightNavigationBars(WindowInsetsController insetsController) {
        insetsController.setSystemBarsAppearance(16, 16); //APPEARANCE_LIGHT_NAVIGATION_BARS
    }

    public static WindowInsetsAnimation createInsetsAnimation(int types, Interpolator interpolator, long durationMillis) {
        return new WindowInsetsAnimation(types, interpolator, durationMillis);
    }

    public static WindowInsetsAnimation.Bounds createInsetsBounds(Insets lower, Insets upper) {
        return new WindowInsetsAnimation.Bounds(lower, upper);
    }

    public static void setBuilderInsets(WindowInsets.Builder builder, int type, Insets insets) {
        builder.setInsets(type, insets);
    }

    public static void doNothing() {
    }

}
