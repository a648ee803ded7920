/*
 * Bundles many unrelated one-argument callbacks into one function object. The integer fixed at
 * construction picks a branch of invoke, and the two captured objects are cast to whatever that
 * branch expects. The branches bind and unbind Android services, clean up frame callbacks and
 * completions, place layout lines, set composition content, drive payment web views and analytics,
 * launch deep links, and run fragment transactions into a shared container. Branches share nothing
 * but the captures; most return Unit, while a few return an action, a navigation result, a boolean
 * or null.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewParent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.Galrarel.Map.R;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.CancellationException;

import org.json.JSONException;
import org.json.JSONObject;

import ru.rustore.sdk.pay.model.InvoiceId;
import ru.rustore.sdk.pay.model.PackageName;
import ru.rustore.sdk.pay.model.PurchaseId;
import ru.rustore.sdk.pay.model.RuStorePaymentException;
import ru.rustore.sdk.pay.model.Url;

/**
 * Single-argument function whose behaviour is selected by {@link #dispatchId}; the two captured
 * values hold whatever the selected case needs.
 */
public final class MultiActionLambda extends Lambda implements ActionCallback2 {
    /**
     * Primary captured value. Its type depends on dispatchId, for example a Context in cases 0, 1,
     * 2 and 7 or a fragment in cases 14, 18 and 19. A mismatch fails with ClassCastException only
     * when invoke runs.
     */
    public final Object firstCapture;
    /**
     * Secondary captured value, cast per case just like firstCapture. Cases 14, 18 and 19 read it
     * as a possibly null saved-state Bundle, and cases 20 to 29 read it as the fragment to insert.
     */
    public final Object secondCapture;
    /**
     * Selects the switch branch in invoke. Values 0 to 28 have their own case, and any other
     * value, including negatives or values above 28, falls to the default branch.
     */
    public final int dispatchId;

    /**
     * Fixes the dispatch to case 7. Note the swap: the binder goes into secondCapture and the
     * context into firstCapture, which is the layout case 7 reads back.
     */
    public MultiActionLambda(ServiceBinder serviceBinder, Context context) {
        super(1);
        this.dispatchId = 7;
        this.secondCapture = serviceBinder;
        this.firstCapture = context;
    }

    /**
     * General constructor. The caller must pair dispatchId with captures of the types that case
     * casts to, and nothing here checks that pairing.
     */
    public MultiActionLambda(int dispatchId, Object first, Object second) {
        super(1);
        this.dispatchId = dispatchId;
        this.firstCapture = first;
        this.secondCapture = second;
    }

    /**
     * Runs the branch chosen by dispatchId on a single argument. Bare getClass() calls on the
     * argument or on intermediate values act as null checks: they throw NullPointerException
     * before any side effect when the value is null.
     */
    @Override
    public final Object invoke(Object arg) {
        int dispatchId = this.dispatchId;
        Unit unit = Unit.INSTANCE;
        // Loop index used only by the value-placement loop in case 8.
        int i = 0;
        switch (dispatchId) {
            case 0:
                // Case 0 ignores the event apart from the null check and unbinds the
                // ServiceConnection held in the captured ConnectionHolder from the captured
                // context.
                ConnectionEvent connectionEvent = (ConnectionEvent) arg;
                connectionEvent.getClass();
                Context context = (Context) this.firstCapture;
                Assertions2.unbindService(context, (ServiceConnection) ((ConnectionHolder) this.secondCapture).connection);
                return unit;
            case 1:
                ComponentEvent componentEvent = (ComponentEvent) arg;
                Context context2 = (Context) this.firstCapture;
                // Cases 1 and 2 register on the application context rather than the given one. The
                // returned ComponentUnregistrar receives the original context, the same callbacks
                // and a tag, 0 here for memory callbacks and 1 in case 2 for configuration
                // callbacks.
                Context applicationContext = context2.getApplicationContext();
                MemoryCallbacks memoryCallbacks = (MemoryCallbacks) this.secondCapture;
                applicationContext.registerComponentCallbacks(memoryCallbacks);
                return new ComponentUnregistrar(context2, memoryCallbacks, 0);
            case 2:
                ComponentEvent componentEvent2 = (ComponentEvent) arg;
                Context context3 = (Context) this.firstCapture;
                Context applicationContext2 = context3.getApplicationContext();
                ConfigCallbacks configCallbacks = (ConfigCallbacks) this.secondCapture;
                applicationContext2.registerComponentCallbacks(configCallbacks);
                return new ComponentUnregistrar(context3, configCallbacks, 1);
            case 3:
                // Case 3 ignores the cause and drops the frame task from the dispatcher's pending
                // list. It holds the dispatcher's lock so the removal cannot interleave with other
                // users of that list under the same lock.
                Throwable cause = (Throwable) arg;
                ChoreographerDispatcher choreographerDispatcher = (ChoreographerDispatcher) this.firstCapture;
                FrameTask frameTask = (FrameTask) this.secondCapture;
                synchronized (choreographerDispatcher.lock) {
                    choreographerDispatcher.pendingTasks.remove(frameTask);
                }
                return unit;
            case 4:
                Throwable frameCause = (Throwable) arg;
                // Case 4 unregisters the task as a Choreographer frame callback, so a task
                // cancelled before its frame never runs; the cause itself is unused.
                ChoreographerHolder choreographerHolder = (ChoreographerHolder) this.firstCapture;
                FrameTask frameTask2 = (FrameTask) this.secondCapture;
                ((Choreographer) choreographerHolder.choreographer).removeFrameCallback(frameTask2);
                return unit;
            case 5:
                // Case 5 settles a CompletionHandle from a completion cause. A null cause means
                // success, and the value is pulled from the ValueSource in secondCapture at that
                // moment.
                Throwable failure = (Throwable) arg;
                CompletionHandle completionHandle = (CompletionHandle) this.firstCapture;
                if (failure != null) {
                    boolean cancelled = failure instanceof CancellationException;
                    WeakFuture weakFuture = completionHandle.future;
                    // On cancellation the handle is always marked cancelled. Its fields are
                    // cleared only when a future exists and its delegate's cancel(true), which may
                    // interrupt a running task, reports success, so a delegate that already
                    // finished keeps its result.
                    if (cancelled) {
                        completionHandle.cancelled = true;
                        if (weakFuture != null && weakFuture.delegate.cancel(true)) {
                            completionHandle.result = null;
                            completionHandle.future = null;
                            completionHandle.pending = null;
                        }
                    } else {
                        // Any cause other than CancellationException is handed to fail as is.
                        completionHandle.fail(failure);
                    }
                } else {
                    completionHandle.complete(((ValueSource) this.secondCapture).getValue());
                }
                return unit;
            case 6:
                // Case 6 answers whether the view whose next-focus-forward id is being searched
                // ends up resolving to the view in secondCapture.
                View view = (View) arg;
                View root = (View) this.firstCapture;
                int nextFocusForwardId = view.getNextFocusForwardId();
                FocusFilter focusFilter = new FocusFilter(nextFocusForwardId);
                View previousChild = null;
                View found = null;
                // Walks up the parents until a matching view is found or the root is reached.
                while (true) {
                    View candidate = ThrowableUtil.findNextFocus(view, focusFilter, previousChild);
                    // The search stops climbing when a candidate is found, when the root in
                    // firstCapture is reached, or when the parent is null or not a View. In the
                    // last two cases found stays null, so the result is true only if secondCapture
                    // is null too.
                    if (candidate == null && view != root) {
                        ViewParent parent = view.getParent();
                        if (parent != null && (parent instanceof View)) {
                            previousChild = view;
                            view = (View) parent;
                            continue;
                        }
                    } else {
                        found = candidate;
                    }
                    return found == ((View) this.secondCapture);
                }
            case 7:
                // Case 7 binds the captured ServiceBinder for this app's own package name, with
                // ResultCallback tags 0 and 1 both reporting into the same ResultSink.
                ResultSink resultSink = (ResultSink) arg;
                resultSink.getClass();
                try {
                    ServiceBinder serviceBinder = (ServiceBinder) this.secondCapture;
                    Context context4 = (Context) this.firstCapture;
                    String packageName = context4.getPackageName();
                    packageName.getClass();
                    ServiceBinder.bind(serviceBinder, context4, packageName, new ResultCallback(resultSink, 0), new ResultCallback(resultSink, 1));
                } catch (Throwable bindError) {
                    resultSink.fail(bindError);
                }
                return unit;
            case 8:
                PlacementScope placementScope = (PlacementScope) arg;
                LayoutHolder layoutHolder = (LayoutHolder) this.firstCapture;
                // Case 8 places nothing when the layout has no nodes, and placed stays unchanged
                // in that case.
                if (layoutHolder.layout.nodes.size() > 0) {
                    placementScope.placed = true;
                    LayoutNode layoutNode = placementScope.node;
                    NodeMeasure measure = layoutNode.measure();
                    // The offset and size are captured only while the cached offset still compares
                    // as unspecified against the given constant. Later passes keep the first
                    // values instead of re-reading the measure.
                    if (OffsetUtils.isUnspecified(placementScope.cachedOffset, 9223372034707292159L)) {
                        placementScope.cachedOffset = ViewUtils.toPackedOffset(measure.position(0L));
                        placementScope.cachedSize = measure.getSize();
                    }
                    layoutNode.getDelegate().measurePass.reset();
                    long size = measure.getSize();
                    LayoutMap layoutMap = ((AlignmentSource) this.secondCapture).lines;
                    // The measured size packs width in the high 32 bits and height in the low 32.
                    // For example 0x0000006400000032 gives width 100 and height 50.
                    int width = (int) (size >> 32);
                    int height = (int) (size & 4294967295L);
                    for (AlignmentLine alignmentLine : androidx.compose.ui.layout.a.b) {
                        Object entry = layoutMap.get(alignmentLine);
                        // Every alignment line in the fixed list must have an entry in the map. A
                        // missing one makes getClass() throw before that line is placed.
                        entry.getClass();
                        AlignmentEntry alignmentEntry = (AlignmentEntry) entry;
                        androidx.compose.ui.layout.a.a(placementScope, ((AlignmentLineImpl) alignmentLine).startLine, alignmentEntry.startPos, width, height);
                        // Start and end lines are always placed. The fromStart and fromEnd lines
                        // are placed only when the entry's defined state currently holds true.
                        if (((Boolean) alignmentEntry.defined.getValue()).booleanValue()) {
                            androidx.compose.ui.layout.a.a(placementScope, alignmentEntry.fromStart, alignmentEntry.fromStartPos, width, height);
                            androidx.compose.ui.layout.a.a(placementScope, alignmentEntry.fromEnd, alignmentEntry.fromEndPos, width, height);
                        }
                        androidx.compose.ui.layout.a.a(placementScope, ((AlignmentLineImpl) alignmentLine).endLine, alignmentEntry.endPos, width, height);
                    }
                    if (layoutHolder.layout.values.hasValues()) {
                        ValueArray valueArray = layoutHolder.layout.values;
                        Object[] items = valueArray.items;
                        int count = valueArray.count;
                        // Item i of the value array is paired with positions.get(i), so positions
                        // must hold at least count entries in the same order. Each rect edge is
                        // placed against the matching side of that PlaceableInfo.
                        while (i < count) {
                            DerivedStateHolder derivedStateHolder = (StateRecord) items[i];
                            PlaceableInfo placeableInfo = (PlaceableInfo) layoutHolder.layout.positions.get(i);
                            Rect rect = (Rect) derivedStateHolder.getValue();
                            placementScope.place(placeableInfo.left(), rect.left);
                            placementScope.place(placeableInfo.top(), rect.top);
                            placementScope.place(placeableInfo.right(), rect.right);
                            placementScope.place(placeableInfo.bottom(), rect.bottom);
                            i++;
                        }
                    }
                }
                return unit;
            case 9:
                // Case 9 first forwards the cause to the captured DispatchingLambda, then closes
                // the store with it. The close happens before draining, so waiters are collected
                // once the store is closed.
                Throwable closeCause = (Throwable) arg;
                ((DispatchingLambda) this.firstCapture).invoke(closeCause);
                AirQualityList airQualityList = (AirQualityList) this.secondCapture;
                MutableStateStore mutableStateStore = (MutableStateStore) airQualityList.store;
                mutableStateStore.close(closeCause, false);
                Object poll;
                do {
                    poll = mutableStateStore.poll();
                    // A Sentinel from poll counts as empty, so the loop ends on either null or a
                    // sentinel.
                    if (poll instanceof Sentinel) {
                        poll = null;
                    }
                    if (poll != null) {
                        Waiter waiter = (Waiter) poll;
                        // Only CancellableWaiter entries have their job completed with a Failure.
                        // Other waiters are taken off the queue without being completed. A null
                        // cause is replaced by a fresh CancellationException so the job always
                        // receives a non-null error.
                        if (waiter instanceof CancellableWaiter) {
                            CancelableJob cancelableJob = ((CancellableWaiter) waiter).job;
                            cancelableJob.complete(new Failure(closeCause == null ? new CancellationException("DataStore scope was cancelled before updateData could complete") : closeCause, false));
                        }
                    }
                } while (poll != null);
                return unit;
            case 10:
                // Case 10 returns Unit at once. The request and callback are handed to a coroutine
                // launched in the captured scope, so their work runs there and not on the caller's
                // stack.
                Request request = (Request) arg;
                request.getClass();
                ViewBindings.launch((Scope) this.firstCapture, null, null, new ActionCoroutine(request, (ActionCallback2) this.secondCapture, null, 9), 3);
                return unit;
            case 11:
                InstallationInfo installationInfo = (InstallationInfo) arg;
                long currentVersion = ((VersionCode) this.secondCapture).value;
                InstallationRepository installationRepository = (InstallationRepository) this.firstCapture;
                StoredInstallation storedInstallation = installationRepository.storage.read();
                // A first install requires that nothing is stored yet and that the reported
                // version equals the running one. For example, with nothing stored, info version 6
                // and current 6, the value is written; with current 7 it is not.
                boolean firstInstall = storedInstallation == null && installationInfo != null && currentVersion == installationInfo.version.value;
                boolean upgraded = false;
                if (storedInstallation != null && installationInfo != null) {
                    // An upgrade requires a stored version lower than the reported one and a
                    // reported version equal to the running one. With stored 5, info 6 and current
                    // 6 the record is rewritten; with stored 6 and info 6 it is left alone.
                    upgraded = storedInstallation.version.value < installationInfo.version.value && currentVersion == installationInfo.version.value;
                }
                // With a null installationInfo both flags are false, so nothing is written.
                if ((firstInstall || upgraded) && installationInfo != null) {
                    InstallationStorage installationStorage = installationRepository.storage;
                    installationStorage.getClass();
                    String installationId = installationInfo.id;
                    VersionCode versionCode = installationInfo.version;
                    long installationDate = installationInfo.date;
                    JSONObject json = new JSONObject();
                    try {
                        json.put("installationId", installationId);
                        json.put("versionCode", versionCode.value);
                        json.put("installationDate", installationDate);
                    } catch (JSONException jsonError) {
                        // JSONObject.put declares JSONException. It is rethrown unchanged through
                        // sneakyThrow, and because sneakyThrow itself throws, the outer throw is
                        // never reached.
                        throw MultiActionLambda.<RuntimeException>sneakyThrow(jsonError);
                    }
                    String serialized = json.toString();
                    serialized.getClass();
                    PrefsHolder prefsHolder = installationStorage.prefsHolder;
                    prefsHolder.getClass();
                    SharedPreferences.Editor edit = prefsHolder.preferences.edit();
                    edit.putString("INSTALL_IDENTIFIER_VALUE_KEY", serialized);
                    // apply writes the serialized record under the fixed preferences key
                    // asynchronously. A read right after may still see the old value only from
                    // disk, not from the in-memory preferences.
                    edit.apply();
                }
                return unit;
            case 12:
                final ResultSink resultSink2 = (ResultSink) arg;
                resultSink2.getClass();
                ClientConfig clientConfig = (ClientConfig) this.firstCapture;
                Context context5 = clientConfig.context;
                // Case 12 requires one of two specific store packages to be installed. Otherwise
                // the sink fails with UnsupportedStoreException and no binding is tried.
                if (Assertions2.isPackageInstalled(context5, "ru.vk.store.qa") || Assertions2.isPackageInstalled(context5, "ru.vk.store")) {
                    Intent intent = new Intent("ru.vk.store.provider.user.RemoteUserProfileProvider");
                    List<ResolveInfo> queryIntentServices = context5.getPackageManager().queryIntentServices(intent, 0);
                    queryIntentServices.getClass();
                    // When several services answer the action, pickFirst decides which component
                    // is used. An empty result list fails the sink with NoServiceException.
                    ComponentName pickFirst = Assertions2.pickFirst(queryIntentServices);
                    if (pickFirst == null) {
                        resultSink2.fail(new NoServiceException());
                    } else {
                        intent.setComponent(pickFirst);
                        ConnectionHolder connectionHolder = new ConnectionHolder();
                        // The connection carries the string from secondCapture and reports through
                        // ResultCallback tags 2 and 3 into the same sink.
                        connectionHolder.connection = new UserProfileConnection((String) this.secondCapture, new ResultCallback(resultSink2, 2), new ResultCallback(resultSink2, 3));
                        ShapeLambda shapeLambda = new ShapeLambda(13, clientConfig, connectionHolder);
                        // The cleanup lambda is stored on the sink while the sink is still open.
                        // If the sink has already completed, the lambda runs at once instead.
                        if (!resultSink2.completed.get()) {
                            resultSink2.pendingRunnable.set(shapeLambda);
                        } else {
                            shapeLambda.invoke();
                        }
                        // Flag 1 is Context.BIND_AUTO_CREATE. A false return means the system
                        // could not bind, which is reported as NoServiceException.
                        if (!context5.bindService(intent, (ServiceConnection) connectionHolder.connection, 1)) {
                            resultSink2.fail(new NoServiceException());
                        }
                    }
                } else {
                    resultSink2.fail(new UnsupportedStoreException());
                }
                return unit;
            case 13:
                LifecycleHolder lifecycleHolder = (LifecycleHolder) arg;
                FoldOperation foldOperation = (FoldOperation) this.secondCapture;
                ComposeWrapper composeWrapper = (ComposeWrapper) this.firstCapture;
                // Case 13 does nothing once the wrapper is disposed. The new content is stored
                // before any composing so the observer path can use it.
                if (!composeWrapper.disposed) {
                    LifecycleRegistry lifecycle = lifecycleHolder.owner.getLifecycle();
                    composeWrapper.content = foldOperation;
                    // On the first call the wrapper only starts observing the lifecycle and
                    // composes nothing. Later calls compose right away, but only when the
                    // lifecycle is at least CREATED.
                    if (composeWrapper.lifecycle == null) {
                        composeWrapper.lifecycle = lifecycle;
                        lifecycle.addObserver(composeWrapper);
                    } else if (lifecycle.getCurrentState().compareTo(LifecycleState.CREATED) >= 0) {
                        CompletableHolder completableHolder = composeWrapper.composition;
                        ContentRunnable contentRunnable = new ContentRunnable(composeWrapper, foldOperation, 1);
                        ComposableLambda composableLambda = new ComposableLambda(1330788943, true, contentRunnable);
                        // A deactivated composition (state 1) is made active again and composed with reuse from root disabled.
                        boolean reactivated;
                        synchronized (completableHolder.lock) {
                            reactivated = completableHolder.state == 1;
                            if (reactivated) {
                                completableHolder.state = 0;
                            }
                        }
                        // State 0 is the only one that allows composing. State 1 means not
                        // activated, state 2 means a cancelled pausable composition, state 3 means
                        // disposed, and any other nonzero value throws with an empty message.
                        int state = completableHolder.state;
                        if (state != 0) {
                            ComposeErrors.throwIllegalState(state != 1 ? state != 2 ? state != 3 ? "" : "The composition is disposed" : "A previous pausable composition for this composition was cancelled. This composition must be disposed." : "The composition should be activated before setting content.");
                        }
                        if (reactivated) {
                            ComposerImpl composerImpl = completableHolder.composer;
                            // Index 100 with reusing set marks reuse as forced from the root. If
                            // composing left the composer invalid or changed the index, that
                            // forcing came from other groups and is an error. Both fields are
                            // reset afterwards.
                            composerImpl.reuseIndex = 100;
                            composerImpl.reusing = true;
                            completableHolder.compose(composableLambda);
                            if (composerImpl.invalid || composerImpl.reuseIndex != 100) {
                                ComposeErrors.throwError("Cannot disable reuse from root if it was caused by other groups");
                            }
                            composerImpl.reuseIndex = -1;
                            composerImpl.reusing = false;
                        } else {
                            completableHolder.compose(composableLambda);
                        }
                    }
                }
                return unit;
            case 14:
                PaymentFragment paymentFragment = (PaymentFragment) this.firstCapture;
                WebState webState = (WebState) arg;
                webState.getClass();
                // Case 14 covers only LoadedState and LoadingState; any other state leaves the
                // views as they are. Visibility 8 is View.GONE and 0 is View.VISIBLE.
                if (webState instanceof LoadedState) {
                    View view4 = paymentFragment.progressView;
                    if (view4 != null) {
                        view4.setVisibility(8);
                    }
                    View view5 = paymentFragment.webView;
                    if (view5 != null) {
                        view5.setVisibility(0);
                    }
                    Bundle bundle = (Bundle) this.secondCapture;
                    StateHolder stateHolder = paymentFragment.viewModel;
                    WebView webView = paymentFragment.webView;
                    if (webView != null) {
                        // The background comes from the sdk_pay_surface_primary theme attribute,
                        // with the light color resource as the fallback id passed to resolveColor.
                        int color = Equality.resolveColor(paymentFragment, R.attr.sdk_pay_surface_primary, R.color.sdk_pay_surface_primary_light);
                        webView.setBackgroundColor(paymentFragment.requireContext().getColor(color));
                        // Page script reaches the view model under the name Android. Its messages
                        // are forwarded to handlePostMessage on the view model held by the
                        // fragment.
                        webView.addJavascriptInterface(new JsBridge(new PaymentFlowDispatcher(1, (PaymentViewModel) stateHolder.getValue(), PaymentViewModel.class, "handlePostMessage", "handlePostMessage(Ljava/lang/String;)V", 0, 3)), "Android");
                        webView.setWebViewClient(new PaymentWebViewClient(0, webView, paymentFragment));
                        webView.getSettings().setJavaScriptEnabled(true);
                        webView.setOnTouchListener(new TouchHandler(1));
                        // The URL comes from the fragment arguments. If it is absent, the view
                        // model logs the error and the web view stays configured but empty.
                        String string = paymentFragment.requireArguments().getString("paymentUrl");
                        if (string != null) {
                            webView.loadUrl(string);
                        } else {
                            ((PaymentViewModel) stateHolder.getValue()).logError("Url for payment with mobile phone is null");
                        }
                    }
                    // Saved state from webViewState is restored after loadUrl, so a restored
                    // history replaces the freshly requested page.
                    if (bundle != null) {
                        Bundle bundle2 = bundle.getBundle("webViewState");
                        if (bundle2 != null) {
                            WebView webView2 = paymentFragment.webView;
                            if (webView2 != null) {
                                webView2.restoreState(bundle2);
                            }
                        }
                    }
                } else if (webState.equals(LoadingState.LOADING)) {
                    View view6 = paymentFragment.webView;
                    if (view6 != null) {
                        view6.setVisibility(8);
                    }
                    View view7 = paymentFragment.progressView;
                    if (view7 != null) {
                        view7.setVisibility(0);
                    }
                }
                return unit;
            case 15:
                PaymentEvent paymentEvent = (PaymentEvent) arg;
                paymentEvent.getClass();
                PaymentHolder paymentHolder = (PaymentHolder) this.firstCapture;
                HttpResponse httpResponse = (HttpResponse) this.secondCapture;
                PaymentRepository paymentRepository = paymentHolder.repository;
                String orderId = paymentEvent.orderId;
                String token = paymentEvent.token;
                paymentRepository.getClass();
                PaymentCache paymentCache = paymentRepository.cache;
                // A blank order id logs the failed check and returns null, so the caller gets no
                // action to run.
                if (StringUtils.isBlank(orderId)) {
                    Logger5.error("Check failed.");
                    return null;
                }
                paymentCache.getClass();
                ChainedAction cachedAction;
                // The cache lookup runs first. Case 16, built with the same cache and order id,
                // decides the follow-up from the lookup result.
                synchronized (paymentCache) {
                    cachedAction = new ChainedAction(new SuspendAction(new ShapeLambda(14, paymentCache, orderId), 1), new MultiActionLambda(16, paymentCache, orderId), 0);
                }
                // The returned chain is only built here, not run: cached lookup, then a repository
                // step with the token, then an EventProcessor carrying the event, response and
                // holder.
                return new ChainedAction(new ChainedAction(cachedAction, new ScopedAction(5, paymentRepository, token), 0), new EventProcessor(paymentEvent, httpResponse, paymentHolder));
            case 16:
                PaymentPayload paymentPayload = (PaymentPayload) arg;
                DeferredAction deferredAction;
                // Case 16 falls back to the holder's stored source when the cache had no payload.
                // It reads the source under the holder's lock and maps the result by the order id
                // in secondCapture.
                if (paymentPayload == null) {
                    StoreHolder storeHolder = ((PaymentCache) this.firstCapture).holder;
                    ChainedAction storedAction;
                    synchronized (storeHolder) {
                        storedAction = new ChainedAction(storeHolder.source.get(), new PaymentActionHandler(storeHolder, 8));
                    }
                    deferredAction = new ChainedAction(storedAction, new KeyMapper((String) this.secondCapture, 1));
                } else {
                    // A cached payload is wrapped so it is delivered without touching the store.
                    deferredAction = new SuspendAction(new SwitchingSupplier(paymentPayload, 22), 1);
                }
                return deferredAction;
            case 17:
                PaymentResult paymentResult = (PaymentResult) arg;
                paymentResult.getClass();
                Url url = paymentResult.url;
                PaymentSheet paymentSheet = (PaymentSheet) this.firstCapture;
                AnalyticsHolder analyticsHolder = paymentSheet.analytics;
                PaymentConfig paymentConfig = (PaymentConfig) this.secondCapture;
                PackageName packageName2 = paymentConfig.packageName;
                RustorePayment order = PaymentSheet.findOrder(paymentSheet);
                InvoiceId invoiceId = paymentResult.invoiceId;
                PurchaseId purchaseId = paymentResult.purchaseId;
                analyticsHolder.getClass();
                // The analytics context starts from a snapshot of the shared parameters, adds the
                // bank package, the optional order id, the invoice and the purchase ids, and is
                // frozen before tracking.
                AnalyticsContext analyticsContext = new AnalyticsContext();
                analyticsContext.putAll(analyticsHolder.params.snapshot());
                analyticsContext.put("selectedBankName", packageName2.getValue());
                if (order != null) {
                    analyticsContext.put("rustore_payment", order.id);
                }
                analyticsContext.put("invoiceId", invoiceId.getValue());
                analyticsContext.put("purchaseId", purchaseId.getValue());
                AnalyticsContext frozenContext = analyticsContext.freeze();
                analyticsHolder.tracker.track("PaySheetPaymentSBP.selected", frozenContext);
                ActivePurchase activePurchase = paymentSheet.purchaseState.flow.container.activePurchase;
                // The option is selected only when an active purchase exists; otherwise the sheet
                // fails. The purchase event is emitted in both cases.
                if (activePurchase != null) {
                    paymentSheet.selector.select(paymentResult.option);
                } else if (activePurchase == null) {
                    paymentSheet.fail(new RuStorePaymentException.RuStorePayInvalidActivePurchase(null, null, 3, null));
                }
                paymentSheet.events.emit(new PurchaseEvent(purchaseId));
                PaymentNavigator paymentNavigator = paymentSheet.navigator;
                BankSchema bankSchema = paymentConfig.bank;
                String userName = paymentConfig.user.name;
                String bankScheme = bankSchema.value;
                paymentNavigator.getClass();
                ComponentState componentState = paymentNavigator.state;
                String value = url.getValue();
                String queryScheme = bankSchema.value;
                componentState.getClass();
                value.getClass();
                Uri build = Uri.parse(value).buildUpon().scheme(queryScheme).build();
                Intent intent2 = new Intent("android.intent.action.VIEW");
                // 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK, needed because the activity is
                // started from a context that may not be an Activity.
                intent2.setFlags(268435456);
                intent2.setData(build);
                // 65536 is PackageManager.MATCH_DEFAULT_ONLY. When no handler matches, the sheet
                // fails with NoBrowserException instead of starting the activity.
                Collection queryIntentActivities = componentState.context.getPackageManager().queryIntentActivities(intent2, 65536);
                queryIntentActivities.getClass();
                if (true ^ queryIntentActivities.isEmpty()) {
                    try {
                        paymentNavigator.getClass();
                        ComponentState componentState2 = paymentNavigator.state;
                        // The purchase id is stored before launching, so it is already set when
                        // the handler app takes over.
                        componentState2.setPurchaseId(purchaseId);
                        String value2 = url.getValue();
                        componentState2.getClass();
                        value2.getClass();
                        Uri build2 = Uri.parse(value2).buildUpon().scheme(bankScheme).build();
                        Intent intent3 = new Intent("android.intent.action.VIEW");
                        intent3.setFlags(268435456);
                        intent3.setData(build2);
                        componentState2.context.startActivity(intent3);
                    } catch (ActivityNotFoundException notFound) {
                        paymentSheet.fail(new NoBrowserException(userName, bankScheme));
                    }
                } else {
                    paymentSheet.fail(new NoBrowserException(userName, bankScheme));
                }
                return unit;
            case 18:
                ProceedFragment proceedFragment = (ProceedFragment) this.firstCapture;
                ProceedState proceedState = (ProceedState) arg;
                proceedState.getClass();
                // Case 18 configures its web view only for PROCEED and shows the progress view for
                // FINISHED; any other state changes nothing.
                if (proceedState.equals(ProceedState.PROCEED)) {
                    View view8 = proceedFragment.progressView;
                    if (view8 != null) {
                        view8.setVisibility(8);
                    }
                    View view9 = proceedFragment.webView;
                    if (view9 != null) {
                        view9.setVisibility(0);
                    }
                    Bundle bundle3 = (Bundle) this.secondCapture;
                    WebView webView3 = proceedFragment.webView;
                    if (webView3 != null) {
                        int color = Equality.resolveColor(proceedFragment, R.attr.sdk_pay_surface_primary, R.color.sdk_pay_surface_primary_light);
                        webView3.setBackgroundColor(proceedFragment.requireContext().getColor(color));
                        // Script messages under the name Android go to proceedPostMessage on this
                        // fragment's ProceedViewModel.
                        webView3.addJavascriptInterface(new JsBridge(new PaymentFlowDispatcher(1, (ProceedViewModel) proceedFragment.viewModel.getValue(), ProceedViewModel.class, "proceedPostMessage", "proceedPostMessage(Ljava/lang/String;)V", 0, 13)), "Android");
                        webView3.setWebViewClient(new PaymentWebViewClient(1, webView3, proceedFragment));
                        webView3.getSettings().setJavaScriptEnabled(true);
                        webView3.setOnTouchListener(new TouchHandler(3));
                        String string2 = proceedFragment.requireArguments().getString("paymentUrl");
                        if (string2 != null) {
                            webView3.loadUrl(string2);
                        } else {
                            // Unlike case 14, a missing paymentUrl ends the call with null before
                            // any saved web view state is restored.
                            Assertions.fail("Required value was null.");
                            return null;
                        }
                    }
                    if (bundle3 != null) {
                        Bundle bundle4 = bundle3.getBundle("webViewState");
                        if (bundle4 != null) {
                            WebView webView4 = proceedFragment.webView;
                            if (webView4 != null) {
                                webView4.restoreState(bundle4);
                            }
                        }
                    }
                } else if (proceedState.equals(ProceedState.FINISHED)) {
                    View view10 = proceedFragment.webView;
                    if (view10 != null) {
                        view10.setVisibility(8);
                    }
                    View view11 = proceedFragment.progressView;
                    if (view11 != null) {
                        view11.setVisibility(0);
                    }
                }
                return unit;
            case 19:
                Integer placeholder = R.drawable.sdk_pay_ic_product_image_placeholder;
                Bundle bundle5 = (Bundle) this.secondCapture;
                ProductFragment productFragment = (ProductFragment) this.firstCapture;
                ProductState productState = (ProductState) arg;
                productState.getClass();
                // Case 19 throws for the loading state and updates the views only for the loaded
                // state.
                if (productState instanceof LoadingProductState) {
                    throw null;
                }
                if (productState instanceof LoadedProductState) {
                    LoadedProductState loadedProductState = (LoadedProductState) productState;
                    Product product = loadedProductState.details.product;
                    BankUser bankUser = loadedProductState.user;
                    ImageView imageView = productFragment.iconView;
                    if (imageView != null) {
                        ViewUtils.loadImage(imageView, product.getIcon().getValue(), placeholder, productFragment.getResources().getDimension(R.dimen.sdk_pay_bottom_sheet_image_product_radius));
                    }
                    TextView textView = productFragment.titleView;
                    if (textView != null) {
                        textView.setText(product.getTitle().getValue());
                    }
                    TextView textView2 = productFragment.subtitleView;
                    if (textView2 != null) {
                        String string;
                        // The subtitle depends on the product type. A product that is neither
                        // one-time nor a subscription reaches unreachable and the call returns
                        // null.
                        if (product instanceof OneTimeProduct) {
                            string = productFragment.getString(R.string.sdk_pay_product_purchase_subtitle);
                        } else if (product instanceof SubscriptionProduct) {
                            string = productFragment.getString(R.string.sdk_pay_subscription_purchase_subtitle);
                        } else {
                            Assertions.unreachable();
                            return null;
                        }
                        textView2.setText(string);
                    }
                    // The user row is shown only when a bank user is present. Its avatar is loaded
                    // only when the user has an avatar URL, with a no-avatar drawable as the
                    // fallback.
                    if (bankUser != null) {
                        TextView textView3 = productFragment.userNameView;
                        if (textView3 != null) {
                            textView3.setText(bankUser.name);
                        }
                        Url url2 = bankUser.avatar;
                        if (url2 != null) {
                            ImageView imageView2 = productFragment.avatarView;
                            if (imageView2 != null) {
                                ViewUtils.loadAvatar(imageView2, url2.getValue(), R.drawable.sdk_pay_no_user_avatar, 4);
                            }
                        }
                        View view13 = productFragment.userInfo;
                        if (view13 != null) {
                            view13.setVisibility(0);
                        }
                    } else {
                        View view14 = productFragment.userInfo;
                        if (view14 != null) {
                            view14.setVisibility(8);
                        }
                    }
                    Url url3 = loadedProductState.url;
                    if (url3 != null) {
                        // The URL is kept in webUrl before the view is configured. Here the saved
                        // state is restored before loadUrl, so the new URL loads last.
                        productFragment.webUrl = url3.getValue();
                        View view15 = productFragment.progressView;
                        if (view15 != null) {
                            view15.setVisibility(8);
                        }
                        WebView productWebView = productFragment.webView;
                        if (productWebView != null) {
                            productWebView.addJavascriptInterface(new JsBridge(new PaymentFlowDispatcher(1, (ProductViewModel) productFragment.viewModel.getValue(), ProductViewModel.class, "proceedPostMessage", "proceedPostMessage(Ljava/lang/String;)V", 0, 18)), "Android");
                            productWebView.setWebViewClient(new PaymentWebViewClient(2, productWebView, productFragment));
                            productWebView.getSettings().setJavaScriptEnabled(true);
                            productWebView.setOnTouchListener(new TouchHandler(4));
                        }
                        if (bundle5 != null) {
                            Bundle bundle6 = bundle5.getBundle("webViewState");
                            if (bundle6 != null) {
                                WebView productWebView2 = productFragment.webView;
                                if (productWebView2 != null) {
                                    productWebView2.restoreState(bundle6);
                                }
                            }
                        }
                        View productWebView3 = productFragment.webView;
                        if (productWebView3 != null) {
                            productWebView3.setVisibility(0);
                        }
                        WebView productWebView4 = productFragment.webView;
                        if (productWebView4 != null) {
                            productWebView4.loadUrl(url3.getValue());
                        }
                    } else {
                        // Without a URL the progress view stays visible and the web view is hidden
                        // until a later state supplies one.
                        View view16 = productFragment.progressView;
                        if (view16 != null) {
                            view16.setVisibility(0);
                        }
                        View productWebView5 = productFragment.webView;
                        if (productWebView5 != null) {
                            productWebView5.setVisibility(8);
                        }
                    }
                }
                return unit;
            case 20:
                FragmentTx fragmentTx = (FragmentTx) arg;
                fragmentTx.getClass();
                // Cases 20 to 29 apply the component state to the transaction first, then put the
                // fragment in pay_container, tagged with its simple class name.
                ComponentState.apply((ComponentState) this.firstCapture, fragmentTx);
                fragmentTx.replace(R.id.pay_container, (SbpFragment) this.secondCapture, SbpFragment.class.getSimpleName(), 1);
                return unit;
            case 21:
                FragmentTx fragmentTx2 = (FragmentTx) arg;
                fragmentTx2.getClass();
                ComponentState.apply((ComponentState) this.firstCapture, fragmentTx2);
                fragmentTx2.replace(R.id.pay_container, (PaymentFragment) this.secondCapture, PaymentFragment.class.getSimpleName(), 1);
                return unit;
            case 22:
                FragmentTx fragmentTx3 = (FragmentTx) arg;
                fragmentTx3.getClass();
                ComponentState.apply((ComponentState) this.firstCapture, fragmentTx3);
                fragmentTx3.replace(R.id.pay_container, (ProceedFragment) this.secondCapture, ProceedFragment.class.getSimpleName(), 1);
                return unit;
            case 23:
                FragmentTx fragmentTx4 = (FragmentTx) arg;
                fragmentTx4.getClass();
                ComponentState.apply((ComponentState) this.firstCapture, fragmentTx4);
                // Cases 23, 24 and 25 call add instead of replace, with no trailing argument.
                fragmentTx4.add(R.id.pay_container, (ProductFragment) this.secondCapture, ProductFragment.class.getSimpleName());
                return unit;
            case 24:
                FragmentTx fragmentTx5 = (FragmentTx) arg;
                fragmentTx5.getClass();
                ComponentState.apply((ComponentState) this.firstCapture, fragmentTx5);
                fragmentTx5.add(R.id.pay_container, (BankSelectFragment) this.secondCapture, BankSelectFragment.class.getSimpleName());
                return unit;
            case 25:
                FragmentTx fragmentTx6 = (FragmentTx) arg;
                fragmentTx6.getClass();
                ComponentState.apply((ComponentState) this.firstCapture, fragmentTx6);
                fragmentTx6.add(R.id.pay_container, (ErrorFragment) this.secondCapture, ErrorFragment.class.getSimpleName());
                return unit;
            case 26:
                NavigationEvent navigationEvent = (NavigationEvent) arg;
                navigationEvent.getClass();
                // Case 26 returns the router's navigation result for the route key in
                // secondCapture, not Unit.
                return ((ResultNavigator) this.firstCapture).router.navigate((String) this.secondCapture, navigationEvent);
            case 27:
                FragmentTx fragmentTx7 = (FragmentTx) arg;
                fragmentTx7.getClass();
                ComponentState.apply((ComponentState) this.firstCapture, fragmentTx7);
                fragmentTx7.replace(R.id.pay_container, (ConfirmFragment) this.secondCapture, ConfirmFragment.class.getSimpleName(), 1);
                return unit;
            case 28:
                FragmentTx fragmentTx8 = (FragmentTx) arg;
                fragmentTx8.getClass();
                ComponentState.apply((ComponentState) this.firstCapture, fragmentTx8);
                fragmentTx8.replace(R.id.pay_container, (SuccessFragment) this.secondCapture, SuccessFragment.class.getSimpleName(), 1);
                return unit;
            // Every dispatch id without its own case lands here and is treated as a
            // ReceiptSendingFragment transaction.
            default:
                FragmentTx fragmentTx9 = (FragmentTx) arg;
                fragmentTx9.getClass();
                ComponentState.apply((ComponentState) this.firstCapture, fragmentTx9);
                fragmentTx9.replace(R.id.pay_container, (ReceiptSendingFragment) this.secondCapture, ReceiptSendingFragment.class.getSimpleName(), 1);
                return unit;
        }
    }

    // Rethrows a checked exception unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable pass through a method that declares
        // none. The caller's type argument only satisfies the compiler.
        throw (T) thrown;
    }
}
