/*
 * Runnable whose behaviour is chosen by taskType, with target, argument and extra reinterpreted
 * for each type. Type 0, from the behavior constructor, steps an app bar fling once per animation
 * frame. Type 1, from the no-argument constructor, runs a BackgroundTask and posts its result
 * through a Handler. The RequestClient constructor takes any type, where 2 runs a query and values
 * other than 0, 1 and 2 send a request. Users of the no-argument constructor must fill target,
 * argument and extra themselves before run.
 */
package unnamed;

import android.os.Handler;
import android.view.View;
import android.widget.OverScroller;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public final class MultiTaskRunnable implements Runnable {
    public final int taskType;
    public Object argument;
    public Object extra;
    public Object target;

    public MultiTaskRunnable() {
        // The fields stay null here, so they must be assigned before run casts them.
        this.taskType = 1;
    }

    public MultiTaskRunnable(final ScrollBehavior behavior, final CoordinatorLayout coordinatorLayout, final View view) {
        this.taskType = 0;
        this.extra = behavior;
        this.target = coordinatorLayout;
        this.argument = view;
    }

    public MultiTaskRunnable(final RequestClient client, final Object argument, final Object extra, final int taskType) {
        this.taskType = taskType;
        this.target = client;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public void run() {
        switch (this.taskType) {
            case 0: {
                final CoordinatorLayout target = (CoordinatorLayout) this.target;
                final ScrollBehavior behavior = (ScrollBehavior) this.extra;
                final View view = (View) this.argument;
                // A null view or a missing scroller ends the loop without reposting.
                if (view == null)
                    break;
                final OverScroller scroller = behavior.scroller;
                if (scroller == null) {
                    break;
                }
                // While the scroller still produces an offset, the view is moved to its current Y
                // and this same runnable is reposted for the next frame, forming the fling loop.
                if (scroller.computeScrollOffset()) {
                    behavior.setTopBottomOffset(target, view, behavior.scroller.getCurrY());
                    view.postOnAnimation(this);
                    break;
                }
                // Once the scroller has finished, the loop stops and these final steps run once on
                // the app bar through its behavior.
                final AppBarLayout.BaseBehavior baseBehavior = (AppBarLayout.BaseBehavior) behavior;
                final AppBarLayout appBarLayout = (AppBarLayout) view;
                baseBehavior.k(target, appBarLayout);
                if (appBarLayout.m) {
                    appBarLayout.e(appBarLayout.f(AppBarLayout.BaseBehavior.h(target)));
                    break;
                }
                break;
            }
            case 1: {
                // The result, or null when call throws, is wrapped in a RunnableTask built with
                // code 11 and the callback, then posted, so the callback runs on the Handler's
                // thread.
                final BackgroundTask task = (BackgroundTask) this.target;
                Object call = null;
                try {
                    call = task.call();
                } catch (Exception ex) {
                }
                ((Handler) this.extra).post(new RunnableTask(11, (ResultCallback) this.argument, call, false));
                break;
            }
            case 2: {
                RequestClient.executeQuery((RequestClient) this.target, (QueryParams) this.argument, (QueryListener) this.extra);
                break;
            }
            default: {
                // Reached for any taskType other than 0, 1 and 2.
                RequestClient.executeRequest((RequestClient) this.target, (QueryRequest) this.argument, (AcknowledgeListener) this.extra);
                break;
            }
        }
    }
}
