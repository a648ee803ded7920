/*
 * Base drawer listener that puts a white arrow drawable in the toolbar's navigation slot and sends
 * its clicks to ClickDispatcher in mode 3. All four DrawerListener callbacks are empty here, so
 * subclasses override only the ones they need.
 */
package unnamed;

import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

// Ties a drawer to the toolbar's menu button: the button opens and closes the start drawer.
public class DrawerHolder implements DrawerLayout.DrawerListener {
    public final DrawerLayout drawerLayout;
    public final Toolbar toolbar;
    public DrawerArrowDrawable arrowDrawable;

    public DrawerHolder(DrawerLayout drawerLayout, Toolbar toolbar) {
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
    }

    public void syncState() {
        // The drawable is created on the first call and reused after that; its colour and the
        // click listener are set again on every call.
        if (arrowDrawable == null)
            arrowDrawable = new DrawerArrowDrawable(toolbar.getContext());
            arrowDrawable.setColor(android.graphics.Color.WHITE);
        toolbar.setNavigationIcon(arrowDrawable);
        toolbar.setNavigationOnClickListener(new ClickDispatcher(this, 3));
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
    }

    @Override
    public void onDrawerOpened(View drawerView) {
    }

    @Override
    public void onDrawerClosed(View drawerView) {
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
