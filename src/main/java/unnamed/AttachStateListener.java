/*
 * Acts once on a view's window attach or detach, in one of two modes chosen by the constructor. In
 * mode 0 it waits for attachment, then passes the window token of a weakly held activity to the
 * target. In mode 1 it waits for detachment and then shuts down its holder. Each time it acts it
 * first removes itself from the view.
 */
package unnamed;

import android.app.Activity;
import android.os.IBinder;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.ref.WeakReference;

public final class AttachStateListener implements View.OnAttachStateChangeListener {
    /**
     * Set only by the constructors: 0 for the activity form, 1 for the view form.
     */
    public final int mode;
    public final Object target;
    public final Object referent;

    public AttachStateListener(androidx.window.layout.a target, Activity activity) {
        this.mode = 0;
        target.getClass();
        this.target = target;
        // The activity is held weakly so this listener does not keep it alive while it waits for
        // attachment.
        this.referent = new WeakReference<>(activity);
    }

    public AttachStateListener(View target, ShutdownHolder other) {
        this.mode = 1;
        this.target = target;
        this.referent = other;
    }


    private final void ignoreView(View v) {
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        int k = this.mode;

        switch (k) {
            case 0: {
                view.getClass();

                // Removed before anything is checked, so a missing token or a collected activity
                // means no later attempt.
                view.removeOnAttachStateChangeListener(this);

                WeakReference weakReference = (WeakReference) this.referent;
                Activity activity = (Activity) weakReference.get();
                IBinder token = null;

                if (activity != null) {
                    Window window = activity.getWindow();
                    if (window != null) {
                        WindowManager.LayoutParams attributes = window.getAttributes();
                        if (attributes != null) {
                            token = attributes.token;
                        }
                    }
                }

                // Both must be present; otherwise the target is never called.
                if (activity != null && token != null) {
                    androidx.window.layout.a a2 = (androidx.window.layout.a) this.target;

                    a2.c(token, activity);
                }
                return;
            }
            default:
                return;
        }
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        switch (this.mode) {
            case 0:
                view.getClass();
                return;
            default:
                ((View) this.target).removeOnAttachStateChangeListener(this);

                ShutdownHolder shutdownHolder = (ShutdownHolder) this.referent;
                shutdownHolder.shutdown();
                return;
        }
    }
}
