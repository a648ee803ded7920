// Stand-in for androidx DrawerLayout (not served here): content plus side drawers shown or slid out of sight; short names are the ones the app calls.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {
    public static final int LOCK_MODE_UNLOCKED = 0;
    public static final int LOCK_MODE_LOCKED_CLOSED = 1;
    public static final int LOCK_MODE_LOCKED_OPEN = 2;

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);

        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerStateChanged(int newState);
    }

    private final List<DrawerListener> listeners = new ArrayList<>();
    private final List<View> openDrawers = new ArrayList<>();

    public DrawerLayout(Context context) {
        this(context, null);
    }

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int absoluteGravity(int gravity) {
        return Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private static int childGravity(View child) {
        return ((LayoutParams) child.getLayoutParams()).gravity;
    }

    /** addDrawerListener */
    public void a(DrawerListener listener) {
        listeners.add(listener);
    }

    /** findDrawerWithGravity */
    public View f(int gravity) {
        int wanted = absoluteGravity(gravity);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (childGravity(child) != -1 && absoluteGravity(childGravity(child)) == wanted)
                return child;
        }
        return null;
    }

    /** getDrawerLockMode: nothing here locks a drawer */
    public int h(int gravity) {
        // Always reports LOCK_MODE_UNLOCKED in this stub, which offers no way to set a lock mode,
        // whereas androidx returns the mode set for that drawer.
        return LOCK_MODE_UNLOCKED;
    }

    /** isDrawerOpen(View) */
    public static boolean m(View drawer) {
        return drawer.getParent() instanceof DrawerLayout && ((DrawerLayout) drawer.getParent()).openDrawers.contains(drawer);
    }

    /** isDrawerVisible(View) */
    public static boolean o(View drawer) {
        // Gives the same answer as m here, so it is true only once a drawer is fully open;
        // androidx also counts a drawer that is partly slid out.
        return m(drawer);
    }

    /** openDrawer(int) */
    public void p(int gravity) {
        openDrawer(gravity);
    }

    /** closeDrawer(int) */
    public void c(int gravity) {
        closeDrawer(gravity);
    }

    public void openDrawer(int gravity) {
        View drawer = f(gravity);
        if (drawer == null)
            throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
        setOpen(drawer, true);
    }

    public void closeDrawer(int gravity) {
        View drawer = f(gravity);
        if (drawer == null)
            throw new IllegalArgumentException("No drawer view found with gravity " + gravity);
        setOpen(drawer, false);
    }

    private void setOpen(View drawer, boolean open) {
        if (open == openDrawers.contains(drawer))
            return;
        if (open)
            openDrawers.add(drawer);
        else
            openDrawers.remove(drawer);
        placeDrawer(drawer);
        // Opening and closing jump at once, so each listener gets one slide at offset 1 or 0, then
        // the open or close call, then state 0 (idle); androidx animates and calls onDrawerSlide
        // many times.
        for (DrawerListener listener : new ArrayList<>(listeners)) {
            listener.onDrawerSlide(drawer, open ? 1f : 0f);
            if (open)
                listener.onDrawerOpened(drawer);
            else
                listener.onDrawerClosed(drawer);
            listener.onDrawerStateChanged(0);
        }
    }

    private void placeDrawer(View drawer) {
        boolean left = absoluteGravity(childGravity(drawer)) == Gravity.LEFT;
        drawer.setTranslationX(openDrawers.contains(drawer) ? 0 : (left ? -drawer.getRight() : getWidth() - drawer.getLeft()));
        drawer.setVisibility(openDrawers.contains(drawer) ? VISIBLE : INVISIBLE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            int gravity = childGravity(getChildAt(i));
            if (gravity != -1 && (absoluteGravity(gravity) == Gravity.LEFT || absoluteGravity(gravity) == Gravity.RIGHT))
                placeDrawer(getChildAt(i));
        }
    }

    private boolean outsideOpenDrawers(MotionEvent event) {
        for (View drawer : openDrawers) {
            if (event.getX() >= drawer.getLeft() && event.getX() < drawer.getRight())
                return false;
        }
        return !openDrawers.isEmpty();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return outsideOpenDrawers(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!outsideOpenDrawers(event))
            return super.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            for (View drawer : new ArrayList<>(openDrawers))
                setOpen(drawer, false);
        }
        return true;
    }
}
