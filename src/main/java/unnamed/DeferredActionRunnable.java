/*
 * A Runnable with two unrelated jobs, picked by the constructor used and recorded in kind. Kind 0
 * closes a menu item's view and then runs its submenu action. Kind 1 announces the start of an
 * insets animation and then starts the animator. The four Object fields hold different types in
 * each kind, and run casts them back to match.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class DeferredActionRunnable implements Runnable {
    /**
     * 0 comes from the menu constructor and 1 from the animation constructor; run treats any value
     * other than 0 as the animation case.
     */
    public final int kind;
    public final Object menuView;
    public final Object menuItem;
    public final Object menuCallback;
    public final Object presenter;

    public DeferredActionRunnable(TypedWrapper presenter, MenuItemHolder menuView, MenuEntry menuItem, MenuModel menuCallback) {
        this.kind = 0;
        this.presenter = presenter;
        this.menuView = menuView;
        this.menuItem = menuItem;
        this.menuCallback = menuCallback;
    }

    public DeferredActionRunnable(View touchTarget, Session session, AnimationBounds bounds, ValueAnimator handler) {
        this.kind = 1;
        this.menuView = touchTarget;
        this.menuItem = session;
        this.menuCallback = bounds;
        this.presenter = handler;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object presenter = this.presenter;
        Object menuCallback = this.menuCallback;
        Object menuItem = this.menuItem;
        Object menuView = this.menuView;
        switch (kind) {
        case 0: 
            CascadingMenu owner = (CascadingMenu) ((TypedWrapper) presenter).delegate;
            MenuEntry item = (MenuEntry) menuItem;
            MenuItemHolder itemView = (MenuItemHolder) menuView;
            if (itemView != null) {
                // closeImmediately is true only while close(false) runs and is reset right after.
                owner.closeImmediately = true;
                itemView.listener.close(false);
                owner.closeImmediately = false;
            }
            // The submenu action runs only for an enabled item that has a submenu, and only after
            // any item view has been closed.
            if (item.isEnabled() && item.hasSubMenu()) {
                ((MenuModel) menuCallback).performAction(item, null, 4);
            }
            break;
        default: 
            AnimationBounds bounds = (AnimationBounds) menuCallback;
            // The start is dispatched before the animator is started.
            InsetsDispatcher.dispatchStart((View) menuView, (Session) menuItem, bounds);
            ((ValueAnimator) presenter).start();
        }
    }
}
