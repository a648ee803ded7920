/*
 * Timer task that, when it fires, hands the owning TimerHelper's work to the UI thread. Kind 0
 * schedules two TimerActionTasks: action 0 through the activity's runOnUiThread and action 1
 * through the view's post. Any other kind schedules only the activity one. Each scheduling step
 * needs its target and the helper's listener to be non-null.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import java.util.TimerTask;

public final class BannerTimerTask extends TimerTask {
    /**
     * Every kind casts this to TimerHelper in run, so any other type throws ClassCastException
     * there.
     */
    public final Object owner;
    public final int kind;
    public boolean cancelled = false;

    public BannerTimerTask(Object owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void run() {
        int z = this.kind;

        switch (z) {
            case 0:
                TimerHelper timer = (TimerHelper) this.owner;

                try {
                    Activity activity = timer.activity;
                    if (activity != null && timer.listener != null) {
                        activity.runOnUiThread(new TimerActionTask(this, 0));
                    }
                } catch (Throwable e) {
                    // Errors are logged, not rethrown, because an exception escaping run would
                    // terminate the java.util.Timer thread along with its other tasks.
                    Logger4.logError("BsvTimer", "MyTimerTask run", e);
                }

                // A separate try means the view post is still tried when the activity step failed.
                try {
                    View view = timer.view;
                    if (view != null && timer.listener != null) {
                        view.post(new TimerActionTask(this, 1));
                    }
                } catch (Throwable e) {
                    Logger4.logError("BsvTimer", "MyTimerTask run", e);
                }

                break;
            default:
                TimerHelper bsvTimer = (TimerHelper) this.owner;

                try {
                    Activity activity = bsvTimer.activity;
                    if (activity != null && bsvTimer.listener != null) {
                        activity.runOnUiThread(new TimerActionTask(this, 0));
                    }
                } catch (Throwable e) {
                    Logger4.logError("BsvTimer", "MyTimerTask run", e);
                }

                break;
        }
    }
}
