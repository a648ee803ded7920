/*
 * Bundles many unrelated deferred jobs into one Runnable: a task number picks a branch in run, and
 * two untyped operands supply what that branch works on. Branches show a pending popup, set or
 * unregister activity lifecycle holders, stop an activity by reflection, apply list diff results,
 * forward callbacks, run work under a thread policy, drain a task queue in batches, load cached
 * results into jobs, and report billing timeouts. Operands of the wrong type fail with
 * ClassCastException when run, and only the queue-drain branch writes one of this object's own
 * fields.
 */
package unnamed;

import android.app.Application;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.ScrollingTabContainerView;

import com.google.android.gms.internal.play_billing.zzbw;
import com.google.android.gms.internal.play_billing.zzc;
import com.google.android.gms.internal.play_billing.zzjd;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;

public final class RunnableTask implements Runnable {

    /**
     * Values 0 to 19 have their own cases; every other value, negative ones included, takes the
     * default billing branch.
     */
    public final int taskType;

    /**
     * Not final because the queue-drain branch replaces it with the next pending task.
     */
    public Object value;

    public final Object target;

    // Runs one of several small tasks chosen by taskType, using target and value as its operands.

    public RunnableTask(int taskType, Object target, Object value) {
        this.taskType = taskType;
        this.target = target;
        this.value = value;
    }

    /**
     * Takes value before target, the reverse order of the three-argument constructor.
     */
    public RunnableTask(int taskType, Object value, Object target, boolean strictMode){
        this.taskType = taskType;
        this.value = value;
        this.target = target;
    }


    @Override
    public void run() {

        switch (this.taskType) {
            case 0:
                PopupHolder tmpThis = (PopupHolder) this.target;
                PopupState materialMenuPopupWindow = (PopupState) this.value;
                if (tmpThis.anchorInfo != null) {
                    AnchorListener anchorDismissListener = tmpThis.anchorInfo.listener;
                    if (anchorDismissListener != null) {
                        anchorDismissListener.onDismiss(tmpThis.anchorInfo);
                    }
                }
                View anchorView = (View) tmpThis.anchorView;
                // A null window token means the anchor is not attached to a window, so the popup
                // is left unshown; pendingState is cleared either way.
                if (anchorView != null && anchorView.getWindowToken() != null) {
                    if (!materialMenuPopupWindow.isShowing()) {
                        if (materialMenuPopupWindow.window != null) {
                            materialMenuPopupWindow.show(0, 0, false, false);
                            tmpThis.pending = materialMenuPopupWindow;
                        }
                    } else {
                        // An already showing popup is only recorded as pending, not shown again.
                        tmpThis.pending = materialMenuPopupWindow;
                    }
                }
                tmpThis.pendingState = null;
                return;
            case 1:
                ((ActivityLifecycleHolder) this.value).activity = this.target;
                return;
            case 2:
                ((Application) this.value).unregisterActivityLifecycleCallbacks((ActivityLifecycleHolder) this.target);
                return;

            case 3:
                Object performStopObj = this.value;
                Object activity = this.target;
                try {
                    Method performStopWithReason = ActivityRecreatorHelper.performStopWithReason;
                    if (performStopWithReason != null) {
                        // The stop method that takes a reason is preferred when it was found;
                        // otherwise the two-argument variant is used.
                        performStopWithReason.invoke(performStopObj, activity, Boolean.FALSE, "AppCompat recreation");
                    } else {
                        ActivityRecreatorHelper.performStop.invoke(performStopObj, activity, Boolean.FALSE);
                    }
                } catch (RuntimeException e) {
                    // Only an exact RuntimeException whose message starts with "Unable to stop" is
                    // rethrown; subclasses and other messages are swallowed without logging.
                    if (e.getClass() == RuntimeException.class) {
                        if (e.getMessage() != null && e.getMessage().startsWith("Unable to stop")) {
                            throw e;
                        }
                    }
                } catch (Throwable e2) {
                    // Exceptions thrown inside the invoked method arrive wrapped in
                    // InvocationTargetException, so they are logged here rather than rethrown.
                    Log.e("ActivityRecreator", "Exception while invoking performStopActivity", e2);
                }
                return;

            case 4:
                DiffRequest request = ((DiffRequest) this.target);
                DiffState diffState = (DiffState) (request.state);
                // A result is applied only while the state's generation still matches the
                // request's, e.g. a request tagged 3 is dropped once the state holds 4.
                if (diffState.generation == request.generation) {
                    List newList = request.newList;
                    DiffResultHandler diffResultHandler = (DiffResultHandler) this.value;
                    java.lang.Runnable runnable = (Runnable) request.callback;
                    // The previous list is captured before being overwritten so dispatch can
                    // report the change from old to new.
                    List oldList = diffState.oldList;
                    diffState.currentList = newList;
                    diffState.oldList = Collections.unmodifiableList(newList);
                    diffResultHandler.dispatchTo(diffState.list);
                    diffState.dispatch(oldList, runnable);

                }
                return;
            case 5:
                ClickCallbackOwner callbackOwner = ((AuthHolder) this.target).callbackOwner;
                // The auth callback is created on first use and reused for later results.
                if (callbackOwner.authListener == null) {
                    callbackOwner.authListener = new AuthCallback();
                }
                callbackOwner.authListener.onAuthenticationSucceeded((AuthResult) this.value);
                return;
            case 6:
                SdkAuthClient sdkAuthClient = (SdkAuthClient) this.value;
                Typeface typeface = (Typeface) this.target;
                ViewOnLayoutChangeListener5 viewOnLayoutChangeListener5 = (ViewOnLayoutChangeListener5) sdkAuthClient.target;
                // Without a listener on the client the typeface is silently dropped.
                if (viewOnLayoutChangeListener5 != null) {
                    viewOnLayoutChangeListener5.applyTypeface(typeface);
                }
                return;
            case 7:
                Logger.getInstance().log(WorkScheduler.TAG, "Scheduling work " + ((ResultCallback) this.value).id);
                ((WorkScheduler) this.target).processor.schedule((ResultCallback) this.value);
                return;
            case 8:
                ExecutorHolder newThreadFactory = (ExecutorHolder) this.target;
                // The policy applies to the thread running this task and stays set on it for later
                // work; any network access on it then crashes the process.
                if (newThreadFactory.strictMode) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                // Throwables from the task are caught and not rethrown, and are logged only when
                // the tag is loggable at error level.
                try {
                    ((java.lang.Runnable) this.value).run();
                } catch (Throwable e) {
                    newThreadFactory.errorHandler.getClass();
                    if (Log.isLoggable("GlideExecutor", 6)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", e);
                    }
                }
                return;
            case 9:
                ((RequestManager) this.value).register((HandlerHolder) this.target);
                return;
            case 10:
                TaskQueue msgQueue = (TaskQueue) this.target;
                Dispatcher dispatcher = msgQueue.dispatcher;
                java.lang.Runnable runnable2 = (Runnable) this.value;
                // i counts runs after the first: i2 reaches 16 once 16 tasks have run and the 17th
                // is polled, so yielding is considered from then on before every further task.
                int i = 0;
                while (true) {
                    try {
                        runnable2.run();
                    } catch (Throwable th) {
                        // A failing task is logged and the drain continues with the next one.
                        CornerKeys.log(Logging.TAG, th);
                    }
                    runnable2 = msgQueue.poll();
                    if (runnable2 == null) {
                        return;
                    }
                    // Remember the next task so a rescheduled run continues with it.
                    this.value = runnable2;
                    int i2 = i + 1;
                    if (i2 >= 16 && dispatcher.shouldYield(msgQueue)) {
                        // Rescheduling ends this run; the batch count restarts at 0 on the next
                        // run because i is local.
                        dispatcher.reschedule(msgQueue, this);
                        return;
                    }
                    i = i2;
                }
            case 11:
                ((Acceptor) this.value).accept(this.target);
                return;
            case 12:
                ((RequestManager) this.target).register((ViewRequest) this.value);
                return;
            case 13:
                View view = (View) this.value;
                int left = view.getLeft();
                ScrollingTabContainerView scrollingTabContainerView = (ScrollingTabContainerView) this.target;
                // Centres the tab: left 300 and width 100 in a 400-wide strip scrolls to 300 -
                // (400 - 100) / 2 = 150, putting the tab's middle at the strip's middle.
                scrollingTabContainerView.smoothScrollTo(left - ((scrollingTabContainerView.getWidth() - view.getWidth()) / 2), 0);
                // Clears the pending selector reference once the scroll has started.
                scrollingTabContainerView.mTabSelector = null;
                return;
            case 14:
                // The finally block releases the holder under its lock even if the task throws;
                // the throwable still propagates.
                try {
                    ((java.lang.Runnable) this.target).run();
                } finally {
                    synchronized (((LockHolder) this.value).lock) {
                        ((LockHolder) this.value).release();
                    }
                }
                return;
            case 15:
                Cache cache = ((CacheLoader) target).source.cache;
                String key = (String) value;

                ResultCallback result = null;
                // The lookup holds only the cache lock, which is released before the loader lock
                // is taken, so the two are never held together here.
                synchronized (cache.lock) {
                    CacheEntry entry = cache.get(key);
                    if (entry != null) result = entry.result;
                }

                // Missing entries and results whose flags equal MARKER are skipped.
                if (result != null && !PeriodFormatter.isEqual(Flags.MARKER, result.flags)) {
                    // The result and its job are stored under the same key within one hold of the
                    // loader lock.
                    synchronized (((CacheLoader) target).lock) {
                        ((CacheLoader) target).results.put(ViewBindings.keyOf(result), result);
                        CacheLoader loader = (CacheLoader) target;
                        DeferredJob job = JobFactory.create(loader.context, result, (Dispatcher) ((AirQualityList) loader.config).dispatcher, loader);

                        ((CacheLoader) target).jobs.put(ViewBindings.keyOf(result), job);

                    }
                }

                return;
            // Reports the event with a timeout reason, then still answers the listener with
            // Responses.OK.
            case 16:
                ((BillingConnector) value).reportEvent(3, Responses.OK, zzjd.EXECUTE_ASYNC_TIMEOUT);

                ((AcknowledgeListener) target).onResult(Responses.OK);
                return;
            case 17:
                BillingConnector billingClient = ((BillingConnector) value);
                BillingResponse finalResult = (BillingResponse) target;
                // With no listener set, the result is only logged.
                PurchaseUpdateListener listener = (PurchaseUpdateListener) billingClient.holder.listener;
                if (listener != null) {
                    ((PurchaseUpdateListener) billingClient.holder.listener).onPurchasesUpdated(finalResult, null);
                } else {
                    com.google.android.gms.internal.play_billing.zzc.zzo("BillingClient", "No valid listener is set in BroadcastManager");
                }
                return;
            case 18:
                Future future = (Future) value;

                // Only a future that is still running is cancelled, with interruption, and only
                // then does the optional exit task run.
                if (!future.isDone() && !future.isCancelled()) {
                    Runnable exitTask = (Runnable) target;
                    future.cancel(true);
                    zzc.zzo("BillingClient", "Async task is taking too long, cancel it!");
                    if (exitTask != null) {
                        exitTask.run();
                    }
                }
                return;
            case 19:
                BillingConnector billingClient1 = ((BillingConnector) value);
                ProductDetailsListener productDetailsListener = (ProductDetailsListener) target;

                // Same timeout pattern as case 16, answering with Responses.OK and a result built
                // from two zzk() values.
                billingClient1.reportEvent(7, Responses.OK, zzjd.EXECUTE_ASYNC_TIMEOUT);
                productDetailsListener.onProductDetailsResponse(Responses.OK, new ProductDetailsResult(zzbw.zzk(), zzbw.zzk()));
                return;
            default:
                // Reached for every taskType without its own case; reports a timeout event and
                // answers with Responses.OK and the value of zzk().
                BillingConnector billingClient2 = ((BillingConnector) this.value);
                PurchasesResponseListener listener2 = (PurchasesResponseListener) this.target;
                billingClient2.reportEvent(9, Responses.OK, zzjd.EXECUTE_ASYNC_TIMEOUT);

                listener2.onQueryPurchasesResponse(Responses.OK, zzbw.zzk());
                return;
        }
    }
}
