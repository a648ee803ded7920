/*
 * Registered for each activity from onActivityPreCreated, which Android calls from API 29 on.
 * Post-resume calls owner.activityStarted(). Post-start raises resumedCount, and the first such
 * call after a stop sends ON_START and clears stopPending.
 */
package unnamed;

import android.app.Activity;

public final class PostActivityCallbacks extends ActivityLifecycleAdapter {

    public PostActivityCallbacks(ProcessLifecycleOwner processLifecycleOwner) {
        super();
        owner = processLifecycleOwner;
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        activity.getClass();
        owner.activityStarted();
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        activity.getClass();
        ProcessLifecycleOwner processLifecycleOwner = owner;
        int i = processLifecycleOwner.resumedCount + 1;
        processLifecycleOwner.resumedCount = i;
        if (i == 1 && processLifecycleOwner.stopPending) {
            processLifecycleOwner.registry.handleEvent(LifecycleEvent.ON_START);
            processLifecycleOwner.stopPending = false;
        }
    }

    final ProcessLifecycleOwner owner;
}
