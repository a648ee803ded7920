/*
 * Multi-role adapter: each constructor fills the three untyped slots target, config and state
 * differently, and every method casts them to the types its own role needs, so a method works only
 * on an instance built for that role. The roles include a MediaCodec wrapper, a styled-attribute
 * reader over a Context and TypedArray, and a layout-tree applier that walks nodes with a stack.
 * Others are a cue timeline over sorted times, an extractor output that wraps text tracks, a
 * per-thread value store, billing setup and transport logging. Calling a method on an instance
 * built for another role can fail with a ClassCastException or NullPointerException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.media.MediaCodec;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Layout;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.Surface;

import androidx.compose.ui.platform.AndroidComposeView;

import com.google.android.gms.internal.play_billing.zzkh;
import com.obvator.paylib.paylibdomain.api.purchases.PurchasesInteractor;
import com.obvator.paylib.paylibnative.api.presentation.PaylibNativeRouter;
import com.obvator.paylib.paylibsdk.client.PaylibSdk;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.concurrent.locks.ReentrantLock;

public final class MediaCodecAdapter implements ExtractorSink, CodecAdapter, TreeApplier, CueTimeline {
    public static MediaCodecAdapter instance;
    public Object config;
    public Object state;
    public Object target;

    /**
     * Billing role: the console id, weakly held context, deeplink, callback and logger go into the
     * shared billing dependencies only when the console id is not blank. The constructor then
     * sends an sdkInfo analytics event and stores a purchases use case in target, a payment use
     * case in config and a Holder wrapping the billing repository in state.
     */
    public MediaCodecAdapter(
            Context context, String consoleApplicationId, String deeplinkScheme, SharedCallback callback, BillingLogger logger) {
        DependenciesCompanion companion = BillingDependencies.Companion;
        BillingDependencies dependencies = Globals.getBillingDependencies();
        if (!StringUtils.isBlank(consoleApplicationId)) {
            // The deeplink is the caller's scheme followed by a fixed path, and handleDeeplink
            // later matches incoming URIs against this prefix.
            String deeplink = deeplinkScheme.concat("://ru.rustore.sdk.billingclient.back");
            // A WeakReference does not keep the context reachable once every other reference to it
            // is gone.
            dependencies.contextRef = new WeakReference<>(context);
            dependencies.consoleApplicationId = consoleApplicationId;
            dependencies.deeplink = deeplink;
            dependencies.callback = callback;
            dependencies.logger = logger;
            dependencies.configured = true;
        }
        SdkInfoReporter reporter = (SdkInfoReporter) dependencies.sdkInfoReporter.getValue();
        Map map = new LinkedHashMap<>();
        // The reporter's base parameters are copied first and the extra flag is added after them,
        // so a base entry with the same key would be replaced.
        map.putAll((Map) reporter.baseParams.getValue());
        map.put("without_rustore", String.valueOf(reporter.isWithoutRuStore()));
        RuntimeHelpers.launch(reporter.eventSender.send(new AnalyticsEvent("sdkInfo", map), true), Callbacks.NO_OP);
        PurchaseRepository purchaseRepository =
                (PurchaseRepository) Globals.getBillingDependencies().purchaseRepository.getValue();
        this.target = new PurchasesUseCase(purchaseRepository);
        PurchasesInteractor interactor =
                ((PaylibSdk) Globals.getBillingDependencies().paylibSdk.getValue()).purchasesInteractor();
        PaylibNativeRouter router =
                ((PaylibSdk) Globals.getBillingDependencies().paylibSdk.getValue()).paylibNativeRouter();
        this.config = new PaymentUseCase(interactor, router);
        BillingRepository billingRepository =
                (BillingRepository) Globals.getBillingDependencies().billingRepository.getValue();
        Holder holder = new Holder();
        holder.value = billingRepository;
        this.state = holder;
    }

    /**
     * Extractor role: target is the wrapped output and config the cue parser factory. State is a
     * SparseArray that caches wrapped text-track sinks by track id.
     */
    public MediaCodecAdapter(ExtractorSink output, CueParserFactory parserFactory) {
        this.target = output;
        this.config = parserFactory;
        state = new SparseArray<>();
    }

    /**
     * Stores the three slots exactly as given, so the caller must supply the types that the
     * intended methods cast to.
     */
    public MediaCodecAdapter(Object target, Object config, Object state) {
        this.target = target;
        this.config = config;
        this.state = state;
    }

    /**
     * Styled-attribute role: target is the context used to resolve resource ids and config the
     * TypedArray. State stays null until getFont creates a TypedValue.
     */
    public MediaCodecAdapter(Context context, TypedArray typedArray) {
        this.target = context;
        this.config = typedArray;
    }

    /**
     * Kind 10 creates three weak-keyed maps, and kind 14 points config and target at the same
     * empty immutable list. Any other kind builds the per-thread store: target holds an
     * AtomicReference to the empty thread map and config is the plain object that putCurrentValue
     * locks on.
     */
    public MediaCodecAdapter(int kind) {
        switch (kind) {
            case 10 -> {
                target = new WeakHashMap();
                config = new WeakHashMap();
                state = new WeakHashMap();
            }
            case 14 -> config = target = Collections.emptyList();
            default -> {
                target = new AtomicReference<>(Globals.EMPTY_THREAD_MAP);
                config = new Object();
            }
        }
    }

    public MediaCodecAdapter() {}

    /**
     * The returned instance owns the TypedArray, so the caller must call recycle when done.
     */
    public static MediaCodecAdapter obtain(Context context, AttributeSet set, int[] attrs) {
        return new MediaCodecAdapter(context, context.obtainStyledAttributes(set, attrs));
    }

    /**
     * defStyleAttr picks defaults from the theme, while the default style resource is fixed at 0.
     */
    public static MediaCodecAdapter obtain(Context context, AttributeSet set, int[] attrs, int defStyleAttr) {
        return new MediaCodecAdapter(context, context.obtainStyledAttributes(set, attrs, defStyleAttr, 0));
    }

    /**
     * Reads the prefix stored by the billing constructor; an unset prefix throws through
     * throwUninitialized. A null intent or null URI returns without doing anything.
     */
    public static void handleDeeplink(Intent intent) {
        DependenciesCompanion companion = BillingDependencies.Companion;
        PaylibSdk paylibSdk = (PaylibSdk) Globals.getBillingDependencies().paylibSdk.getValue();
        String deeplink = Globals.getBillingDependencies().deeplink;
        if (deeplink == null) {
            RuntimeHelpers.throwUninitialized("deeplink");
            throw null;
        }
        paylibSdk.getClass();
        if (intent == null) {
            return;
        }
        Uri uri = intent.getData();
        if (uri == null) {
            return;
        }
        String url = uri.toString();
        url.getClass();
        // Only URIs that begin with the stored prefix finish the payment flow, and all others are
        // ignored.
        if (StringUtils.startsWith(url, deeplink, false)) {
            paylibSdk.paylibNativeDeeplinkRouter().finishPaylib(url);
        }
    }

    /**
     * Template role: target holds the literal pieces, config the placeholder codes and state the
     * format strings, all aligned by index. Code 1 inserts the representation id, 2 the segment
     * number, 3 the bandwidth and 4 the time, and any other code adds only the literal. Formatting
     * uses Locale.US, so digits do not depend on the device locale. Example: pieces ["seg-",
     * ".m4s"], codes [2] and formats ["%05d"] with segment 7 give "seg-00007.m4s".
     */
    public String formatTemplate(String representationId, long segmentNumber, int bandwidth, long time) {
        StringBuilder sb;
        sb = new StringBuilder();
        for (int i = 0; i < ((ArrayList) config).size(); i++) {
            sb.append((String) ((ArrayList) target).get(i));
            if (((Integer) ((ArrayList) config).get(i)).intValue() == 1) {
                sb.append(representationId);
            } else if (((Integer) ((ArrayList) config).get(i)).intValue() == 2) {
                sb.append(String.format(Locale.US, (String) ((ArrayList) state).get(i), Long.valueOf(segmentNumber)));
            } else if (((Integer) ((ArrayList) config).get(i)).intValue() == 3) {
                sb.append(String.format(Locale.US, (String) ((ArrayList) state).get(i), Integer.valueOf(bandwidth)));
            } else if (((Integer) ((ArrayList) config).get(i)).intValue() == 4) {
                sb.append(String.format(Locale.US, (String) ((ArrayList) state).get(i), Long.valueOf(time)));
            }
        }
        // This appends the trailing literal, so target must hold config.size() + 1 entries or this
        // throws IndexOutOfBoundsException.
        sb.append((String) ((ArrayList) target).get(((ArrayList) config).size()));
        return sb.toString();
    }

    /**
     * Layout-applier role: clears the node stack in config and makes the root in target the
     * current node again. It then removes the root's children, calling onChildRemoved for each
     * before the vector is cleared and the mutation callback runs once.
     */
    public void reset() {
        ((ArrayList) config).clear();
        state = target;
        LayoutTreeNode root = (LayoutTreeNode) target;
        TrackedNodeVector children = root.children;
        // Children are visited from last to first while the vector is still intact.
        for (int i = ((NodeVector) children.vector).size - 1; -1 < i; i--) {
            root.onChildRemoved((LayoutTreeNode) ((NodeVector) children.vector).content[i]);
        }
        ((NodeVector) children.vector).clear();
        ((SwitchingSupplier) children.onMutated).invoke();
    }

    /**
     * Encoder role: target maps classes to encoders, config is a second map handed to the context
     * and state is a fallback encoder. Only the encoder registered for ContentSnapshot is used,
     * and if none is registered this throws EncoderException.
     */
    public void encode(ContentSnapshot contentSnapshot, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        HashMap map = (HashMap) target;
        HashMap config1 = (HashMap) config;
        EncoderContext context = new EncoderContext(byteArrayOutputStream, map, config1, (FallbackEncoder) state);
        ValueEncoder encoder = (FallbackEncoder) map.get(ContentSnapshot.class);
        if (encoder == null) {
            throw new EncoderException("No encoder for " + String.valueOf(ContentSnapshot.class));
        }
        encoder.encode(contentSnapshot, context);
    }

    public Object getCurrentValue() {
        long currentThread;
        currentThread = Threads.currentThreadId();
        // The main thread's value is kept in a plain field.
        if (currentThread == ThreadIds.mainThreadId) {
            return state;
        }

        Object obj;
        // Other threads read the current map snapshot without taking the lock and get null when
        // their id is absent.
        ThreadMap holder = ((AtomicReference<ThreadMap>) target).get();
        int index = holder.find(currentThread);

        if (index >= 0) {
            obj = holder.values[index];
        } else {
            obj = null;
        }

        return obj;
    }

    /**
     * A resource reference is resolved through ResourceCompat with the context. Otherwise the
     * TypedArray's own value is used, which happens when the attribute is absent, has resource id
     * 0, or the lookup returns null.
     */
    public ColorStateList getColorStateList(int i) {
        TypedArray typedArray = (TypedArray) config;
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                ColorStateList colorStateList = ResourceCompat.getColorStateList((Context) target, resourceId);
                if (colorStateList != null) {
                    return colorStateList;
                }
            }
        }
        return typedArray.getColorStateList(i);
    }

    /**
     * A referenced drawable is loaded through DrawableLoader with the context, while missing
     * attributes or inline values fall back to TypedArray.getDrawable.
     */
    public Drawable getDrawable(int i) {
        TypedArray typedArray = (TypedArray) config;
        if (typedArray.hasValue(i)) {
            int resourceId = typedArray.getResourceId(i, 0);
            if (resourceId != 0) {
                return DrawableLoader.loadDrawable((Context) target, resourceId);
            }
        }
        return typedArray.getDrawable(i);
    }

    /**
     * Unlike getDrawable, this returns null when the attribute is absent or is not a resource
     * reference. The lookup runs while holding the shared DrawableManager's monitor.
     */
    public Drawable getDrawableForAttr(int i) {
        Drawable drawable;
        if (((TypedArray) config).hasValue(i)) {
            int resourceId = ((TypedArray) config).getResourceId(i, 0);
            if (resourceId != 0) {
                DrawableManager manager = DrawableManager.get();
                Context context = (Context) target;
                synchronized (manager) {
                    drawable = manager.resourceManager.getDrawable(resourceId, context, true);
                }
                return drawable;
            }
        }
        return null;
    }

    /**
     * Returns null for resource id 0 or a restricted context. Otherwise it loads through
     * FontLoader, reusing the one TypedValue kept in state, which is created on the first call.
     */
    public Typeface getFont(int i, int style, FontCallback fontCallback) {
        int resourceId = ((TypedArray) config).getResourceId(i, 0);
        if (resourceId == 0) {
            return null;
        }
        if (((TypedValue) state) == null) {
            state = new TypedValue();
        }
        Context context = (Context) target;
        TypedValue typedValue = (TypedValue) state;
        ThreadLocal threadLocal = FontLoader.TEMP_VALUE;
        if (context.isRestricted()) {
            return null;
        }
        return FontLoader.loadFont(context, resourceId, typedValue, style, fontCallback, true, false);
    }

    /**
     * Calls r() on the root's owner view, and does nothing when the root has no owner.
     */
    public void refresh() {
        AndroidComposeView owner = ((LayoutTreeNode) target).owner;
        if (owner != null) {
            owner.r();
        }
    }

    /**
     * Window-layout role: state weakly maps each activity to its last layout state, config is the
     * ReentrantLock guarding that map, and target is a Holder around the listener registry. An
     * equal state returns early without notifying anyone. Listeners are notified only after the
     * lock is released, and only those registered for this activity.
     */
    public void updateLayoutState(Activity activity, LayoutState newState) {
        WeakHashMap states = (WeakHashMap) state;
        // A null activity throws NullPointerException before the lock is taken.
        activity.getClass();
        ReentrantLock lock = (ReentrantLock) config;
        lock.lock();
        try {
            if (newState.equals((LayoutState) states.get(activity))) {
                return;
            }
            LayoutState previous = (LayoutState) states.put(activity, newState);
        } finally {
            lock.unlock();
        }
        // Iterating a CopyOnWriteArrayList works on a snapshot, so listeners may be added or
        // removed during this loop without a ConcurrentModificationException.
        for (ActivityListener listener :
                (CopyOnWriteArrayList<ActivityListener>) ((ListenerRegistry) ((Holder) target).value).listeners) {
            if (!listener.activity.equals(activity)) {
                continue;
            }
            // lastValue is set before the consumer runs, so the consumer already sees the new
            // value there.
            listener.lastValue = newState;
            listener.consumer.accept(newState);
        }
    }

    /**
     * Lifecycle role: state holds the last posted task, and if it is still present it is run
     * directly before the new task is created. The new task is posted to the front of the Handler
     * queue in config and is remembered in state.
     */
    public void post(LifecycleEvent event) {
        DispatchTask pending = (DispatchTask) state;
        if (pending != null) {
            pending.run();
        }
        DispatchTask task = new DispatchTask((LifecycleStateRegistry) target, event);
        this.state = task;
        ((Handler) config).postAtFrontOfQueue(task);
    }

    /**
     * This must be the last call on a styled-attribute instance, because a recycled TypedArray may
     * not be used again.
     */
    public void recycle() {
        ((TypedArray) config).recycle();
    }

    /**
     * Transport role: state is the transport environment, target the base transport target and
     * config the payload encoding. A copy of the target keeps its backend name and extras but uses
     * default priority. The event is stamped with the environment's event and uptime clocks, its
     * payload is encoded from the billing event, and scheduling is handed to the scheduler's
     * executor.
     */
    public void logPurchaseEvent(BillingEvent event) {
        SharedCallback callback = new SharedCallback(21);
        TransportEnvironment environment = (TransportEnvironment) this.state;
        TransportTarget transportTarget = (TransportTarget) this.target;
        PayloadEncoding encoding = (PayloadEncoding) this.config;
        EventScheduler scheduler = environment.scheduler;
        TransportTargetBuilder builder = TransportTarget.builder();
        builder.setBackendName(transportTarget.backendName);
        builder.priority = EventPriority.DEFAULT;
        builder.extras = transportTarget.extras;
        TransportTarget prioritizedTarget = builder.build();
        EventBuilder eventBuilder = new EventBuilder();
        eventBuilder.metadata = new HashMap<>();
        eventBuilder.eventMillis = environment.eventClock.getTime();
        eventBuilder.uptimeMillis = environment.uptimeClock.getTime();
        eventBuilder.transportName = "PLAY_BILLING_LIBRARY";
        eventBuilder.payload = new EncodedEvent(encoding, ((zzkh) event.payload).zzQ());
        eventBuilder.code = null;
        TransportEvent transportEvent = eventBuilder.build();
        scheduler.executor.execute(new ScheduleTask(scheduler, prioritizedTarget, callback, transportEvent));
    }

    /**
     * The main thread writes state with no lock.
     */
    public void putCurrentValue(Object obj) {
        ThreadMap holder;
        long currentThread;
        int index;
        currentThread = Threads.currentThreadId();
        if (currentThread == ThreadIds.mainThreadId) {
            state = obj;
            return;
        }

        // The lock serializes writers. An existing slot is overwritten in place; otherwise the
        // reference is replaced with the map returned by plus, which readers in getCurrentValue
        // pick up on their next get.
        synchronized (config) {
            holder = ((AtomicReference<ThreadMap>) target).get();
            index = holder.find(currentThread);
            if (index >= 0) {
                holder.values[index] = obj;
                return;
            }
            ((AtomicReference) target).set(holder.plus(currentThread, obj));
        }
    }

    /**
     * Codec role: target is the MediaCodec. Config and state hold the input and output buffer
     * arrays used below API 21, and the data offset is always 0.
     */
    @Override
    public void queueSecureInputBuffer(int index, CryptoInfoWrapper cryptoInfo, long timeUs, int flags) {
        ((MediaCodec) target).queueSecureInputBuffer(index, 0, cryptoInfo.frameworkCryptoInfo, timeUs, flags);
    }

    /**
     * Cue-timeline role: state is the array of event times. A ceiling search landing at the array
     * length means timeUs is past every event, so with three times a result of 3 becomes -1.
     */
    @Override
    public int getNextEventTimeIndex(long timeUs) {
        long[] times = (long[]) this.state;
        int index = MediaUtil.binarySearchCeil(times, timeUs, false);
        if (index < times.length) {
            return index;
        }
        return -1;
    }

    @Override
    public void setParameters(Bundle bundle) {
        ((MediaCodec) target).setParameters(bundle);
    }

    @Override
    public void queueInputBuffer(int index, int size, long timeUs, int flags) {
        ((MediaCodec) target).queueInputBuffer(index, 0, size, timeUs, flags);
    }

    /**
     * Layout-applier role: state is the current node. Children are moved one at a time by removing
     * and reinserting each, with the mutation callback after both steps; the node is notified and
     * layout and remeasure are requested once at the end. Example: from 5 to 1 with count 2 moves
     * index 5 to 1, then index 6 to 2.
     */
    @Override
    public void move(int from, int to, int count) {
        LayoutTreeNode current = (LayoutTreeNode) this.state;
        TrackedNodeVector children = current.children;
        // Equal positions return before any callback or invalidation runs.
        if (from == to) {
            return;
        }
        for (int i = 0; i < count; i++) {
            int fromIndex = from > to ? from + i : from;
            int toIndex = from > to ? to + i : to + count - 2;

            NodeVector vector = (NodeVector) children.vector;
            SwitchingSupplier onMutated = (SwitchingSupplier) children.onMutated;
            Object tempChild = vector.removeAt(fromIndex);
            onMutated.invoke();

            LayoutTreeNode child = (LayoutTreeNode) tempChild;

            ((NodeVector) children.vector).add(toIndex, child);
            onMutated.invoke();
        }

        current.onChildrenMoved();
        current.invalidateLayout();
        current.requestRemeasure();
    }

    @Override
    public void flush() {
        ((MediaCodec) target).flush();
    }

    /**
     * Removes positions index to index + count - 1 from last to first, calling onChildRemoved
     * before each removal and the mutation callback after it. For example, index 2 with count 3
     * removes 4, 3, 2. Count 0 makes last fall below index, so nothing changes.
     */
    @Override
    public void remove(int index, int count) {
        LayoutTreeNode current = (LayoutTreeNode) state;
        TrackedNodeVector children = current.children;
        if (count < 0) {
            Errors.throwIllegalArgument("count (" + count + ") must be greater than 0");
        }
        int last = count + index - 1;
        if (index <= last) {
            while (true) {
                current.onChildRemoved((LayoutTreeNode) ((NodeVector) children.vector).content[last]);
                Object removed = ((NodeVector) children.vector).removeAt(last);
                ((SwitchingSupplier) children.onMutated).invoke();
                LayoutTreeNode child = (LayoutTreeNode) removed;
                if (last == index) {
                    return;
                }
                last--;
            }
        }
    }

    @Override
    public MediaFormat getOutputFormat() {
        return ((MediaCodec) target).getOutputFormat();
    }

    /**
     * Cue-list role: target holds the cue entries, and config is a flat array with each entry's
     * start at 2i and end at 2i+1. An entry is active when start <= timeUs < end; for times [0,
     * 1000, 500, 2000] at timeUs 1000, only entry 1 is active. Positioned cues are returned as
     * they are, and the others are sorted and appended after them.
     */
    @Override
    public List getCues(long timeUs) {
        List entries = (List) target;
        ArrayList cues = new ArrayList<>();
        ArrayList unpositioned = new ArrayList<>();
        for (int i = 0; i < entries.size(); i++) {
            long[] times = (long[]) config;
            int index = i * 2;
            if (times[index] <= timeUs && timeUs < times[index + 1]) {
                CueEntry entry = (CueEntry) entries.get(i);
                TextCue cue = entry.cue;
                // -3.4028235E38F equals -Float.MAX_VALUE, the marker tested here for a cue with no
                // line set.
                if (cue.line == -3.4028235E38F) {
                    unpositioned.add(entry);
                } else {
                    cues.add(cue);
                }
            }
        }
        Collections.sort(unpositioned, new SwitchComparator(21));
        // Cues without a set line get consecutive line numbers counted from the bottom.
        for (int i = 0; i < unpositioned.size(); i++) {
            TextCue cue = ((CueEntry) unpositioned.get(i)).cue;
            CharSequence text = cue.text;
            Bitmap bitmap = cue.bitmap;
            Layout.Alignment textAlignment = cue.textAlignment;
            Layout.Alignment multiRowAlignment = cue.multiRowAlignment;
            int lineAnchor = cue.lineAnchor;
            float position = cue.position;
            int positionAnchor = cue.positionAnchor;
            int textSizeType = cue.textSizeType;
            float textSize = cue.textSize;
            float size = cue.size;
            float bitmapHeight = cue.bitmapHeight;
            boolean windowColorSet = cue.windowColorSet;
            int windowColor = cue.windowColor;
            int verticalType = cue.verticalType;
            float shearDegrees = cue.shearDegrees;
            // Line -1 - i gives the first sorted cue line -1 and the second -2, and every other
            // property is copied unchanged.
            cues.add(new TextCue(text, textAlignment, multiRowAlignment, bitmap, -1 - i, 1, lineAnchor, position,
                    positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor,
                    verticalType, shearDegrees));
        }
        return cues;
    }

    @Override
    public void setOnFrameRenderedListener(FrameRenderedListener listener, Handler handler) {
        ((MediaCodec) target).setOnFrameRenderedListener(new CodecCallbackBridge(this, listener, 1), handler);
    }

    @Override
    public void insertTopDown(int index, Object obj) {
        LayoutTreeNode layoutNode = (LayoutTreeNode) obj;
    }

    /**
     * From API 21 the codec returns the buffer directly. Earlier versions index into the input
     * buffer array in config, which the creator must have filled.
     */
    @Override
    public ByteBuffer getInputBuffer(int index) {
        if (MediaUtil.sdkInt >= 21) {
            return ((MediaCodec) target).getInputBuffer(index);
        }
        return ((ByteBuffer[]) config)[index];
    }

    @Override
    public void setOutputSurface(Surface surface) {
        ((MediaCodec) target).setOutputSurface(surface);
    }

    /**
     * Seek maps and endTracks pass straight through to the wrapped output.
     */
    @Override
    public void seekMap(SeekIndex seekIndex) {
        ((ExtractorSink) target).seekMap(seekIndex);
    }

    /**
     * Inserts the node into the current node, held in state, at the given index.
     */
    @Override
    public void insertBottomUp(int index, Object obj) {
        LayoutTreeNode node = (LayoutTreeNode) obj;
        ((LayoutTreeNode) state).insertAt(index, node);
    }

    /**
     * Pushes the current node onto the stack and descends into node; each down must be paired with
     * an up.
     */
    @Override
    public void down(Object node) {
        ((ArrayList) config).add(this.state);
        this.state = node;
    }

    /**
     * Indices outside 0 to length - 1 are rejected by checkArgument before the read.
     */
    @Override
    public long getEventTime(int index) {
        long[] times = (long[]) this.state;
        Checks.checkArgument(index >= 0);
        Checks.checkArgument(index < times.length);
        return times[index];
    }

    @Override
    public void releaseOutputBuffer(int index, long renderTimeNs) {
        ((MediaCodec) target).releaseOutputBuffer(index, renderTimeNs);
    }

    /**
     * Both slots are cleared first, and the finally block releases the codec even if stop throws.
     */
    @Override
    public void release() {
        MediaCodec codec = (MediaCodec) this.target;
        config = null;
        state = null;
        try {
            int sdkInt = MediaUtil.sdkInt;
            // API 30 to 32 need the codec stopped before it is released.
            if (sdkInt >= 30 && sdkInt < 33) {
                codec.stop();
            }
        } finally {
            codec.release();
        }
    }

    /**
     * A timeout of 0 makes this non-blocking, and -1 (MediaCodec.INFO_TRY_AGAIN_LATER) means no
     * input buffer is free.
     */
    @Override
    public int dequeueInputBufferIndex() {
        return ((MediaCodec) target).dequeueInputBuffer(0L);
    }

    @Override
    public void setVideoScalingMode(int mode) {
        ((MediaCodec) target).setVideoScalingMode(mode);
    }

    /**
     * Restores the node saved by the matching down; an empty stack makes remove(-1) throw
     * IndexOutOfBoundsException.
     */
    @Override
    public void up() {
        ArrayList stack = (ArrayList) this.config;
        state = stack.remove(stack.size() - 1);
    }

    @Override
    public int getEventTimeCount() {
        return ((long[]) this.state).length;
    }

    /**
     * The loop skips INFO_OUTPUT_BUFFERS_CHANGED (-3), so callers never see it. Below API 21 the
     * refreshed output buffer array is stored in state for getOutputBuffer.
     */
    @Override
    public int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo) {
        int i;
        MediaCodec mediaCodec = (MediaCodec) target;
        do {
            i = mediaCodec.dequeueOutputBuffer(bufferInfo, 0L);
            if (i == -3 && MediaUtil.sdkInt < 21) {
                state = mediaCodec.getOutputBuffers();
            }
        } while (i == -3);
        return i;
    }

    @Override
    public void releaseOutputBuffer(int index, boolean render) {
        ((MediaCodec) target).releaseOutputBuffer(index, render);
    }

    @Override
    public void endTracks() {
        ((ExtractorSink) target).endTracks();
    }

    /**
     * Below API 21 this reads the array that dequeueOutputBufferIndex last stored in state.
     */
    @Override
    public ByteBuffer getOutputBuffer(int index) {
        if (MediaUtil.sdkInt >= 21) {
            return ((MediaCodec) target).getOutputBuffer(index);
        }
        return ((ByteBuffer[]) state)[index];
    }

    @Override
    public TrackSink track(int id, int type) {
        SparseArray sparseArray = (SparseArray) state;
        ExtractorSink output = (ExtractorSink) target;
        // Only text tracks are wrapped so that their samples get transcoded.
        if (type != 3) {
            return output.track(id, type);
        }
        // Each text-track wrapper is created once per id and cached, so repeated calls for one id
        // return the same sink.
        TranscodingTrackSink existing = (TranscodingTrackSink) sparseArray.get(id);
        if (existing != null) {
            return existing;
        }
        TranscodingTrackSink created = new TranscodingTrackSink(output.track(id, type), (CueParserFactory) config);
        sparseArray.put(id, created);

        return created;
    }
}
