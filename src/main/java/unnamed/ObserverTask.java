/*
 * Bundles twenty small no-argument actions into one callable object: the constructor fixes a kind
 * code, a receiver and an argument, and invoke switches on the kind to run the matching action on
 * that pair. The actions include forwarding key and motion events, setting holder values,
 * notifying observers, a lookahead placement pass over child layout nodes, scheduling a periodic
 * job, storing a metrics event in SQLite, building a purchase request and parsing a signature
 * response. Most actions return the shared unit value, and a few return a built object or null.
 * Any throwable leaves invoke unchanged.
 */
package unnamed;

import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.ServiceConnection;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import androidx.compose.ui.platform.AndroidComposeView;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;

import org.json.JSONObject;

import ru.rustore.sdk.metrics.internal.presentation.SendMetricsEventJobService;
import ru.rustore.sdk.pay.model.PurchaseId;
import ru.rustore.sdk.pay.model.SdkTheme;

public final class ObserverTask extends FunctionBase implements NullaryFunction {
    /**
     * Selects the action in invoke: values 0 to 19 each have their own case, and any other value
     * falls through to the signature-parsing default.
     */
    public final int kind;
    /**
     * First operand of the action, cast per kind to the type that case expects; a value of the
     * wrong type for the kind only shows up as a ClassCastException when invoke runs.
     */
    public final Object receiver;
    public final Object argument;

    /**
     * Stores the three values as given; nothing is checked until invoke casts them.
     */
    public ObserverTask(int i, Object obj, Object obj2) {
        super(0);
        this.kind = i;
        this.receiver = obj;
        this.argument = obj2;
    }

    @Override
    public final Object invoke() {
        // The try wraps every case so that checked exceptions, such as those from JSON parsing, go
        // out through sneakyThrow as they are.
        try {
            switch (this.kind) {
                case 0:
                    // The two event cases pass their operands in different orders: view then key
                    // event here, motion event then view in the next case.
                    return AndroidComposeView.b((AndroidComposeView) this.receiver, (KeyEvent) this.argument);
                case 1:
                    return AndroidComposeView.a((MotionEvent) this.argument, (AndroidComposeView) this.receiver);
                case 2:
                    ((ValueHolder) this.receiver).value = ((ValueSupplier) this.argument).compute();
                    return UnitValue.INSTANCE;
                case 3:
                    ((ScopeHolder) this.receiver).removeScope((ChainNode) this.argument);
                    return UnitValue.INSTANCE;
                case 4:
                    // Pushes the holder's current value, cast to PropertyConfig, to each node in
                    // the modifier chain whose kind set has bit 8 and which is a PropertyReceiver,
                    // walking from the head through child links until null.
                    ModifierChain chain = ((LayoutNode2) this.receiver).nodes;
                    ValueHolder holder = (ValueHolder) this.argument;
                    // Kind mask 8 is checked on the aggregate first, then on each node of the chain
                    if ((((ChainNode) chain.root).aggregateChildKindSet & 8) != 0) {
                        for (ChainNode node = (ChainHeadNode) chain.head; node != null; node = node.child) {
                            if ((node.kindSet & 8) != 0) {
                                // This inner loop runs exactly once, for the node itself, because
                                // the step sets delegate to null.
                                for (ChainNode delegate = node; delegate != null; delegate = null) {
                                    if (delegate instanceof PropertyReceiver) {
                                        ((PropertyReceiver) delegate).receive((PropertyConfig) holder.value);
                                    }
                                }
                            }
                        }
                    }
                    return UnitValue.INSTANCE;
                case 5:
                    // Lookahead placement pass for a node's children: reset each child's order
                    // marker, place the children with the parent's placement flag passed down,
                    // then report children that were not placed and clear their alignment dirty
                    // flags.
                    NodeMeasurer nodeA = (NodeMeasurer) this.receiver;
                    LookaheadPlaceable lookahead = (LookaheadPlaceable) this.argument;
                    LayoutDelegate layoutDelegate = nodeA.layoutDelegate;
                    // The count of children in measure starts again from zero for this pass.
                    layoutDelegate.childrenInMeasureCount = 0;
                    ObserverList children1 = layoutDelegate.layoutNode.getChildVector();
                    int i2 = children1.size;
                    if (i2 > 0) {
                        Object[] array = children1.items;
                        int i3 = 0;
                        do {
                            NodeMeasurer node2 = ((LayoutNode2) array[i3])
                                    .layoutDelegate.lookaheadDelegate;
                            // Saves last pass's order, then marks the child unplaced with
                            // Integer.MAX_VALUE; the check after placement compares against that
                            // marker.
                            node2.previousPlaceOrder = node2.placeOrder;
                            node2.placeOrder = Integer.MAX_VALUE;
                            Object obj = node2.usage;
                            BlockUsage inLayoutBlock = BlockUsage.InLayoutBlock;
                            // Only a child whose usage is InLayoutBlock is reset to NotUsed; any
                            // other usage is kept as it was.
                            if (obj == inLayoutBlock) {
                                node2.usage = BlockUsage.NotUsed;
                            }
                            i3++;
                        } while (i3 < i2);
                    }
                    LayoutNode2 node3 = layoutDelegate.layoutNode;
                    LayoutNode2 self = layoutDelegate.layoutNode;
                    ObserverList children2 = node3.getChildVector();
                    int i4 = children2.size;
                    if (i4 > 0) {
                        Object[] array2 = children2.items;
                        int i5 = 0;
                        do {
                            NodeMeasurer node4 = ((LayoutNode2) array2[i5])
                                    .layoutDelegate.lookaheadDelegate;
                            node4.getClass();
                            node4.alignments.getClass();
                            i5++;
                        } while (i5 < i4);
                    }
                    // With lookahead state present, its inPlacementPass flag is copied to every
                    // child's outer-coordinator lookahead before placement and cleared after it,
                    // so children carry the parent's flag only while placeChildren runs.
                    NodeOwnerState ownerState = nodeA.getCoordinator().lookahead;
                    if (ownerState != null) {
                        boolean z = ownerState.inPlacementPass;
                        Collection children = self.getChildren();
                        int size = children.size();
                        for (int i6 = 0; i6 < size; i6++) {
                            LayoutNode2 node5 = (LayoutNode2) ((ArrayListWrapper) children)
                                    .get(i6);
                            LayoutModifierNode outerCoordinator = (LayoutModifierNode) node5
                                    .nodes.outerCoordinator;
                            NodeOwnerState childState = outerCoordinator.getLookahead();
                            if (childState != null) {
                                childState.inPlacementPass = z;
                            }
                        }
                    }
                    // Placement must stay between the flag copy above and the flag clear below, or
                    // children would see a stale flag while being placed.
                    lookahead.getResult().placeChildren();
                    if (nodeA.getCoordinator().lookahead != null) {
                        Collection children3 = self.getChildren();
                        int size2 = children3.size();
                        for (int i7 = 0; i7 < size2; i7++) {
                            LayoutNode2 node6 = (LayoutNode2) ((ArrayListWrapper) children3)
                                    .get(i7);
                            LayoutModifierNode outerCoordinator3 = (LayoutModifierNode) node6
                                    .nodes.outerCoordinator;
                            NodeOwnerState childState2 = outerCoordinator3.getLookahead();
                            if (childState2 != null) {
                                childState2.inPlacementPass = false;
                            }
                        }
                    }
                    ObserverList children4 = self.getChildVector();
                    int i22 = children4.size;
                    if (i22 > 0) {
                        Object[] array3 = children4.items;
                        int i32 = 0;
                        do {
                            NodeMeasurer node7 = ((LayoutNode2) array3[i32])
                                    .layoutDelegate.lookaheadDelegate;
                            // A child that had an order last pass but still holds the marker now
                            // reports a placement change; for example, previous 3 and current
                            // MAX_VALUE calls onPlacementChanged(true), while MAX_VALUE to
                            // MAX_VALUE does not.
                            if (node7.previousPlaceOrder != node7.placeOrder && node7.placeOrder == Integer.MAX_VALUE)
                                node7.onPlacementChanged(true);
                            i32++;
                        } while (i32 < i22);
                    }
                    ObserverList children5 = self.getChildVector();
                    int i8 = children5.size;
                    // With no children there are no alignment flags to clear, so the pass ends
                    // here.
                    if (i8 <= 0) {
                        return UnitValue.INSTANCE;
                    }
                    Object[] array4 = children5.items;
                    int i9 = 0;
                    do {
                        NodeMeasurer node8 = ((LayoutNode2) array4[i9])
                                .layoutDelegate.lookaheadDelegate;
                        Objects.requireNonNull(node8);
                        // Clearing each child's alignments dirty flag is the last step of the
                        // pass.
                        node8.alignments.dirty = false;
                        i9++;
                    } while (i9 < i8);
                    return UnitValue.INSTANCE;
                case 6:
                    ((MiscSupport) ((ObserverHost) this.receiver).target).notifyObserver((Observer) this.argument);
                    return UnitValue.INSTANCE;
                case 7:
                    SendMetricsEventJobService event = (SendMetricsEventJobService) this.receiver;
                    JobParameters params = (JobParameters) this.argument;
                    // The job is reported finished with no reschedule request unless d is set.
                    if (!event.d) {
                        event.jobFinished(params, false);
                    }
                    return UnitValue.INSTANCE;
                case 8:
                    ((Emitter) this.receiver).emit(this.argument);
                    return UnitValue.INSTANCE;
                case 9:
                    CancellableTask task = (CancellableTask) this.receiver;
                    // A cancelled task gets no onSubscribe call at all; otherwise the subscriber
                    // receives the task itself.
                    if (!task.cancelled.get()) {
                        ((Subscriber) this.argument).onSubscribe(task);
                    }
                    return UnitValue.INSTANCE;
                case 10:
                    ((ScheduledSource) this.receiver).upstream.subscribe((Subscriber) this.argument);
                    return UnitValue.INSTANCE;
                case 11:
                    ((ErrorSink) this.receiver).onError((Throwable) this.argument);
                    return UnitValue.INSTANCE;
                case 12:
                    ((ErrorForwarder) this.receiver).sink.onError((Throwable) this.argument);
                    return UnitValue.INSTANCE;
                case 13:
                    Context context = ((ContextFactory) this.receiver).context;
                    Object connection = ((ValueHolder) this.argument).value;
                    // Unbinds the service connection held in the holder, using the factory's
                    // context.
                    Assertions2.unbind(context, (ServiceConnection) connection);
                    return UnitValue.INSTANCE;
                case 14:
                    PreferenceStorage storage = ((StoredValueLoader) this.receiver).storage;
                    String key = (String) this.argument;
                    PreferenceSource source = storage.source;
                    // Reads the string under the key with a null default, so a missing key yields
                    // null instead of an entry.
                    String storedValue = source.preferences.getString(key, null);
                    return storedValue != null ? new StoredEntry(key, storedValue) : null;
                case 15:
                    // Sends the theme's enum name as the only entry of a one-entry map under
                    // Sdk-UI-Theme; the purchase id goes into the path and the list of payment
                    // methods is fixed there.
                    Object key2 = ((SdkTheme) this.receiver).name();
                    Map mapSingletonMap = Collections.singletonMap("Sdk-UI-Theme", key2);
                    return new ApiRequest("api/v1/purchases/" + ((PurchaseId) this.argument).getValue() + "/payment/extras?supportedPaymentMethods=CARD,SBP,CARD_BINDING,SBER_PAY,MOBILE", mapSingletonMap);
                case 16:
                    AuthState authState = (AuthState) this.receiver;
                    Bundle bundle = (Bundle) this.argument;
                    View webView = authState.authWebView;
                    // Posts the work to the web view's queue; if the view was never set,
                    // throwUninitialized reports authWebView and the branch never falls through.
                    if (webView != null) {
                        webView.post(new IndexedRunnable(authState, webView, bundle, 15));
                    } else {
                        CoreUtils.throwUninitialized("authWebView");
                        throw null;
                    }
                    return UnitValue.INSTANCE;
                case 17:
                    // Binds the context to the handler obtained from the holder's provider at this
                    // moment.
                    return new HandlerBinding((Context) this.receiver, (Handler) ((ValueProvider) ((HandlerHolder) this.argument).handler).getValue());
                case 18:
                    LayerCacheManager layerCacheManager = (LayerCacheManager) this.receiver;
                    // Only the first event seen while dirty is false starts the background
                    // subscription and makes sure the periodic metrics job exists; setting dirty
                    // afterwards makes later events skip straight to storage.
                    if (!layerCacheManager.dirty) {
                        CoreUtils.subscribe(new ScheduledSource(new DeferredSource(new ProviderLambda(layerCacheManager, 2), 1), Diagnostics.getScheduler(), 1), new IndexedCallback(layerCacheManager, 9), new IndexedCallback(layerCacheManager, 11));
                        Context context2 = ((ContextFactory) layerCacheManager.storage).context;
                        Object systemService = context2.getSystemService(JobScheduler.class);
                        JobScheduler jobScheduler = (JobScheduler) systemService;
                        List<JobInfo> allPendingJobs = jobScheduler.getAllPendingJobs();
                        boolean alreadyScheduled = false;
                        Iterator<JobInfo> jobs = allPendingJobs.iterator();
                        while (jobs.hasNext()) {
                            // A pending job with this fixed id means the periodic job is already
                            // scheduled, so it is not added again.
                            if (jobs.next().getId() == 88123556) {
                                alreadyScheduled = true;
                                break;
                            }
                        }
                        if (!alreadyScheduled) {
                            ComponentName componentName = new ComponentName(context2, SendMetricsEventJobService.class);
                            List<JobInfo> allPendingJobs2 = jobScheduler.getAllPendingJobs();
                            // Counts pending jobs that target the metrics service component; the
                            // count is passed in the job extras as pending_jobs_count.
                            int i10 = 0;
                            Iterator<JobInfo> it = allPendingJobs2.iterator();
                            while (it.hasNext()) {
                                if (CoreUtils.areEqual(it.next().getService(), componentName)) {
                                    i10++;
                                    // A counter that wraps below zero on int overflow raises an
                                    // error instead of storing a negative count.
                                    if (i10 < 0) {
                                        OverflowChecks.throwCountOverflow();
                                        throw null;
                                    }
                                }
                            }
                            JobInfo.Builder builder = new JobInfo.Builder(88123556, componentName);
                            // 1440 minutes is one day, so the job repeats every 86,400,000 ms.
                            long period = AgreementUtils.toTimeSpan(Integer.parseInt("1440"), TimeSpanUnit.MINUTES);
                            // Odd finite raw values already hold the milliseconds in their upper bits
                            long periodMillis = ((int) period & 1) == 1 && !TimeSpan.isInfinite(period)
                                    ? period >> 1 : TimeSpan.toLong(period, TimeSpanUnit.MILLISECONDS);
                            PersistableBundle extras = new PersistableBundle();
                            extras.putInt("pending_jobs_count", i10);
                            // setPersisted keeps the periodic job scheduled across device reboots.
                            jobScheduler.schedule(builder.setPeriodic(periodMillis).setPersisted(true).setExtras(extras).build());
                        }
                        layerCacheManager.dirty = true;
                    }
                    MetricsEvent logEvent = (MetricsEvent) this.argument;
                    DelegateHolder dispatcherHolder = (DelegateHolder) layerCacheManager.dispatcher;
                    DelegateHolder eventStore = (DelegateHolder) dispatcherHolder.inner;
                    // Each stored event gets a fresh random UUID as its key and is stored as the
                    // UTF-8 bytes of its encoded form.
                    String uuid = UUID.randomUUID().toString();
                    byte[] bytes = Preconditions2.encode(logEvent).getBytes(TextCharsets.UTF_8);
                    ValueProvider database = (ValueProvider) ((DatabaseProvider) eventStore.inner).database;
                    ContentValues contentValues = new ContentValues();
                    contentValues.put("uuid", uuid);
                    contentValues.put("metrics_event", bytes);
                    long insert;
                    // The insert runs in a non-exclusive transaction; any throwable is wrapped in
                    // StorageException, and the finally block ends the transaction before that
                    // exception propagates.
                    try {
                        ((SQLiteDatabase) database.getValue()).beginTransactionNonExclusive();
                        insert = ((SQLiteDatabase) database.getValue()).insert("metrics_event_table", null, contentValues);
                        ((SQLiteDatabase) database.getValue()).setTransactionSuccessful();
                    } catch (Throwable th) {
                        try {
                            throw new StorageException("Interaction with database failed", th);
                        } finally {
                            ((SQLiteDatabase) database.getValue()).endTransaction();
                        }
                    }
                    ((SQLiteDatabase) database.getValue()).endTransaction();
                    // SQLiteDatabase.insert returns -1 on failure instead of throwing, so that
                    // case becomes a StorageException naming the UUID.
                    if (insert == -1L) {
                        throw new StorageException("Saving error MetricsEventUuid(value=" + uuid + ")", null);
                    }
                    return UnitValue.INSTANCE;
                case 19:
                    PreferenceState preferenceState = (PreferenceState) this.receiver;
                    ObservableStore observableStore = preferenceState.store;
                    // Clears the store's three current references, then returns the response
                    // unchanged.
                    observableStore.logger.current.set(null);
                    observableStore.validator.current.set(null);
                    observableStore.mapper.current.set(null);
                    return (HttpResponse) this.argument;
                default:
                    // Parses the response body as JSON; getString throws JSONException when
                    // signatureKeyId or signature is missing, and that exception escapes through
                    // sneakyThrow.
                    SignatureClientImpl signatureClientImpl = (SignatureClientImpl) this.receiver;
                    String json = ((HttpResponse) this.argument).body;
                    Objects.requireNonNull(signatureClientImpl.parser);
                    JSONObject jSONObject = new JSONObject(json);
                    String string = jSONObject.getString("signatureKeyId");
                    String string2 = jSONObject.getString("signature");
                    // The body is turned back into text with toString, which escapes slashes as
                    // \/; the replace restores them, so a\/b becomes a/b.
                    String string3 = jSONObject.get("body").toString();
                    return new SignatureResponseDto(string, string2, BodyReader.replace(string3, "\\/", "/"));
            }
        } catch (Throwable thrown) {
            // The original throwable is rethrown, not wrapped, so callers see its exact type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
