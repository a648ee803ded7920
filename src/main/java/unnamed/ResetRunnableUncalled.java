/*
 * Runs one of many unrelated deferred jobs, chosen by the task id given at construction, against a
 * target object that each branch casts to the type it expects. The UI jobs include replaying hover
 * or move events, driving a fling scroll frame by frame, peeking a drawer, rebuilding a panel menu
 * and resetting dialogs. Background jobs include draining a reference queue, running queued tasks
 * and reporting a billing timeout. Some branches repost the same instance, so one object can run
 * many times. The id and target must match, or the cast throws ClassCastException.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AnimationUtils;

import androidx.appcompat.widget.ListPopupWindow;
import androidx.appcompat.widget.Toolbar;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.Galrarel.Map.R;
import com.google.android.gms.internal.play_billing.zzjd;
import com.google.android.material.textfield.TextInputLayout;

import java.lang.ref.ReferenceQueue;
import java.util.WeakHashMap;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.logging.Level;

// The jobs of ResetRunnable that nothing in this app creates, moved here verbatim: the Compose, RecyclerView,
// drawer, fragment, Material, appcompat, ViewPager, OkHttp task runner and Play billing parts, and the
// earthquake-list timer of another version. They need classes that are not in the build.
public final class ResetRunnableUncalled implements Runnable {

    /**
     * Picks the branch in run; ids 1 to 26 have their own cases, and every other value falls to
     * the billing-timeout default.
     */
    public final int taskId;
    public final Object target;

    public ResetRunnableUncalled(Object obj, int i) {
        this.taskId = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.taskId) {
            case 1: {
                // Loops until the thread is interrupted, blocking on the reference queue and clearing
                // each weak reference as it is enqueued; an interrupt is kept and ends the branch.
                AirQualityList airQualityList = (AirQualityList) this.target;
                while (true) {
                    try {
                        airQualityList.clearReference((ResourceWeakReference) ((ReferenceQueue) airQualityList.referenceQueue).remove());
                    } catch (InterruptedException unused) {
                        Thread.currentThread().interrupt();
                        return;
                    }
                }
            }
            case 2: {
                AndroidComposeView androidComposeView = (AndroidComposeView) this.target;
                // Removing any other pending post of this runnable first keeps the replay from
                // running twice.
                androidComposeView.removeCallbacks(this);
                MotionEvent motionEvent = androidComposeView.w0;
                if (motionEvent != null) {
                    // tool type 3 is a mouse, which also ends hovering with ACTION_HOVER_EXIT (10)
                    boolean isMouse = motionEvent.getToolType(0) == 3;
                    int actionMasked = motionEvent.getActionMasked();
                    // Nothing is replayed once the stored event is an ACTION_UP, or, for a mouse,
                    // also an ACTION_HOVER_EXIT.
                    if (isMouse ? actionMasked != 10 && actionMasked != 1 : actionMasked != 1) {
                        int action;
                        // Hover enter (9) and hover move (7) are passed on as action 7; any other
                        // event, for example an ACTION_DOWN (0), is passed on as action 2.
                        if (actionMasked != 7 && actionMasked != 9) {
                            action = 2;
                        } else {
                            action = 7;
                        }
                        androidComposeView.C(motionEvent, action, androidComposeView.x0, false);
                    }
                }
                return;
            }
            case 3: {
                FlingAnimator flingAnimator = (FlingAnimator) this.target;
                ScrollTarget scrollTarget = flingAnimator.target;
                FlingState flingState = flingAnimator.state;
                if (flingAnimator.running) {
                    // On the first frame after start, the time stamps are set to now, endTime is
                    // cleared to -1 and progress starts at 0.5.
                    if (flingAnimator.needsStart) {
                        flingAnimator.needsStart = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        flingState.startTime = currentAnimationTimeMillis;
                        flingState.endTime = -1;
                        flingState.lastFrameTime = currentAnimationTimeMillis;
                        flingState.progress = 0.5f;
                    }
                    // Keeps animating while no end time is set, or until duration has passed since
                    // endTime, and only while the animator reports active. Otherwise running is
                    // cleared and no further frame is posted.
                    if ((flingState.endTime <= 0 || AnimationUtils.currentAnimationTimeMillis() <= flingState.duration + flingState.endTime) && flingAnimator.isActive()) {
                        // A single synthetic ACTION_CANCEL (action 3) is delivered to the scroll
                        // target, and the flag is cleared so it is not repeated.
                        if (flingAnimator.needsCancel) {
                            flingAnimator.needsCancel = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            scrollTarget.onTouchEvent(obtain);
                            obtain.recycle();
                        }
                        if (flingState.lastFrameTime != 0) {
                            long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                            float interpolate = flingState.interpolate(currentAnimationTimeMillis2);
                            long elapsed = currentAnimationTimeMillis2 - flingState.lastFrameTime;
                            flingState.lastFrameTime = currentAnimationTimeMillis2;
                            // The factor 4v - 4v² is 0 at v = 0 or 1 and peaks at 1 when v is 0.5.
                            // Example: v = 0.5, 16 ms elapsed and scale 2 give 1 × 16 × 2 = 32
                            // pixels; the int cast truncates toward zero.
                            int delta = (int) (((interpolate * 4.0f) + ((-4.0f) * interpolate * interpolate)) * elapsed * flingState.scale);
                            flingAnimator.recyclerView.scrollListBy(delta);
                            WeakHashMap weakHashMap = ViewStateStore.tracked;
                            // Reposting on the next animation frame is what continues the fling; a
                            // frame that skips this stops it.
                            scrollTarget.postOnAnimation(this);
                            return;
                        }
                        ErrorThrower.report("Cannot compute scroll delta before calling start()");
                        return;
                    }
                    flingAnimator.running = false;
                    return;
                }
                return;
            }
            case 4: {
                BannerTimerTask bannerTimerTask = (BannerTimerTask) this.target;
                // cancelled works as a busy flag. It is true only while the listener runs, so a
                // nested run during execute does nothing. The flag is reset after the catch, so a
                // throwing listener does not leave it stuck.
                if (!bannerTimerTask.cancelled) {
                    bannerTimerTask.cancelled = true;
                    try {
                        TimerListener2 timerListener2 = ((TimerHelper) bannerTimerTask.owner).listener;
                        if (timerListener2 != null) {
                            timerListener2.execute();
                        }
                    } catch (Throwable th) {
                        Logger3.logObjectException("onTimer", "BsvTimer", th);
                    }
                    bannerTimerTask.cancelled = false;
                    return;
                }
                return;
            }
            case 5:
                ((Carousel) this.target).q.setProgress(0.0f);
                throw null;
            case 6: {
                androidx.fragment.app.g dialogFragment = (androidx.fragment.app.g) this.target;
                // Passes the dialog held in mDialog to mOnDismissListener; a null listener would
                // throw NullPointerException.
                dialogFragment.mOnDismissListener.onDismiss(dialogFragment.mDialog);
                return;
            }
            case 7: {
                // peeks the drawer at the touched edge and closes the drawer on the other side
                DrawerCloser drawerCloser = (DrawerCloser) this.target;
                DrawerLayout drawerLayout = drawerCloser.drawer;
                int edgeSize = drawerCloser.dragHelper.edgeSize;
                int edge = drawerCloser.edge;
                boolean isLeft = edge == 3;
                View drawerView;
                int peekLeft;
                if (isLeft) {
                    drawerView = drawerLayout.f(3);
                    // For the left drawer, the left edge sits at edgeSize minus the drawer's
                    // width, so edgeSize pixels show. For width 300 and edgeSize 20 that is -280.
                    // A missing drawer gives just edgeSize.
                    peekLeft = (drawerView != null ? -drawerView.getWidth() : 0) + edgeSize;
                } else {
                    drawerView = drawerLayout.f(5);
                    // For the right drawer, the left edge sits edgeSize pixels inside the parent's
                    // right side, e.g. 1080 - 20 = 1060.
                    peekLeft = drawerLayout.getWidth() - edgeSize;
                }
                // Only a drawer that is less exposed than the peek position is moved, so a drawer
                // already open or peeking is left alone.
                if (drawerView != null && ((isLeft && drawerView.getLeft() < peekLeft) || (!isLeft && drawerView.getLeft() > peekLeft))) {
                    if (drawerLayout.i(drawerView) == 0) {
                        DrawerLayoutParams drawerLayoutParams = (DrawerLayoutParams) drawerView.getLayoutParams();
                        drawerCloser.dragHelper.settleView(drawerView, peekLeft, drawerView.getTop());
                        drawerLayoutParams.isPeeking = true;
                        drawerLayout.invalidate();
                        View otherDrawer = drawerLayout.f(edge == 3 ? 5 : 3);
                        if (otherDrawer != null) {
                            drawerLayout.d(otherDrawer, true);
                        }
                        // Every child gets one ACTION_CANCEL so its ongoing touches end while the
                        // drawer peeks; once r is set, later runs skip this.
                        if (!drawerLayout.r) {
                            long uptimeMillis2 = SystemClock.uptimeMillis();
                            MotionEvent cancelEvent = MotionEvent.obtain(uptimeMillis2, uptimeMillis2, 3, 0.0f, 0.0f, 0);
                            int childCount = drawerLayout.getChildCount();
                            int index = 0;
                            while (index < childCount) {
                                drawerLayout.getChildAt(index).dispatchTouchEvent(cancelEvent);
                                index++;
                            }
                            cancelEvent.recycle();
                            drawerLayout.r = true;
                        }
                        return;
                    }
                    return;
                }
                return;
            }
            case 8: {
                ScrollTarget scrollTarget2 = (ScrollTarget) this.target;
                // The pending view is cleared first, so drawableStateChanged runs with none set.
                scrollTarget2.pendingView = null;
                scrollTarget2.drawableStateChanged();
                return;
            }
            case 9:
                try {
                    TargetHolder targetHolder = (TargetHolder) this.target;
                    CityListDialog cityListDialog2 = (CityListDialog) targetHolder.target;
                    // A null dialog is skipped, and any exception from update is logged instead of
                    // escaping the posting thread.
                    if (cityListDialog2 != null) {
                        cityListDialog2.update(((CityListDialog) targetHolder.owner).getContext());
                    }
                } catch (Exception e) {
                    Logger3.logException("EarthQuakeListDialogTimer Runnable exception", e);
                }
                return;
            case 10: {
                AnimatedBottomSheet animatedBottomSheet = (AnimatedBottomSheet) this.target;
                ValueAnimator valueAnimator = animatedBottomSheet.animator;
                int animationState = animatedBottomSheet.state;
                // State 1 cancels the running animation first, and state 2 goes straight to the
                // new animation. Any other state, including the 3 set below, leaves the animator
                // untouched.
                if (animationState != 1) {
                    if (animationState != 2) {
                        return;
                    }
                } else {
                    valueAnimator.cancel();
                }
                animatedBottomSheet.state = 3;
                // Animates from the current value down to 0 over 500 ms. getAnimatedValue must
                // hold a Float, so the animator has to be a float animator.
                valueAnimator.setFloatValues(((Float) valueAnimator.getAnimatedValue()).floatValue(), 0.0f);
                valueAnimator.setDuration(500L);
                valueAnimator.start();
                return;
            }
            case 11: {
                FingerprintFragment fingerprintFragment = (FingerprintFragment) this.target;
                Context context = fingerprintFragment.getContext();
                // Without a context the string resource cannot be read, so the reset is skipped
                // with a warning.
                if (context == null) {
                    Log.w("FingerprintFragment", "Not resetting the dialog. Context is null.");
                    return;
                }
                fingerprintFragment.dialogHelper.setState(1);
                fingerprintFragment.dialogHelper.setMessage(context.getString(R.string.fingerprint_dialog_touch_sensor));
                return;
            }
            case 12:
                ((androidx.fragment.app.f) this.target).d();
                return;
            case 13:
                ((androidx.fragment.app.u) this.target).x(true);
                return;
            case 14:
                try {
                    CityListDialog cityListDialog = (CityListDialog) ((TargetHolder) this.target).target;
                    if (cityListDialog != null) {
                        cityListDialog.refresh();
                        return;
                    }
                    return;
                } catch (Exception unused2) {
                    // Exceptions from refresh are swallowed without logging.
                    return;
                }
            case 15: {
                ListPopupWindow listPopupWindow = (ListPopupWindow) this.target;
                View anchorView = listPopupWindow.getAnchorView();
                // Showing needs an anchor attached to a window; a detached or missing anchor makes
                // this a no-op rather than a failure.
                if (anchorView != null && anchorView.getWindowToken() != null) {
                    listPopupWindow.show();
                }
                return;
            }
            case 16: {
                Object obj;
                // The pending value is taken and replaced with EMPTY under the lock, then
                // delivered after the lock is released. This way deliver runs without holding
                // lock, and each value is taken only once.
                synchronized (((ResultHolder) this.target).lock) {
                    obj = ((ResultHolder) this.target).pending;
                    ((ResultHolder) this.target).pending = ResultHolder.EMPTY;
                }
                ((ResultHolder) this.target).deliver(obj);
                return;
            }
            case 17:
                ((DeferredTask) this.target).flush();
                return;
            case 18:
                ((ViewGroup) this.target).setNestedScrollingEnabled(true);
                return;
            case 19: {
                ChangeTracker changeTracker = (ChangeTracker) this.target;
                changeTracker.notifier.notifyChanged(changeTracker);
                return;
            }
            case 20:
                ((StaggeredGridLayoutManager) this.target).checkForGaps();
                return;
            case 21:
                while (true) {
                    TaskRunner taskRunner = (TaskRunner) this.target;
                    Task task;
                    synchronized (taskRunner) {
                        // Only taking the next task holds the runner's monitor; the task itself
                        // runs unlocked, and a null task ends the loop.
                        task = taskRunner.nextTask();
                    }
                    if (task == null) {
                        return;
                    }
                    TaskQueue taskQueue = task.queue;
                    taskQueue.getClass();
                    TaskRunner runner = (TaskRunner) this.target;
                    boolean isLoggable = TaskRunner.LOGGER.isLoggable(Level.FINE);
                    long startNanos;
                    // Timing is measured only when FINE logging is on; otherwise startNanos stays
                    // -1 and is not read.
                    if (isLoggable) {
                        startNanos = System.nanoTime();
                        WorkStateCodec.logTask(task, taskQueue, "starting");
                    } else {
                        startNanos = -1;
                    }
                    try {
                        TaskRunner.runTask(runner, task);
                    } catch (Throwable th2) {
                        try {
                            // keep the worker loop alive on another thread before propagating the failure
                            ((ThreadPoolExecutor) runner.backend.executor).execute(this);
                            throw th2;
                        } finally {
                            if (isLoggable) {
                                WorkStateCodec.logTask(task, taskQueue, "failed a run in ".concat(WorkStateCodec.formatDuration(System.nanoTime() - startNanos)));
                            }
                        }
                    }
                    if (isLoggable) {
                        WorkStateCodec.logTask(task, taskQueue, "finished run in ".concat(WorkStateCodec.formatDuration(System.nanoTime() - startNanos)));
                    }
                }
            case 22: {
                TextInputLayout textInputLayout = (TextInputLayout) this.target;
                View view = textInputLayout.d.h;
                // Clicks the view at d.h, then jumps its drawables to their current state so no
                // state transition is animated.
                view.performClick();
                view.jumpDrawablesToCurrentState();
                return;
            }
            case 23:
                ((Toolbar) this.target).v();
                return;
            case 24: {
                MenuPresenterHolder menuPresenterHolder = (MenuPresenterHolder) this.target;
                Window.Callback callback = menuPresenterHolder.callback;
                Menu menu = menuPresenterHolder.getMenu();
                // A menu that is not an ActionMenu skips the start and end dispatch calls.
                ActionMenu actionMenu = menu instanceof ActionMenu ? (ActionMenu) menu : null;
                if (actionMenu != null) {
                    actionMenu.startDispatch();
                }
                try {
                    menu.clear();
                    // Feature id 0 is the options panel. If either callback declines, the menu is
                    // cleared again so it is not left half built. The finally block always ends
                    // dispatch, even if a callback throws.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                    }
                } finally {
                    if (actionMenu != null) {
                        actionMenu.endDispatch();
                    }
                }
                return;
            }
            case 25:
                ((StateTarget) this.target).applyState(0);
                return;
            case 26: {
                ViewPager viewPager = (ViewPager) this.target;
                // Scroll state 0 is idle; populate then lays out the pages around the current
                // item.
                viewPager.setScrollState(0);
                viewPager.populate();
                return;
            }
            default: {
                // Any other id lands here. The stage is reset to 0, a TIMEOUT is logged with
                // EXECUTE_ASYNC_TIMEOUT for the request code, and the task is completed with the
                // same outcome.
                AsyncTimeoutTask asyncTimeoutTask = (AsyncTimeoutTask) this.target;
                BillingEventLogger logger = asyncTimeoutTask.logger;
                logger.setStage(0);
                zzjd reason = zzjd.EXECUTE_ASYNC_TIMEOUT;
                BillingOutcome timeout = BillingOutcomes.TIMEOUT;
                logger.logError(asyncTimeoutTask.requestCode, timeout, reason);
                asyncTimeoutTask.complete(timeout);
                return;
            }
        }
    }
}
