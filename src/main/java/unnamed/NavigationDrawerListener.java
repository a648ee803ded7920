/*
 * Listens to drawer events and reacts only when the drawer that moved is the wrapped
 * NavigationView. Opening schedules a task on the back orchestrator. Closing stops its back
 * callbacks and resets the drawer's animated corner size.
 */
package unnamed;

import android.view.View;

import com.google.android.material.navigation.NavigationView;

import java.util.Objects;

public final class NavigationDrawerListener implements DrawerEventListener {

    public final NavigationView navigationView;

    public NavigationDrawerListener(NavigationView navigationView) {
        this.navigationView = navigationView;
    }

    @Override
    public final void onSlide(float slideOffset) {}

    @Override
    public final void onOpen(View drawerView) {
        NavigationView navigationView = this.navigationView;
        // Events from any other drawer view in the same layout are ignored.
        if (drawerView == navigationView) {
            MaterialBackOrchestrator backOrchestrator = navigationView.backOrchestrator;
            Objects.requireNonNull(backOrchestrator);
            // requireNonNull makes a missing orchestrator fail here, not later inside the posted
            // task; the work itself runs after the current message on the view's queue.
            drawerView.post(new SwitchRunnable(backOrchestrator, 26));
        }
    }

    @Override
    public final void onClose(View drawerView) {
        NavigationView navigationView = this.navigationView;
        if (drawerView == navigationView) {
            MaterialBackOrchestrator backOrchestrator = navigationView.backOrchestrator;
            backOrchestrator.stopListeningForBackCallbacks();
            // The reset runs only when the corner animation is enabled and its maximum is not
            // already 0; it then recomputes the corners from the view's current width and height.
            if (navigationView.drawerLayoutCornerSizeBackAnimationEnabled && navigationView.drawerLayoutCornerSizeBackAnimationMax != 0) {
                navigationView.drawerLayoutCornerSizeBackAnimationMax = 0;
                navigationView.maybeUpdateCornerSizeForDrawerLayout(navigationView.getWidth(), navigationView.getHeight());
            }
        }
    }
}
