/*
 * Extends DrawerHolder to pass drawer open and close events to
 * HostActivity.onNavigationDrawerSwitched with the drawer view and true or false. Slide and state
 * changes keep the base class's empty handlers.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

// The activity's drawer toggle: tells the activity when the drawer opens or closes.
public final class DrawerToggleImpl extends DrawerHolder {
    public final Activity activity;
    public final HostActivity host;

    public DrawerToggleImpl(Activity activity, HostActivity host, DrawerLayout drawerLayout, Toolbar toolbar) {
        super(drawerLayout, toolbar);
        this.activity = activity;
        this.host = host;
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        host.onNavigationDrawerSwitched(drawerView, true);
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        host.onNavigationDrawerSwitched(drawerView, false);
    }
}
