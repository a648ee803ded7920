/*
 * Wraps one target object with a type code and implements many callback interfaces. Each callback
 * casts targetObj to the type it needs and forwards the call to it. Secondary constructors build
 * the target and fix the code: an int buffer, key map, set, region or throttle, a copy of a map,
 * or a wrapped int array. Each callback assumes the target has the type it casts to, and a
 * mismatch fails with ClassCastException at the call. Only subscribe and toString branch on
 * targetType.
 */
package unnamed

import android.graphics.Rect
import android.graphics.Region
import android.os.Build
import android.os.SystemClock
import android.util.Log
import android.view.MenuItem
import android.view.View
import android.view.autofill.AutofillManager

import androidx.compose.ui.platform.AndroidComposeView
import androidx.core.widget.NestedScrollView
import androidx.profileinstaller.ProfileInstallReceiver

import com.google.android.material.internal.ScrimInsetsFrameLayout
import com.google.android.material.navigation.NavigationView
import com.google.android.material.navigationrail.NavigationRailView

import java.util.LinkedHashSet
import java.util.UUID

@Suppress("UNCHECKED_CAST")
class ObservableHolder(
    @JvmField val targetObj: Any?,
    @JvmField val targetType: Int
) : VideoFrameListener,
    StateListener,
    PaddingInsetsListener,
    MenuCallback,
    CompletionListener,
    ValueObserver,
    ProfileDiagnosticsCallback,
    Action,
    SubscribableSource,
    InsetsListener,
    FlingTarget,
    ErrorListener {

    /**
     * marker is not read. Codes 13, 14, 24 and 29 select the listed targets, and any other code
     * gets Throttle(500L). The code itself is stored as targetType either way.
     */
    constructor(type: Int, marker: Byte) : this(
        when (type) {
            13 -> IntValues(4)
            14 -> LongKeyMap(null)
            24 -> LinkedHashSet<Any?>()
            29 -> Region()
            else -> Throttle(500L)
        },
        type
    )

    /**
     * Stores the ModelSource with code 16; loadModels later casts the target back to ModelSource.
     */
    constructor(source: ModelSource) : this(
        source,
        16
    )

    /**
     * Copies a non-empty map entry by entry into an EntryMap sized to its entry count. Null or
     * empty input stores a null target, and code 27 is used in both cases.
     */
    constructor(buckets: LinkedHashMap<*, *>?) : this(
        if (buckets != null && !buckets.isEmpty()) {
            val entries = EntryMap(buckets.size)
            for (entry in buckets.entries) {
                entries.put(entry.key, entry.value)
            }
            entries
        } else {
            null
        },
        27
    )

    /**
     * flags and data are not read, so only the UUID is kept, with code 19.
     */
    constructor(uuid: UUID, flags: Int, data: ByteArray?) : this(
        uuid,
        19
    )

    /**
     * The target is a zero-filled IntArray of the given size passed through IntArrays.wrap, with
     * code 9; a negative size throws NegativeArraySizeException.
     */
    constructor(size: Int) : this(
        IntArrays.wrap(IntArray(size)),
        9
    )

    /**
     * A zero velocity returns false without calling stopFling. Otherwise stopFling runs first, and
     * the velocity is truncated toward zero before being passed to k, so 1234.9f becomes 1234 and
     * 0.5f becomes 0.
     */
    override fun startFling(velocity: Float): Boolean {
        if (velocity == 0.0f) {
            return false
        }
        stopFling()
        (targetObj as NestedScrollView).k(velocity.toInt())
        return true
    }

    override fun perform() {
        (targetObj as ActionTarget).perform()
    }

    override fun onStateChanged(change: StateChange) {
    }

    /**
     * The surface goes through checkNotNull before it is read. The event, stamped with
     * SystemClock.elapsedRealtime at this call, is posted only if the dispatcher has a handler,
     * and renderedFirstFrame is set either way.
     */
    override fun onFirstFrameRendered() {
        val renderer = targetObj as VideoRenderer
        Checks.checkNotNull(renderer.surface)
        val eventDispatcher = renderer.eventDispatcher
        val surface = renderer.surface
        val handler = eventDispatcher.handler
        if (handler != null) {
            val elapsedRealtime = SystemClock.elapsedRealtime()
            handler.post(VideoEventRunnable(eventDispatcher, surface, elapsedRealtime, 0))
        }
        renderer.renderedFirstFrame = true
    }

    override fun onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED")
    }

    /**
     * Code 20 expects a PendingResult target, and any other code expects a SubscribableSource.
     */
    override fun subscribe(subscriber: Subscriber): Subscription {
        return when (targetType) {
            20 -> (targetObj as PendingResult).subscribe(subscriber)
            else -> (targetObj as SubscribableSource).subscribe(subscriber)
        }
    }

    /**
     * For codes 6 to 8, data is cast to Throwable?, so it must be a Throwable or null. Code 9 and
     * unknown codes log an empty message at debug level. The receiver gets the result code after
     * logging.
     */
    override fun onResult(code: Int, data: Any?) {
        val message = when (code) {
            1 -> "RESULT_INSTALL_SUCCESS"
            2 -> "RESULT_ALREADY_INSTALLED"
            3 -> "RESULT_UNSUPPORTED_ART_VERSION"
            4 -> "RESULT_NOT_WRITABLE"
            5 -> "RESULT_DESIRED_FORMAT_UNSUPPORTED"
            6 -> "RESULT_BASELINE_PROFILE_NOT_FOUND"
            7 -> "RESULT_IO_EXCEPTION"
            8 -> "RESULT_PARSE_EXCEPTION"
            10 -> "RESULT_INSTALL_SKIP_FILE_SUCCESS"
            11 -> "RESULT_DELETE_SKIP_FILE_SUCCESS"
            else -> ""
        }
        // Codes 6..8 carry the exception that caused them
        if (code != 6 && code != 7 && code != 8) {
            Log.d("ProfileInstaller", message)
        } else {
            Log.e("ProfileInstaller", message, data as Throwable?)
        }
        (targetObj as ProfileInstallReceiver).setResultCode(code)
    }

    override fun onFrameDropped() {
        (targetObj as VideoRenderer).updateDroppedBuffers(0, 1)
    }

    /**
     * Each listener gets deliver and then finish, in iteration order, before the next listener is
     * reached.
     */
    override fun onValue(value: Any?) {
        for (listener in (targetObj as ListenerRegistry).listeners) {
            listener.deliver(value)
            listener.finish()
        }
    }

    /**
     * Returns the negated vertical scroll factor of the view.
     */
    override fun getScrollFactor(): Float {
        return -(targetObj as NestedScrollView).getVerticalScrollFactorCompat()
    }

    override fun stopFling() {
        (targetObj as NestedScrollView).e.abortAnimation()
    }

    /**
     * Adds value only when enabled is true, and otherwise does nothing.
     */
    fun addValue(value: Int, enabled: Boolean) {
        val values = targetObj as IntValues
        if (enabled) {
            values.add(value)
            return
        }
    }

    override fun onMenuModeChange(menu: ItemMenu) {
    }

    /**
     * Failures.unreachable runs if the source's collect returns normally.
     */
    suspend fun collect(collector: ValueCollector) {
        (targetObj as SourceFlow).collect(collector)
        Failures.unreachable()
    }

    /**
     * Returns false when k is null, and otherwise the result of its onNavigationItemSelected for
     * the item.
     */
    override fun onMenuItemSelected(menu: ItemMenu, item: MenuItem): Boolean {
        val listener = (targetObj as NavigationView).k
        return listener != null && listener.onNavigationItemSelected(item)
    }

    /**
     * onComplete and onError ignore their calls.
     */
    override fun onComplete() {
    }

    override fun onError(error: Throwable) {
    }

    /**
     * Creates c as a Rect on the first call and reuses it after that. The four inset values are
     * written into it before the insets go to a. setWillNotDraw gets true when the system insets
     * equal InsetValues.NONE or b is null, and the insets consumed by impl are returned.
     */
    override fun onApplyInsets(view: View, insets: ViewInsets): ViewInsets {
        val layout = targetObj as ScrimInsetsFrameLayout
        if (layout.c == null) {
            layout.c = Rect()
        }
        val rect = layout.c
        val left = insets.insetLeft()
        val impl = insets.impl
        rect.set(left, insets.insetTop(), insets.insetRight(), insets.insetBottom())
        layout.a(insets)
        layout.setWillNotDraw(impl.getSystemInsets() == InsetValues.NONE || layout.b == null)
        layout.postInvalidateOnAnimation()
        return impl.consumed()
    }

    /**
     * When k, l or m is non-null it decides whether top, bottom or start padding grows; when it is
     * null, getFitsSystemWindows decides. Start padding uses the right-side insets in RTL and the
     * left-side ones otherwise, taking the larger of bars and cutout: with left bars 0, left
     * cutout 24 and start 8, start becomes 32. End padding is not changed, and the insets are
     * returned as received.
     */
    override fun onApplyInsets(view: View, insets: ViewInsets, padding: RelativePadding): ViewInsets {
        val impl = insets.impl
        val bars = impl.getInsets(519)
        val cutout = impl.getInsets(128)
        val rail = targetObj as NavigationRailView
        val applyTop = rail.k
        if (applyTop ?: rail.getFitsSystemWindows()) {
            padding.top += bars.top
        }
        val applyBottom = rail.l
        if (applyBottom ?: rail.getFitsSystemWindows()) {
            padding.bottom += bars.bottom
        }
        val applyStart = rail.m
        if (applyStart ?: rail.getFitsSystemWindows()) {
            val rtl = ViewHelpers.isRtl(view)
            val start = padding.start
            if (rtl) {
                padding.start = Math.max(bars.right, cutout.right) + start
            } else {
                padding.start = Math.max(bars.left, cutout.left) + start
            }
        }
        view.setPaddingRelative(padding.start, padding.top, padding.end, padding.bottom)
        return insets
    }

    /**
     * Queries the repository dao by ids, wraps the query in QueryFlow and SingleFlow, and
     * dispatches it on AppDispatchers.io(). Each list is then mapped through the mapper's
     * mapToModel, and the output is collected into a PendingResult via a ResultBridge with
     * callbacks coded 4 and 5.
     */
    fun loadModels(ids: List<*>): PendingResult {
        val source = targetObj as ModelSource
        val store = source.store
        val repository = store.repository
        val dao = repository.dao
        val query = ModelQuery(dao, ids, null)
        val queryFlow = QueryFlow(query, 22)
        val singleFlow = SingleFlow(queryFlow, 0)
        val defaultDispatcher = AppDispatchers.DEFAULT
        val ioDispatcher = AppDispatchers.io()
        val dispatchedFlow = DispatchedFlow(singleFlow, ioDispatcher, 1)
        val mapToModel = MethodReference(
            1,
            repository.mapper,
            ModelMapper::class.java,
            "mapToModel",
            "mapToModel(Ljava/util/List;)Ljava/util/List;",
            0,
            15
        )
        val mappedFlow = MappedFlow(dispatchedFlow, mapToModel)
        val result = PendingResult()
        val bridge = ResultBridge(result)
        val job = FlowLaunchers.collectWith(mappedFlow, BridgeCallback(bridge, 4), BridgeCallback(bridge, 5))
        // Cancels the collection once the result is disposed
        result.onDispose(CancelAction(job, 1))
        return result
    }

    /**
     * Does nothing below API 27, the level where notifyViewVisibilityChanged with a virtual id was
     * added.
     */
    fun notifyAutofillVisibility(view: View, virtualId: Int, visible: Boolean) {
        if (Build.VERSION.SDK_INT >= 27) {
            (targetObj as AutofillManager).notifyViewVisibilityChanged(view, virtualId, visible)
        }
    }

    /**
     * The error is logged first, and the dispatch is posted only if the event dispatcher has a
     * handler.
     */
    fun onAudioSinkError(error: Exception) {
        MediaLog.error("MediaCodecAudioRenderer", "Audio sink error", error)
        val eventDispatcher = (targetObj as AudioRenderer).eventDispatcher
        val handler = eventDispatcher.handler
        if (handler != null) {
            handler.post(AudioEventRunnable(eventDispatcher, error, 4))
        }
    }

    /**
     * Under code 23 the target is cast to PageFragment and appended; other codes use the default
     * text.
     */
    override fun toString(): String {
        return when (targetType) {
            23 -> super.toString() + "{fragment=" + (targetObj as PageFragment) + "}"
            else -> super.toString()
        }
    }

    /**
     * targetObj holds per-pointer state across batches and is changed here: pressed pointers are
     * stored and released ones are removed. A pointer with no stored state reports its own uptime
     * and position as the previous values, with previousDown false; a first touch at uptime 100
     * reports previous uptime 100. Stored state supplies the earlier uptime and down flag, and its
     * screenPosition goes through view.A. The result tags the new change map and the batch with
     * 26.
     */
    fun produceChanges(batch: PointerInputBatch, view: AndroidComposeView): TaggedPair {
        val previousStates = targetObj as LongKeyMap
        val pointers = batch.pointers as List<*>
        val changes = LongKeyMap(pointers.size)
        val size = pointers.size
        // Pairs every pointer with its previous state and keeps pressed pointers for the next batch
        for (i in 0 until size) {
            val data = pointers[i] as PointerData
            val id = data.id
            val state = previousStates.get(id) as PointerState?
            val previousUptime: Long
            val previousPosition: Long
            val previousDown: Boolean
            if (state == null) {
                previousUptime = data.uptime
                previousPosition = data.position
                previousDown = false
            } else {
                previousUptime = state.uptime
                previousDown = state.down
                previousPosition = view.A(state.screenPosition)
            }
            val key = data.id
            changes.put(
                key,
                PointerChange(
                    key,
                    data.uptime,
                    data.position,
                    data.down,
                    data.pressure,
                    previousUptime,
                    previousPosition,
                    previousDown,
                    data.type,
                    data.historical,
                    data.scrollDelta,
                    data.originalPosition
                )
            )
            val down = data.down
            if (down) {
                previousStates.put(id, PointerState(data.uptime, data.screenPosition, down))
            } else {
                previousStates.remove(id)
            }
        }
        return TaggedPair(26, changes, batch)
    }

    /**
     * message is invoked only inside the try. A Throwable from it, from the tag lookup or from
     * logging is caught and logged as an error under a tag from the same source. A non-null error
     * logs the text at error level, and otherwise at debug level.
     */
    fun log(prefix: String, message: MessageSupplier, error: Throwable?) {
        val tagSource = targetObj as LogTagSource
        try {
            val tag = LogUtils.tag(tagSource, "RuStoreBilling")
            val text = Texts.concat(prefix, message.invoke() as String)
            if (error != null) {
                LogUtils.error(tag, text, error)
                return
            }
            LogUtils.debug(tag, text)
        } catch (throwable: Throwable) {
            LogUtils.error(LogUtils.tag(tagSource, "RuStoreBilling"), "ExternalPaymentLogger", throwable)
        }
    }
}
