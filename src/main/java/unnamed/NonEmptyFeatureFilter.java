/*
 * Predicate over sidecar display features. It returns true when the feature's rectangle has a
 * non-zero height or a non-zero width, so only a rectangle with both equal to zero is rejected.
 */
package unnamed;

import androidx.window.sidecar.SidecarDisplayFeature;

public final class NonEmptyFeatureFilter extends Lambda implements ActionCallback2 {
    public static final NonEmptyFeatureFilter INSTANCE = new NonEmptyFeatureFilter(1);

    public final Boolean hasSize(SidecarDisplayFeature sidecarDisplayFeature) {
        boolean result = false;
        // For example, a rect with left 0, top 100, right 0, bottom 900 has width 0 but height
        // 800, so it passes.
        if (!(sidecarDisplayFeature.getRect().bottom - sidecarDisplayFeature.getRect().top == 0) || !(sidecarDisplayFeature.getRect().right - sidecarDisplayFeature.getRect().left == 0)) {
            result = true;
        }
        return Boolean.valueOf(result);
    }

    @Override // unnamed.ActionCallback2
    public final Object invoke(Object obj) {
        return hasSize((SidecarDisplayFeature) obj);
    }

    public NonEmptyFeatureFilter(int i) {
        super(i);
    }
}
