/*
 * Feeds each activity's lifecycle callbacks into the counters and flags of a shared
 * ProcessLifecycleOwner. Pausing the last counted activity posts owner.delayedPauseTask after 700
 * ms. Stopping the last one while firstResume is set dispatches ON_STOP and sets stopPending,
 * which PostActivityCallbacks later clears.
 */
package unnamed;

import android.app.Activity;
import android.app.Fragment;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;

public final class ProcessLifecycleCallbacks extends ActivityLifecycleAdapter {

    public ProcessLifecycleCallbacks(ProcessLifecycleOwner processLifecycleOwner) {
        owner = processLifecycleOwner;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {
        // getClass() acts as a null check, throwing NullPointerException for a null activity.
        activity.getClass();
        // Below API 29 Android never calls onActivityPreCreated, so here the owner's initTask is
        // handed to the report fragment found by tag; if that fragment is missing, getClass()
        // throws.
        if (Build.VERSION.SDK_INT < 29) {
            int i = LifecycleFragment.initFlag;
            Fragment findFragmentByTag = activity.getFragmentManager().findFragmentByTag("androidx.lifecycle.LifecycleDispatcher.report_fragment_tag");
            findFragmentByTag.getClass();
            ((LifecycleFragment) findFragmentByTag).processListener = owner.initTask;
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activity.getClass();
        ProcessLifecycleOwner processLifecycleOwner = owner;
        int i = processLifecycleOwner.startedCount - 1;
        processLifecycleOwner.startedCount = i;
        if (i == 0) {
            Handler handler = processLifecycleOwner.handler;
            handler.getClass();
            handler.postDelayed(processLifecycleOwner.delayedPauseTask, 700L);
        }
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        ActivityRegistrar.registerLifecycleCallbacks(activity, new PostActivityCallbacks(owner));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activity.getClass();
        ProcessLifecycleOwner processLifecycleOwner = owner;
        int i = processLifecycleOwner.resumedCount - 1;
        processLifecycleOwner.resumedCount = i;
        if (i == 0 && processLifecycleOwner.firstResume) {
            processLifecycleOwner.registry.handleEvent(LifecycleEvent.ON_STOP);
            processLifecycleOwner.stopPending = true;
        }
    }

    final ProcessLifecycleOwner owner;
}
