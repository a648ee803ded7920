/*
 * Serves as a layout change listener for three kinds of view owner, chosen by kind. Kind 0 posts a
 * deferred carousel action when the view's size changes. Kind 1 passes every change on to the
 * multi banner controls. Any other kind keeps a navigation item's badge and container in step with
 * the new bounds.
 */
package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.navigation.NavigationBarItemView;
import com.monetization.ads.nativeads.view.pager.MultiBannerControlsContainer;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final int kind;
    public final Object target;

    public LayoutChangeListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        switch (this.kind) {
            case 0: {
                CarouselLayoutManager carouselLayoutManager = (CarouselLayoutManager) this.target;
                // Re-layout only when the size actually changed.
                if (right - left != oldRight - oldLeft || bottom - top != oldBottom - oldTop) {
                    // Posting runs the action after the current layout pass instead of inside this
                    // callback. A pure move, e.g. left 0 to 10 and right 100 to 110, keeps the
                    // width at 100 and posts nothing.
                    view.post(new DeferredAction(carouselLayoutManager, 9));
                }
                return;
            }
            case 1:
                MultiBannerControlsContainer.b((MultiBannerControlsContainer) this.target, view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom);
                return;
            default: {
                NavigationBarItemView navigationBarItemView = (NavigationBarItemView) this.target;
                View container = navigationBarItemView.s;
                View icon = navigationBarItemView.u;
                // 0 is View.VISIBLE; while the icon is hidden, the badge is left as it is.
                if (icon.getVisibility() == 0) {
                    BadgeIcon badge = navigationBarItemView.b0;
                    if (badge != null) {
                        Rect rect = new Rect();
                        icon.getDrawingRect(rect);
                        // The badge takes the icon's drawing rectangle as its bounds and is then
                        // repositioned against the icon.
                        badge.setBounds(rect);
                        badge.updateCoordinates(icon, null);
                    }
                }
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) navigationBarItemView.r.getLayoutParams();
                // The needed size is the view's new size plus its margins, e.g. a width of 80 with
                // margins of 8 on each side gives 96.
                int width = right - left + layoutParams.rightMargin + layoutParams.leftMargin;
                int height = bottom - top + layoutParams.topMargin + layoutParams.bottomMargin;
                // The container is touched only when c0 is 1 and T is -2.
                if (navigationBarItemView.c0 == 1 && navigationBarItemView.T == -2) {
                    FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) container.getLayoutParams();
                    boolean widthChanged;
                    if (navigationBarItemView.T == -2 && container.getMeasuredWidth() != width) {
                        // The width never drops below the needed width; the second operand can
                        // only raise it, using the item's measured width minus twice W.
                        containerParams.width = Math.max(width,
                                Math.min(com.Galrarel.Map.R, navigationBarItemView.getMeasuredWidth() - navigationBarItemView.W * 2));
                        widthChanged = true;
                    } else {
                        widthChanged = false;
                    }
                    boolean changed = true;
                    // The height only grows, and a container that is already tall enough keeps its
                    // height; setLayoutParams runs only when the width or height was changed.
                    if (container.getMeasuredHeight() < height) {
                        containerParams.height = height;
                    } else {
                        changed = widthChanged;
                    }
                    if (changed) {
                        container.setLayoutParams(containerParams);
                    }
                }
                return;
            }
        }
    }
}
