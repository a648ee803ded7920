// Stand-in for androidx ActionBarDrawerToggle (not served here): the toolbar's drawer button; field names are the ones the app uses.
package androidx.appcompat.app;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {
    public final DrawerLayout drawerLayout;
    public DrawerArrowDrawable arrowDrawable;
    private final Toolbar toolbar;
    private final Activity activity;
    private final int openDrawerContentDescRes;
    private final int closeDrawerContentDescRes;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
                                 int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.toolbar = toolbar;
        this.openDrawerContentDescRes = openDrawerContentDescRes;
        this.closeDrawerContentDescRes = closeDrawerContentDescRes;
        arrowDrawable = new DrawerArrowDrawable(toolbar.getContext());
        // Clicks always toggle here; the library passes them to another listener once the drawer
        // indicator is turned off.
        toolbar.setNavigationOnClickListener(v -> toggle());
    }

    private void toggle() {
        int lockMode = drawerLayout.h(Gravity.START);
        View drawer = drawerLayout.f(Gravity.START);
        if (drawer != null && DrawerLayout.o(drawer) && lockMode != DrawerLayout.LOCK_MODE_LOCKED_OPEN)
            drawerLayout.closeDrawer(Gravity.START);
        else if (lockMode != DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
            drawerLayout.openDrawer(Gravity.START);
    }

    public void syncState() {
        View drawer = drawerLayout.f(Gravity.START);
        boolean open = drawer != null && DrawerLayout.m(drawer);
        arrowDrawable.setProgress(open ? 1f : 0f);
        toolbar.setNavigationIcon(arrowDrawable);
        int description = open ? closeDrawerContentDescRes : openDrawerContentDescRes;
        toolbar.setNavigationContentDescription(description == 0 ? null : activity.getString(description));
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        // The arrow always follows the slide here; the library can switch that animation off.
        arrowDrawable.setProgress(slideOffset);
    }

    @Override
    public void onDrawerOpened(View drawerView) {
        syncState();
    }

    @Override
    public void onDrawerClosed(View drawerView) {
        syncState();
    }

    @Override
    public void onDrawerStateChanged(int newState) {
    }
}
