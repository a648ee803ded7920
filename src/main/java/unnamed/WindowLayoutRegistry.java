/*
 * Routes window layout info from a layout component to per-activity listeners. Each addListener
 * call stores an entry. When the activity already has entries, the new listener immediately
 * receives the last info held by its earliest entry. Otherwise the activity is registered with the
 * component, using the window token, or once the decor view attaches. removeListener drops every
 * entry with the given consumer and unregisters each affected activity that is left with no
 * entries.
 */
package unnamed;

import android.app.Activity;
import android.os.IBinder;
import android.view.Window;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Keeps the layout listeners registered per activity. The first listener of an activity registers it with
 * the layout component and removing the last one unregisters it.
 */
public final class WindowLayoutRegistry implements WindowLayoutCallback {
    public static volatile WindowLayoutRegistry instance;
    /**
     * Static, so addListener and removeListener are serialized across all instances, not just this
     * one.
     */
    public static final ReentrantLock lock = new ReentrantLock();
    public final WindowLayoutSource layoutTracker;
    /**
     * Holds LayoutListenerEntry items as a raw list, cast on each iteration; copy-on-write lets
     * iteration proceed over a snapshot.
     */
    public final CopyOnWriteArrayList listeners;

    public WindowLayoutRegistry(androidx.window.layout.a layoutTracker) {
        this.layoutTracker = layoutTracker;
        this.listeners = new CopyOnWriteArrayList<>();
        // With a null component nothing is registered, and addListener only answers with empty
        // info.
        if (layoutTracker == null) {
            return;
        }
        layoutTracker.d(new MyWindowLayoutAdapter(this));
    }

    @Override
    public final void addListener(Activity activity, GlobalContext globalContext, LayoutInfoCallback callback) {
        lock.lock();
        try {
            WindowLayoutSource tracker = this.layoutTracker;
            if (tracker == null) {
                // Without a layout component the listener only gets empty layout info.
                callback.accept(new LayoutInfoValue(EmptyLayoutInfo.INSTANCE));
                return;
            }

            boolean activityRegistered = false;
            // The check runs before the new entry is added, so the entry does not find itself.
            for (LayoutListenerEntry entry : (CopyOnWriteArrayList<LayoutListenerEntry>) listeners) {
                if (entry.activity.equals(activity)) {
                    activityRegistered = true;
                    break;
                }
            }

            LayoutListenerEntry newListener = new LayoutListenerEntry(activity, globalContext, callback);
            listeners.add(newListener);
            if (activityRegistered) {
                LayoutListenerEntry runningListener = null;
                // Entries are appended, so this finds the earliest entry for the activity. If that
                // entry has no info yet, the new listener gets nothing now.
                for (LayoutListenerEntry entry : (CopyOnWriteArrayList<LayoutListenerEntry>) listeners) {
                    if (activity.equals(entry.activity)) {
                        runningListener = entry;
                        break;
                    }
                }

                LayoutInfoValue lastInfo = runningListener != null ? runningListener.info : null;
                if (lastInfo != null) {
                    newListener.info = lastInfo;
                    newListener.consumer.accept(lastInfo);
                }
            } else {
                androidx.window.layout.a component = (androidx.window.layout.a) tracker;
                IBinder token = null;
                // A null window or null attributes leave the token null, which takes the attach
                // path.
                Window window = activity.getWindow();
                if (window != null) {
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    if (attributes != null) {
                        token = attributes.token;
                    }
                }
                if (token != null) {
                    component.c(token, activity);
                } else {
                    // The window has no token yet: register once it is attached.
                    WindowAttachListener attachListener = new WindowAttachListener(component, activity);
                    activity.getWindow().getDecorView().addOnAttachStateChangeListener(attachListener);
                }
            }
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final void removeListener(ValueConsumer consumer) {
        // Throws NullPointerException for a null consumer before the lock is taken.
        consumer.getClass();
        lock.lock();
        try {
            if (layoutTracker != null) {
                ArrayList candidateActivitiesToRemove = new ArrayList<>();
                for (LayoutListenerEntry entry : (CopyOnWriteArrayList<LayoutListenerEntry>) listeners) {
                    // Consumers are matched by identity, so an equal but distinct consumer is not
                    // removed.
                    if (entry.consumer == consumer) {
                        candidateActivitiesToRemove.add(entry);
                    }
                }

                // Entries are removed first, so the check below only sees listeners that belong to
                // other consumers.
                listeners.removeAll(candidateActivitiesToRemove);

                // An activity is unregistered only when no remaining entry belongs to it.
                candidates:
                for (Object candidate : candidateActivitiesToRemove) {
                    Activity activity = ((LayoutListenerEntry) candidate).activity;
                    for (LayoutListenerEntry entry : (CopyOnWriteArrayList<LayoutListenerEntry>) listeners) {
                        if (entry.activity.equals(activity)) {
                            continue candidates;
                        }
                    }
                    ((androidx.window.layout.a) layoutTracker).b(activity);
                }
            }
        } finally {
            lock.unlock();
        }
    }
}
