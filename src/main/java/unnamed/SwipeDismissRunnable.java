/*
 * One Runnable with two modes, set by the constructor used. Mode 0 hands a lifecycle event to a
 * registry at most once. Mode 1 keeps reposting itself on each animation frame while the swipe
 * behavior's drag helper reports true from h(), then tells the dismiss listener when done is set.
 */
package unnamed;

import android.view.View;

import com.google.android.material.behavior.SwipeDismissBehavior;

public final class SwipeDismissRunnable implements Runnable {

    public final Object target;
    /**
     * In mode 0 it records that the event was already delivered; in mode 1 it comes from the
     * constructor and decides whether the listener is called.
     */
    public boolean done;

    public final int switching_field;
    public final Object source;

    public SwipeDismissRunnable(SwipeDismissBehavior swipeDismissBehavior, View view, boolean z) {
        switching_field = 1;
        this.source = swipeDismissBehavior;
        this.target = view;
        this.done = z;
    }

    public SwipeDismissRunnable(LifecycleRegistry lifecycleRegistry, LifecycleEvent lifecycleEvent) {
        switching_field = 0;
        // getClass() works as a null check: a null argument throws here instead of on run.
        lifecycleRegistry.getClass();
        this.target = lifecycleRegistry;
        lifecycleEvent.getClass();
        this.source = lifecycleEvent;
    }

    @Override
    public final void run() {
        switch (switching_field) {
            case 0: {
                // Because done is set after delivery, later runs of the same instance do nothing.
                if (!this.done) {
                    ((LifecycleRegistry) this.target).handleLifecycleEvent((LifecycleEvent) this.source);
                    this.done = true;
                    break;
                }
                break;
            }
            default: {
                View view = (View) this.target;
                SwipeDismissBehavior swipeDismissBehavior = (SwipeDismissBehavior) this.source;
                ViewDragHelper viewDragHelper = swipeDismissBehavior.viewDragHelper;
                // A missing drag helper counts as settled. Otherwise the runnable reposts itself
                // until h() returns false.
                if (viewDragHelper != null && viewDragHelper.h()) {
                    view.postOnAnimation(this);
                    break;
                } else if (this.done) {
                    OnDismissListener listener = swipeDismissBehavior.listener;
                    if (listener != null) {
                        listener.onDismiss(view);
                        break;
                    }
                }
                break;
            }
        }
    }
}
