/*
 * The cases of BsvRequestListener that nothing in the app constructs (DivKit, ExoPlayer, event
 * store, billing and other library paths), moved here unchanged; this file stays out of the build.
 * Adapts many unrelated callback interfaces to one class: each instance holds a case number and
 * two captured objects, and each callback method casts those objects to the types it expects and
 * then does or forwards the work. Methods that serve more than one use switch on caseId, so the
 * pair passed to the constructor must match both the caseId and the interface the instance is
 * later handed to; a mismatch fails with ClassCastException only when the callback fires. The
 * paths cover a search dialog's list result, event-store batch loading with a metadata join,
 * billing results, player metrics, track selection, fragment animator cancellation and map
 * screenshot sharing. Instances share no state with each other except through the objects they
 * capture.
 */
package unnamed;

import android.animation.Animator;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.DeniedByServerException;
import android.media.MediaCodec;
import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.NotProvisionedException;
import android.media.metrics.PlaybackMetrics;
import android.os.Handler;
import android.os.SystemClock;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;

import com.Galrarel.Map.R;
import com.android.volley.Response;
import com.galrarel.core.BsvRecyclerView;
import com.galrarel.tide.TideActivityMap;
import com.google.android.gms.maps.GoogleMap;
import com.yandex.div.core.expression.local.ExpressionsRuntimeProvider;
import com.yandex.div.core.view2.errors.ErrorCollector;
import com.yandex.div.evaluable.StoredValueProvider;
import com.yandex.div.internal.widget.tabs.TabTitlesLayoutView;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import ru.rustore.sdk.pay.model.RuStorePaymentException;

/**
 * All three fields are final, so an instance keeps one purpose for its whole life. Methods that
 * never read caseId assume the constructor received exactly the pair they cast to.
 */
public final class BsvRequestListenerUncalled implements QueryCallback, RewardCallback,
        Response.Listener, ErrorListener, ActionCallback, CancelCallback, TrackInfoFactory,
        TabTitlesLayoutView.OnScrollChangedListener, StoredValueProvider, SuccessCallback, FailureCallback,
        DatabaseFunction, FlagsListener, FutureResolver, yads.uq2, yads.v31, yads.ff0, yads.ng1, yads.og1 {
    /**
     * Chooses the branch in execute, createTracksForGroup, invoke, onCancel, onFailure,
     * onSnapshotReady and a(int, ...). Any value not named in a switch goes to that switch's
     * default branch, so an unexpected number does not fail at once but casts the captured objects
     * as the default branch expects.
     */
    public final int caseId;
    /**
     * Its type depends on which callback the instance serves. For example, it is the result list
     * in onChanged, the event store in apply and the billing manager in onListLoaded and
     * onSuccess.
     */
    public final Object first;
    public final Object second;

    /**
     * Stores the values without checks. Nearly every callback casts and dereferences first
     * immediately, so a null there surfaces only when the callback runs.
     */
    public BsvRequestListenerUncalled(int caseId, Object first, Object second) {
        this.caseId = caseId;
        this.first = first;
        this.second = second;
    }

    @Override
    public Object apply(Object obj) {
        LocalEventStore eventStore = (LocalEventStore) this.first;
        EventQuery eventQuery = (EventQuery) this.second;
        SQLiteDatabase database = (SQLiteDatabase) obj;
        EventStoreConfig config = eventStore.config;
        // The first query may use the whole batch size, so events of the requested priority always
        // come first in the result.
        ArrayList queryEvents = eventStore.queryEvents(database, eventQuery, config.loadBatchSize);
        // Other priorities are tried in enum declaration order. The requested priority is skipped
        // because its events were already loaded above.
        for (EventPriority priority : EventPriority.values()) {
            if (priority == eventQuery.priority) {
                continue;
            }
            // The room left is recomputed on each pass. Example: with a batch size of 100 and 70
            // events already loaded, the next priority may add at most 30; if it fills those 30,
            // the loop stops at the following priority.
            int loadBatchSize = config.loadBatchSize - queryEvents.size();
            if (loadBatchSize <= 0) {
                break;
            }

            // The follow-up query copies the session id and type of the original and changes only
            // the priority.
            UploadRequest builder = EventQuery.create();
            builder.setId(eventQuery.sessionId);
            if (priority == null) {
                Logger5.throwNullPointer("Null priority");
                return null;
            }
            builder.priority = priority;
            builder.type = eventQuery.type;
            queryEvents.addAll(eventStore.queryEvents(database, builder.build(), loadBatchSize));
        }

        HashMap hashMap = new HashMap();
        // Builds an SQL IN clause from the loaded record ids, with commas only between items.
        // Example: records 4, 7 and 9 give "event_id IN (4,7,9)".
        StringBuilder sb = new StringBuilder("event_id IN (");
        for (int i = 0; i < queryEvents.size(); i++) {
            sb.append(((EventRecord) queryEvents.get(i)).id);
            if (i < queryEvents.size() - 1) {
                sb.append(',');
            }
        }
        sb.append(')');
        String[] strArr = {"event_id", "name", "value"};
        String selection = sb.toString();
        // Fetches all metadata rows for every loaded event in one query rather than one query per
        // event. Columns 0, 1 and 2 are read below in the order given by strArr.
        Cursor cursor = database.query("event_metadata", strArr, selection, null, null, null, null);
        try {
            Cursor rows = cursor;
            while (rows.moveToNext()) {
                long eventId = rows.getLong(0);
                // Groups rows by event id, creating the set the first time an id appears. Boxed
                // long keys are used consistently for both put and get, so the lookup matches.
                Set set = (Set) hashMap.get(eventId);
                if (set == null) {
                    set = new HashSet();
                    hashMap.put(eventId, set);
                }
                set.add(new MetadataEntry(rows.getString(1), rows.getString(2)));
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws partway through.
            cursor.close();
        }

        // ListIterator.set replaces each record in place, so the list keeps its order and size
        // while records gain their metadata.
        ListIterator listIterator = queryEvents.listIterator();
        while (listIterator.hasNext()) {
            EventRecord eventRecord = (EventRecord) listIterator.next();
            long recordId = eventRecord.id;
            // Events without metadata rows are left exactly as they were loaded.
            if (!hashMap.containsKey(recordId)) {
                continue;
            }
            // Rebuilds the event with every metadata pair added. The replacement record keeps the
            // original id and query, so only the event payload changes.
            EventBuilder eb = eventRecord.event.toBuilder();
            Iterator it = ((Set) hashMap.get(recordId)).iterator();
            while (it.hasNext()) {
                MetadataEntry metadataEntry = (MetadataEntry) it.next();
                eb.addMetadata(metadataEntry.name, metadataEntry.value);
            }
            EventQuery query = eventRecord.query;
            EventResult eventResult = eb.build();
            listIterator.set(new EventRecord(recordId, query, eventResult));
        }
        return queryEvents;
    }

    @Override
    public Object attachCompleter(TaggedFuture completer) {
        Executor executor = (Executor) this.first;
        PendingWork work = (PendingWork) this.second;
        AtomicBoolean completed = new AtomicBoolean(false);
        CompleterListener listener = new CompleterListener(completed, 1);
        PendingFuture future = completer.pendingFuture;
        // With no pending future nothing is registered, but the task is still scheduled on the
        // executor.
        if (future != null) {
            // CallerThreadExecutor makes the listener run on whichever thread completes the future
            // rather than on the executor.
            future.addListener(listener, CallerThreadExecutor.INSTANCE);
        }
        executor.execute(new CompleterTask(completed, completer, work, 1));
        return UnitValue.INSTANCE;
    }

    @Override
    public void onListLoaded(boolean ok, List list) {
        BillingManager billingManager = (BillingManager) this.first;
        Context context = (Context) this.second;
        billingManager.connecting = false;
        // Computed even when the query failed, because the follow-up task below receives it on
        // both paths.
        boolean hasPurchases = BillingManager.hasPurchases(list);
        if (ok) {
            // Only a successful query notifies listeners, updates lastQueryTime and caches the
            // list in slot 0 of lastResultByType. A failure keeps the previous cached list and
            // time.
            billingManager.notifyResult(1, context, null, hasPurchases);
            billingManager.lastQueryTime = System.currentTimeMillis();
            billingManager.lastResultByType[0] = list;
        }
        // Runs on both outcomes and gets the ok flag, so the follow-up task itself has to tell
        // success from failure.
        billingManager.runWhenReady(true, new QueryResultTask(billingManager, ok, context, hasPurchases));
    }

    @Override
    public void onRewardGranted(String rewardType, String rewardItem, boolean saved) {
        Handler handler = (Handler) this.first;
        StationLoadCallback callback = (StationLoadCallback) this.second;
        int logLevel = AppContext.logLevel;
        try {
            handler.post(new SaveTask(callback, saved, rewardType, rewardItem));
        } catch (Throwable th) {
            Logger4.error("BsvFile", "saveAsync post", null);
        }
    }

    @Override
    public void onPlayerEvents(Object listener, EventFlags eventFlags) {
        PlayerEventsHolder playerEventsHolder = (PlayerEventsHolder) this.first;
        PlayerHandle player = (PlayerHandle) this.second;
        MetricsCollector collector = (MetricsCollector) listener;
        // Copies the entry for each flagged type into a local SparseArray, so the rest of the
        // method works from a snapshot of this batch. getClass throws NullPointerException if a
        // flagged type has no stored entry.
        SparseArray eventTimes = playerEventsHolder.eventTimes;
        SparseArray sparseArray = new SparseArray(eventFlags.flags.size());
        for (int i = 0; i < eventFlags.flags.size(); i++) {
            int eventType = eventFlags.flagAt(i);
            ListenerEntry entry = (ListenerEntry) eventTimes.get(eventType);
            entry.getClass();
            sparseArray.append(eventType, entry);
        }
        collector.getClass();
        // An empty flag set skips every update and report, including the state and network checks.
        if (eventFlags.flags.size() != 0) {
            int i = 0;
            while (true) {
                int size = eventFlags.flags.size();
                // Reset on each pass, so the previous event's discontinuity reason never carries
                // over.
                int autoTransition = 1;
                if (i >= size) {
                    break;
                }
                int eventType = eventFlags.flagAt(i);
                ListenerEntry entry = (ListenerEntry) sparseArray.get(eventType);
                entry.getClass();
                StateTracker stateTracker = collector.stateTracker;
                // For type 0 the entry's timeline becomes current. Each session is tested against
                // both the old and the new timeline, so the previous timeline is kept before it is
                // overwritten.
                if (eventType == 0) {
                    synchronized (stateTracker) {
                        stateTracker.listener.getClass();
                        TimelineData previousTimeline = stateTracker.currentTimeline;
                        stateTracker.currentTimeline = entry.timeline;
                        Iterator it = stateTracker.sessions.values().iterator();
                        while (it.hasNext()) {
                            TrackState trackState = (TrackState) it.next();
                            // A session survives only if it is still valid across the timeline
                            // change and has not finished at this entry. Any other session is
                            // removed from the map.
                            if (trackState.isValidFor(previousTimeline, stateTracker.currentTimeline)
                                    && !trackState.isFinishedAt(entry)) {
                                continue;
                            }
                            it.remove();
                            // Only sessions marked created are reported. If a removed session is
                            // the current one, endSession runs before onSessionFinished, so the
                            // listener sees the end first.
                            if (trackState.created) {
                                if (trackState.sessionId.equals(stateTracker.currentSessionId)) {
                                    stateTracker.endSession(trackState);
                                }
                                stateTracker.listener.onSessionFinished(entry, trackState.sessionId);
                            }
                        }
                        // Runs after pruning, so updateSessions works only with the sessions that
                        // survived.
                        stateTracker.updateSessions(entry);
                    }
                } else if (eventType == 11) {
                    // autoTransition stays 1 only when the collector's discontinuity reason is 0.
                    int reason = collector.discontinuityReason;
                    synchronized (stateTracker) {
                        stateTracker.listener.getClass();
                        if (reason != 0) {
                            autoTransition = 0;
                        }
                        Iterator it = stateTracker.sessions.values().iterator();
                        while (it.hasNext()) {
                            TrackState trackState = (TrackState) it.next();
                            // Unlike type 0, this checks only whether a session has finished at
                            // the entry. Timeline validity is not rechecked.
                            if (trackState.isFinishedAt(entry)) {
                                it.remove();
                                if (trackState.created) {
                                    boolean equals = trackState.sessionId.equals(stateTracker.currentSessionId);
                                    if (autoTransition != 0 && equals) {
                                        boolean finished = trackState.finished;
                                    }
                                    if (equals) {
                                        stateTracker.endSession(trackState);
                                    }
                                    stateTracker.listener.onSessionFinished(entry, trackState.sessionId);
                                }
                            }
                        }
                        stateTracker.updateSessions(entry);
                    }
                } else {
                    // Every other event type only updates the tracker with the entry.
                    stateTracker.updateEvent(entry);
                }
                i++;
            }

            // Read once so that the error, network, track and state events from this batch all
            // carry the same time offset.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            if (eventFlags.flags.get(0)) {
                ListenerEntry timelineEntry = (ListenerEntry) sparseArray.get(0);
                timelineEntry.getClass();
                // The timeline update needs an existing metrics builder. Without one, flag 0 only
                // affects session tracking above.
                if (collector.metricsBuilder != null) {
                    collector.updateTimeline(timelineEntry.timeline, timelineEntry.mediaPeriodId);
                }
            }
            if (eventFlags.flags.get(2) && collector.metricsBuilder != null) {
                PlayerEngine engine = (PlayerEngine) player;
                engine.verifyThread();
                // Scans track groups in order and tracks by index, and takes the DRM init data of
                // the first selected track that has any. The labeled break leaves both loops at
                // the first hit. drmInfo stays null when no selected track carries DRM data.
                GroupIterator groups = ((TrackHolder) engine.state.selection.tracks).groups.listIterator(0);
                DrmInitInfo drmInfo;
                search:
                while (true) {
                    if (!groups.hasNext()) {
                        drmInfo = null;
                        break;
                    }
                    TrackGroupHolder holder = (TrackGroupHolder) groups.next();
                    for (int track = 0; track < holder.length; track++) {
                        if (holder.selected[track]) {
                            drmInfo = holder.group.formats[track].drmInitData;
                            if (drmInfo != null) {
                                break search;
                            }
                        }
                    }
                }
                if (drmInfo != null) {
                    PlaybackMetrics.Builder builder = (PlaybackMetrics.Builder) collector.metricsBuilder;
                    int scheme = 0;
                    // Report the DRM type of the first known scheme, or 1 when none matches.
                    while (true) {
                        int drmType;
                        // Schemes are checked in order and the first one that matches a known UUID
                        // decides. Example: schemes [unknown, SECOND_SCHEME] give 2. The type is
                        // written once and the loop then exits.
                        if (scheme < drmInfo.schemeCount) {
                            UUID uuid = drmInfo.schemes[scheme].uuid;
                            if (uuid.equals(DrmSchemes.FIRST_SCHEME)) {
                                drmType = 3;
                            } else if (uuid.equals(DrmSchemes.SECOND_SCHEME)) {
                                drmType = 2;
                            } else {
                                if (!uuid.equals(DrmSchemes.THIRD_SCHEME)) {
                                    scheme++;
                                    continue;
                                }
                                drmType = 6;
                            }
                        } else {
                            drmType = 1;
                        }
                        MetricsCompat.setDrmType(builder, drmType);
                        break;
                    }
                }
            }

            if (eventFlags.flags.get(1011)) {
                // Counts how many batches carried flag 1011.
                collector.eventCounter++;
            }
            // A pending error is classified into a category and a sub-code, reported once and then
            // cleared.
            PlaybackError playbackError = collector.pendingError;
            // Stays 5 only while the collector is seeking, because the state derivation below is
            // skipped then.
            int newState = 5;
            if (playbackError != null) {
                int errorCode = playbackError.errorCode;
                Context context = collector.context;
                // Records whether the last IO state was 4. This decides between categories 10 and
                // 11 for content-type and parse failures.
                int wasStalled = collector.lastIoState == 4 ? 1 : 0;
                PlaybackErrorInfo build;
                // Error code 1001 is classified before the cause is examined, so its cause may be
                // anything.
                if (errorCode == 1001) {
                    build = new PlaybackErrorInfo(20, 0);
                } else {
                    int rendererSupport;
                    int isRendererError;
                    if (playbackError instanceof RendererPlaybackError) {
                        RendererPlaybackError rendererError = (RendererPlaybackError) playbackError;
                        // The renderer support value is used only for non-IO causes below. Other
                        // errors treat it as 0 and not as a renderer error.
                        if (rendererError.type == 1) {
                            isRendererError = 1;
                        } else {
                            isRendererError = 0;
                        }
                        rendererSupport = rendererError.rendererSupport;
                    } else {
                        rendererSupport = 0;
                        isRendererError = 0;
                    }
                    Throwable cause = playbackError.getCause();
                    // The cause must be non-null; getClass throws NullPointerException if it is
                    // null.
                    cause.getClass();
                    if (cause instanceof IOException) {
                        // IO causes are checked in this order: a response code exception gives
                        // category 5 with the HTTP code as sub-code; content-type or parse errors
                        // give 10 or 11; other non-HTTP, non-UDP errors go to the errorCode, DRM
                        // and file checks; HTTP and UDP errors go to the network checks.
                        if (cause instanceof ResponseCodeException) {
                            int responseCode = ((ResponseCodeException) cause).responseCode;
                            build = new PlaybackErrorInfo(5, responseCode);
                        } else if (!(cause instanceof ContentTypeException) && !(cause instanceof MediaParseException)) {
                            boolean isHttpError = cause instanceof HttpSourceException;
                            if (!isHttpError && !(cause instanceof UdpSourceException)) {
                                // For non-network IO errors, error code 1002 wins over whatever
                                // the cause is.
                                if (errorCode == 1002) {
                                    build = new PlaybackErrorInfo(21, 0);
                                } else if (cause instanceof DrmSessionException) {
                                    Throwable drmCause = cause.getCause();
                                    drmCause.getClass();
                                    int sdkInt = MediaUtil.sdkInt;
                                    // On API 21 and later the diagnostic string is parsed to a
                                    // number. Its mapped value chooses the category, and the
                                    // parsed number becomes the sub-code. Example: if the mapping
                                    // yields 6003, the result is (28, diagnostic); an unmapped
                                    // value gives 27.
                                    if (sdkInt >= 21 && drmCause instanceof MediaDrm.MediaDrmStateException) {
                                        int diagnostic = MediaUtil.parseDiagnostic(
                                                ((MediaDrm.MediaDrmStateException) drmCause).getDiagnosticInfo());
                                        int drmError;
                                        switch (MediaUtil.mapDrmError(diagnostic)) {
                                            case 6002:
                                                drmError = 24;
                                                break;
                                            case 6003:
                                                drmError = 28;
                                                break;
                                            case 6004:
                                                drmError = 25;
                                                break;
                                            case 6005:
                                                drmError = 26;
                                                break;
                                            default:
                                                drmError = 27;
                                                break;
                                        }
                                        build = new PlaybackErrorInfo(drmError, diagnostic);
                                    } else if (sdkInt >= 23 && drmCause instanceof MediaDrmResetException) {
                                        build = new PlaybackErrorInfo(27, 0);
                                    } else if (drmCause instanceof NotProvisionedException) {
                                        build = new PlaybackErrorInfo(24, 0);
                                    } else if (drmCause instanceof DeniedByServerException) {
                                        build = new PlaybackErrorInfo(29, 0);
                                    } else if (drmCause instanceof UnsupportedDrmException) {
                                        build = new PlaybackErrorInfo(23, 0);
                                    } else if (drmCause instanceof KeysExpiredException) {
                                        build = new PlaybackErrorInfo(28, 0);
                                    } else {
                                        build = new PlaybackErrorInfo(30, 0);
                                    }
                                } else if (cause instanceof FileSourceException && cause.getCause() instanceof FileNotFoundException) {
                                    Throwable fileCause = cause.getCause();
                                    fileCause.getClass();
                                    Throwable rootCause = fileCause.getCause();
                                    if (MediaUtil.sdkInt >= 21 && rootCause instanceof ErrnoException
                                            && ((ErrnoException) rootCause).errno == OsConstants.EACCES) {
                                        build = new PlaybackErrorInfo(32, 0);
                                    } else {
                                        build = new PlaybackErrorInfo(31, 0);
                                    }
                                } else {
                                    build = new PlaybackErrorInfo(9, 0);
                                }
                            } else if (ChannelStateTracker.getInstance(context).getNetworkType() == 1) {
                                build = new PlaybackErrorInfo(3, 0);
                            } else {
                                Throwable networkCause = cause.getCause();
                                if (networkCause instanceof UnknownHostException) {
                                    build = new PlaybackErrorInfo(6, 0);
                                } else if (networkCause instanceof SocketTimeoutException) {
                                    build = new PlaybackErrorInfo(7, 0);
                                } else if (isHttpError && ((HttpSourceException) cause).type == 1) {
                                    build = new PlaybackErrorInfo(4, 0);
                                } else {
                                    build = new PlaybackErrorInfo(8, 0);
                                }
                            }
                        } else {
                            build = new PlaybackErrorInfo(wasStalled != 0 ? 10 : 11, 0);
                        }
                    } else {
                        // Starts at 24, so crypto errors that map to 6002 keep 24 when that case
                        // breaks without assigning.
                        int drmError = 24;
                        // Renderer errors are sorted by support level first: 0 or 1 gives 35, 3
                        // gives 15 and 2 gives 23. Any other level falls through to the checks on
                        // the cause type.
                        if (isRendererError != 0 && (rendererSupport == 0 || rendererSupport == 1)) {
                            build = new PlaybackErrorInfo(35, 0);
                        } else if (isRendererError != 0 && rendererSupport == 3) {
                            build = new PlaybackErrorInfo(15, 0);
                        } else if (isRendererError != 0 && rendererSupport == 2) {
                            build = new PlaybackErrorInfo(23, 0);
                        } else if (cause instanceof DecoderInitException) {
                            int diagnostic = MediaUtil.parseDiagnostic(((DecoderInitException) cause).diagnosticInfo);
                            build = new PlaybackErrorInfo(13, diagnostic);
                        } else if (cause instanceof CodecErrorException) {
                            int codecError = ((CodecErrorException) cause).errorCode;
                            build = new PlaybackErrorInfo(14, codecError);
                        } else if (cause instanceof OutOfMemoryError) {
                            // Shares category 14 with codec errors but reports 0 as the sub-code,
                            // since there is no codec error code.
                            build = new PlaybackErrorInfo(14, 0);
                        } else if (cause instanceof AudioInitException) {
                            int audioState = ((AudioInitException) cause).audioTrackState;
                            build = new PlaybackErrorInfo(17, audioState);
                        } else if (cause instanceof AudioWriteException) {
                            int writeError = ((AudioWriteException) cause).errorCode;
                            build = new PlaybackErrorInfo(18, writeError);
                        } else if (cause instanceof MediaCodec.CryptoException) {
                            int cryptoError = ((MediaCodec.CryptoException) cause).getErrorCode();
                            switch (MediaUtil.mapDrmError(cryptoError)) {
                                case 6002:
                                    break;
                                case 6003:
                                    drmError = 28;
                                    break;
                                case 6004:
                                    drmError = 25;
                                    break;
                                case 6005:
                                    drmError = 26;
                                    break;
                                default:
                                    drmError = 27;
                                    break;
                            }
                            build = new PlaybackErrorInfo(drmError, cryptoError);
                        } else {
                            build = new PlaybackErrorInfo(22, 0);
                        }
                    }
                }
                // The time is reported relative to the collector's start, using the batch
                // timestamp from above.
                collector.playbackSession.reportPlaybackErrorEvent(MetricsBuilder.errorEventBuilder()
                        .setTimeSinceCreatedMillis(elapsedRealtime - collector.startTimeMs)
                        .setErrorCode(build.errorCode).setSubErrorCode(build.subErrorCode).setException(playbackError)
                        .build());
                // Clearing pendingError means the same error is reported once, even if later
                // batches arrive before a new error.
                collector.reportPending = true;
                collector.pendingError = null;
            }

            if (eventFlags.flags.get(2)) {
                PlayerEngine engine = (PlayerEngine) player;
                engine.verifyThread();
                TrackHolder tracks = (TrackHolder) engine.state.selection.tracks;
                // Track types 2, 1 and 3 here correspond to the video, audio and text fields
                // handled below. When none of the three is present, no format is cleared.
                boolean hasVideo = tracks.hasType(2);
                boolean hasAudio = tracks.hasType(1);
                boolean hasText = tracks.hasType(3);
                if (hasVideo || hasAudio || hasText) {
                    // A false areEqual against null means a format is currently set, so the reason
                    // computed next is always 0 in this branch.
                    if (!hasVideo && !MediaUtil.areEqual(collector.videoFormat, null)) {
                        int reason = collector.videoFormat == null ? 1 : 0;
                        collector.videoFormat = null;
                        // The first argument picks the track kind: 1 for video, 0 for audio and 2
                        // for text. The same codes are used for the pending switches below.
                        collector.reportTrackChange(1, elapsedRealtime, null, reason);
                    }
                    if (!hasAudio && !MediaUtil.areEqual(collector.audioFormat, null)) {
                        int reason = collector.audioFormat == null ? 1 : 0;
                        collector.audioFormat = null;
                        collector.reportTrackChange(0, elapsedRealtime, null, reason);
                    }
                    if (!hasText && !MediaUtil.areEqual(collector.textFormat, null)) {
                        int reason = collector.textFormat == null ? 1 : 0;
                        collector.textFormat = null;
                        collector.reportTrackChange(2, elapsedRealtime, null, reason);
                    }
                }
            }
            // A pending video switch is applied only once its format has a known height. If the
            // height is -1, pendingVideo is kept and checked again on the next batch.
            if (collector.isValid(collector.pendingVideo)) {
                PendingSwitch pendingSwitch = collector.pendingVideo;
                TrackFormat format = (TrackFormat) pendingSwitch.format;
                if (format.height != -1) {
                    int switchReason = pendingSwitch.reason;
                    if (!MediaUtil.areEqual(collector.videoFormat, format)) {
                        // A first format with switch reason 0 is reported with reason 1. Otherwise
                        // the switch's own reason is passed through. Example: videoFormat null and
                        // reason 0 gives 1; videoFormat set and reason 3 gives 3.
                        int reason = collector.videoFormat == null && switchReason == 0 ? 1 : switchReason;
                        collector.videoFormat = format;
                        collector.reportTrackChange(1, elapsedRealtime, format, reason);
                    }
                    collector.pendingVideo = null;
                }
            }
            // Audio and text switches have no height condition and are cleared as soon as they are
            // valid.
            if (collector.isValid(collector.pendingAudio)) {
                PendingSwitch pendingSwitch = collector.pendingAudio;
                TrackFormat format = (TrackFormat) pendingSwitch.format;
                int switchReason = pendingSwitch.reason;
                if (!MediaUtil.areEqual(collector.audioFormat, format)) {
                    int reason = collector.audioFormat == null && switchReason == 0 ? 1 : switchReason;
                    collector.audioFormat = format;
                    collector.reportTrackChange(0, elapsedRealtime, format, reason);
                }
                collector.pendingAudio = null;
            }
            if (collector.isValid(collector.pendingText)) {
                PendingSwitch pendingSwitch = collector.pendingText;
                TrackFormat format = (TrackFormat) pendingSwitch.format;
                int switchReason = pendingSwitch.reason;
                if (!MediaUtil.areEqual(collector.textFormat, format)) {
                    int reason = collector.textFormat == null && switchReason == 0 ? 1 : switchReason;
                    collector.textFormat = format;
                    collector.reportTrackChange(2, elapsedRealtime, format, reason);
                }
                collector.pendingText = null;
            }

            int networkType;
            // Maps the tracker's network type to the reported value. Example: 3 becomes 4.
            // Unlisted inputs such as 6, 8 or anything above 10 become 1.
            switch (ChannelStateTracker.getInstance(collector.context).getNetworkType()) {
                case 0:
                    networkType = 0;
                    break;
                case 1:
                    networkType = 9;
                    break;
                case 2:
                    networkType = 2;
                    break;
                case 3:
                    networkType = 4;
                    break;
                case 4:
                    networkType = 5;
                    break;
                case 5:
                    networkType = 6;
                    break;
                case 7:
                    networkType = 3;
                    break;
                case 9:
                    networkType = 8;
                    break;
                case 10:
                    networkType = 7;
                    break;
                default:
                    networkType = 1;
                    break;
            }
            // A network event is sent only when the mapped type differs from the last one
            // reported.
            if (networkType != collector.networkType) {
                collector.networkType = networkType;
                collector.playbackSession.reportNetworkEvent(MetricsBuilder.networkEventBuilder().setNetworkType(networkType)
                        .setTimeSinceCreatedMillis(elapsedRealtime - collector.startTimeMs).build());
            }
            PlayerEngine engine = (PlayerEngine) player;
            // The seeking flag survives only while the engine reports state 2. Any other state
            // ends seeking.
            if (engine.getPlaybackState() != 2) {
                collector.isSeeking = false;
            }
            engine.verifyThread();
            // The fatal flag clears as soon as the engine has no error, but it is set only when
            // flag 10 arrives while an error exists. Otherwise it keeps its previous value.
            if (engine.state.playbackError == null) {
                collector.hasFatalError = false;
            } else if (eventFlags.flags.get(10)) {
                collector.hasFatalError = true;
            }

            int playbackState = engine.getPlaybackState();
            // Derives the reported state. Seeking keeps 5; a fatal error gives 13; engine state 4
            // gives 11; state 2 gives 2 after previous states 0, 2 or 12, and otherwise 7, 10 or 6
            // depending on play-when-ready and suppression; state 3 gives 4, 9 or 3 the same way;
            // state 1 gives 12 unless the previous state was 0; any other state keeps the previous
            // value.
            if (!collector.isSeeking) {
                if (collector.hasFatalError) {
                    newState = 13;
                } else if (playbackState == 4) {
                    newState = 11;
                } else {
                    newState = 12;
                    int fallback = 2;
                    if (playbackState == 2) {
                        int lastState = collector.playbackState;
                        if (lastState != 0 && lastState != 2 && lastState != 12) {
                            if (!engine.isPlayWhenReady()) {
                                newState = 7;
                            } else {
                                engine.verifyThread();
                                if (engine.state.suppressionReason != 0) {
                                    newState = 10;
                                } else {
                                    newState = 6;
                                }
                            }
                        } else {
                            newState = fallback;
                        }
                    } else {
                        fallback = 3;
                        if (playbackState != 3) {
                            if (playbackState != 1 || collector.playbackState == 0) {
                                newState = collector.playbackState;
                            }
                        } else if (!engine.isPlayWhenReady()) {
                            newState = 4;
                        } else {
                            engine.verifyThread();
                            if (engine.state.suppressionReason != 0) {
                                newState = 9;
                            } else {
                                newState = fallback;
                            }
                        }
                    }
                }
            }

            // A state event is sent only on a change. Example: the previous state was 3 and the
            // engine is now in state 3 with play-when-ready off, so newState is 4 and one event is
            // reported.
            if (collector.playbackState != newState) {
                collector.playbackState = newState;
                collector.reportPending = true;
                collector.playbackSession.reportPlaybackStateEvent(MetricsBuilder.stateEventBuilder()
                        .setState(collector.playbackState)
                        .setTimeSinceCreatedMillis(elapsedRealtime - collector.startTimeMs).build());
            }
            // Flag 1028 ends the current session and then empties the whole session map. Only
            // created sessions are reported, and only when a listener is set.
            if (eventFlags.flags.get(1028)) {
                StateTracker stateTracker = collector.stateTracker;
                ListenerEntry releaseEntry = (ListenerEntry) sparseArray.get(1028);
                releaseEntry.getClass();
                synchronized (stateTracker) {
                    String currentSessionId = stateTracker.currentSessionId;
                    if (currentSessionId != null) {
                        TrackState current = (TrackState) stateTracker.sessions.get(currentSessionId);
                        // The current session id must still be present in the map; getClass throws
                        // NullPointerException if it is not.
                        current.getClass();
                        stateTracker.endSession(current);
                    }
                    Iterator it = stateTracker.sessions.values().iterator();
                    while (it.hasNext()) {
                        TrackState trackState = (TrackState) it.next();
                        it.remove();
                        if (trackState.created) {
                            MetricsCollector sessionListener = stateTracker.listener;
                            if (sessionListener != null) {
                                sessionListener.onSessionFinished(releaseEntry, trackState.sessionId);
                            }
                        }
                    }
                }
                return;
            }
            return;
        }
    }

    public Object e(String name) {
        // Passes the name, together with the captured provider and error collector, to the static
        // helper and returns its result unchanged.
        return ExpressionsRuntimeProvider.a((ExpressionsRuntimeProvider) first, (ErrorCollector) second, name);
    }

    @Override
    public Object execute() {
        int caseId = this.caseId;
        Object obj = this.second;
        EventUploader uploader = (EventUploader) this.first;
        switch (caseId) {
            case 18: {
                Iterable iterable = (Iterable) obj;
                LocalEventStore store = (LocalEventStore) uploader.eventStore;
                store.getClass();
                // An empty iterable skips the SQL entirely, so the DELETE runs only when there is
                // at least one id to join.
                if (iterable.iterator().hasNext()) {
                    String v = "DELETE FROM events WHERE _id in ".concat(LocalEventStore.joinIds(iterable));
                    SQLiteDatabase database = store.database();
                    database.compileStatement(v).execute();
                }
                return null;
            }
            default:
                // Each map entry counts events dropped for its key. The Integer count is widened
                // to long and recorded with the INVALID_PAYLOD reason in the health store, not the
                // event store.
                for (Map.Entry entry : (Set<Map.Entry>) ((HashMap) obj).entrySet()) {
                    LocalEventStore store2 = (LocalEventStore) uploader.healthStore;
                    long count = ((Integer) entry.getValue()).intValue();
                    String str = (String) entry.getKey();
                    store2.recordDropped(count, EventPayloads.INVALID_PAYLOD, str);
                }
                return null;
        }
    }

    @Override
    public TrackInfoList createTracksForGroup(int groupIndex, FormatGroup group, int[] supports) {
        int caseId = this.caseId;
        Object obj = this.second;
        SelectionParameters parameters = (SelectionParameters) this.first;
        switch (caseId) {
            case 8: {
                // second holds one support value per group, so groupIndex must be within its
                // bounds.
                int mixedSupport = ((int[]) obj)[groupIndex];
                int viewportWidth = parameters.viewportWidth;
                int viewportHeight = parameters.viewportHeight;
                boolean orientationMayChange = parameters.orientationMayChange;
                int maxPixels;
                // With a viewport set, this finds the smallest pixel count among tracks that are
                // at least 98% of the size the track would have when fitted to the viewport.
                // Without a viewport the limit stays at MAX_VALUE, and every track counts as
                // within it.
                if (viewportWidth != Integer.MAX_VALUE && viewportHeight != Integer.MAX_VALUE) {
                    maxPixels = Integer.MAX_VALUE;
                    for (int track = 0; track < group.length; track++) {
                        TrackFormat format = group.formats[track];
                        int width = format.width;
                        int height = format.height;
                        if (width > 0 && height > 0) {
                            int targetHeight;
                            int targetWidth;
                            // When orientation may change and the track's landscape or portrait
                            // shape differs from the viewport's, the viewport sides are swapped
                            // before fitting.
                            if (orientationMayChange && (width > height ? 1 : 0) != (viewportWidth > viewportHeight ? 1 : 0)) {
                                targetHeight = viewportWidth;
                                targetWidth = viewportHeight;
                            } else {
                                targetWidth = viewportWidth;
                                targetHeight = viewportHeight;
                            }
                            // Aspect ratios are compared by cross-multiplying instead of dividing.
                            // Example: a 1920x1080 track in a 1280x720 viewport gives 1382400 for
                            // both products, so the fitted point is (1280, 720). The track passes
                            // the 98% check, because 1920 >= 1254 and 1080 >= 705, and sets the
                            // limit to 2073600.
                            int scaledByHeight = width * targetHeight;
                            int scaledByWidth = height * targetWidth;
                            Point point;
                            if (scaledByHeight >= scaledByWidth) {
                                point = new Point(targetWidth, MediaUtil.ceilDivide(scaledByWidth, width));
                            } else {
                                point = new Point(MediaUtil.ceilDivide(scaledByHeight, height), targetHeight);
                            }
                            int formatWidth = format.width;
                            int pixelCount = formatWidth * height;
                            if (formatWidth >= (int) (point.x * 0.98F) && height >= (int) (point.y * 0.98F)
                                    && pixelCount < maxPixels) {
                                maxPixels = pixelCount;
                            }
                        }
                    }
                } else {
                    maxPixels = Integer.MAX_VALUE;
                }
                ListBuilder builder = ItemList.builder();
                for (int track = 0; track < group.length; track++) {
                    TrackFormat format = group.formats[track];
                    int width = format.width;
                    int height;
                    int pixels;
                    // The pixel count is -1 when either dimension is unknown (-1).
                    if (width != -1 && (height = format.height) != -1) {
                        pixels = width * height;
                    } else {
                        pixels = -1;
                    }
                    // Once a limit exists, tracks of unknown size are marked outside it. Example:
                    // with a limit of 2073600, 3840x2160 (8294400) is outside and 1280x720 is
                    // inside.
                    boolean withinViewport = maxPixels == Integer.MAX_VALUE || pixels != -1 && pixels <= maxPixels;
                    builder.add(new VideoTrackInfo(groupIndex, group, track, parameters, supports[track], mixedSupport,
                            withinViewport));
                }
                return builder.build();
            }
            default: {
                // second is the language passed unchanged to every text track in the group.
                String language = (String) obj;
                ListBuilder builder = ItemList.builder();
                for (int track = 0; track < group.length; track++) {
                    builder.add(new TextTrackInfo(groupIndex, group, track, parameters, supports[track], language));
                }
                return builder.build();
            }
        }
    }

    @Override
    public void invoke(Object obj) {
        int caseId = this.caseId;
        Object obj2 = this.second;
        Object obj3 = this.first;

        switch (caseId) {
            case 6: {
                ListenerEntry entry = (ListenerEntry) obj3;
                TrackLoadData loadData = (TrackLoadData) obj2;
                MetricsCollector collector = (MetricsCollector) obj;
                collector.getClass();
                PeriodId mediaPeriodId = entry.mediaPeriodId;
                // Loads with no media period id are ignored, because the session id below cannot
                // be resolved without one.
                if (mediaPeriodId != null) {
                    TrackFormat format = loadData.format;
                    format.getClass();
                    int reason = loadData.reason;
                    StateTracker stateTracker = collector.stateTracker;
                    TimelineData timeline = entry.timeline;
                    mediaPeriodId.getClass();
                    // The session id is resolved now from the entry's timeline, so the pending
                    // switch stays tied to the period that produced it.
                    String sessionId = stateTracker.getSessionId(timeline, mediaPeriodId);
                    PendingSwitch pendingSwitch = new PendingSwitch(format, reason, sessionId, 5);
                    int trackType = loadData.trackType;
                    // Track types 0 and 2 both reach pendingVideo, 1 goes to pendingAudio and 3 to
                    // pendingText. Any other type is dropped. A newer switch of the same kind
                    // overwrites one not yet applied.
                    if (trackType != 0) {
                        if (trackType == 1) {
                            collector.pendingAudio = pendingSwitch;
                            return;
                        }
                        if (trackType != 2) {
                            if (trackType != 3) {
                                return;
                            }
                            collector.pendingText = pendingSwitch;
                            return;
                        }
                    }
                    collector.pendingVideo = pendingSwitch;
                }
                return;
            }
            case 25:
                yads.kb0.a((yads.ye) obj3, (yads.ut1) obj2, (yads.af) obj);
                return;
            case 26:
                yads.kb0.a((yads.ye) obj3, (yads.mf2) obj2, (yads.af) obj);
                return;
            case 27:
                yads.kb0.a((yads.ye) obj3, (yads.ff2) obj2, (yads.af) obj);
                return;
            default:
                yads.kb0.a((yads.ye) obj3, (List) obj2, (yads.af) obj);
                return;
        }
    }

    @Override
    public void onCancel() {
        int caseId = this.caseId;
        Object obj = this.second;
        Object obj2 = this.first;

        switch (caseId) {
            case 7: {
                Animator animator = (Animator) obj2;
                androidx.fragment.app.a0 operation = (androidx.fragment.app.a0) obj;
                // end() jumps the animator to its final state instead of leaving it partway. The
                // verbose log that follows is written only when H(2) returns true.
                animator.end();
                if (androidx.fragment.app.u.H(2)) {
                    Log.v("FragmentManager", "Animator from operation " + operation + " has been canceled.");
                }
                return;
            }
            default: {
                CancellableTask task = (CancellableTask) obj2;
                ResetRunnableUncalled reset = (ResetRunnableUncalled) obj;
                // The task is cancelled before the reset runs, so the reset does not race with
                // work still going on in that task.
                task.cancel();
                reset.run();
                return;
            }
        }
    }

    @Override
    public void onFailure(Throwable th) {
        String noMessage = null;
        Object obj = this.second;
        Object obj2 = this.first;

        switch (this.caseId) {
            case 14: {
                RuStorePurchaseItem purchaseItem = (RuStorePurchaseItem) obj2;
                PurchaseCallback callback = (PurchaseCallback) obj;
                // The exception type sets the message: a purchase exception shows its own text, a
                // cancellation passes null, and anything else shows its message or "unknown error"
                // when th is null. The tag suffix names the branch that was taken.
                if (th instanceof RuStorePaymentException.ProductPurchaseException) {
                    AgreementUtils.showError(th.getMessage(),
                            Logger4.tagFor(purchaseItem, "RuStorePayBillingPurchaseItem").concat(" purchase PaymentException"),
                            callback);
                } else if (th instanceof RuStorePaymentException.ProductPurchaseCancelled) {
                    AgreementUtils.showError(null,
                            Logger4.tagFor(purchaseItem, "RuStorePayBillingPurchaseItem").concat(" purchase PurchaseCancelled"),
                            callback);
                } else {
                    AgreementUtils.showError(th != null ? th.getMessage() : "unknown error",
                            Logger4.tagFor(purchaseItem, "RuStorePayBillingPurchaseItem").concat(" purchase Exception"),
                            callback);
                }
                return;
            }
            default: {
                RuStoreBillingItem holder = (RuStoreBillingItem) obj2;
                PurchaseListener listener = (PurchaseListener) obj;
                // Logs the full throwable first. The shown error text then carries only the
                // message; a null th gives a null message.
                Logger4.error(Logger4.tagFor(holder, "RuStoreBillingPurchaseItem"), "purchase Failure " + holder, th);
                AgreementUtils.showError(Logger4.formatError(15000, th != null ? th.getMessage() : noMessage),
                        Logger4.tagFor(holder, "RuStoreBillingPurchaseItem"), listener);
                return;
            }
        }
    }

    @Override
    public void onResponse(Object obj) {
        BsvRequest request = (BsvRequest) this.first;
        ErrorListenerType callback = (ErrorListenerType) this.second;
        BsvResponse response = (BsvResponse) obj;
        request.state = 4;
        boolean notified = false;
        try {
            // A parse failure is logged and reported to the callback with false. A canceled request
            // still gets no callback. When second is itself an instance of this class,
            // the callback may land in onChanged above.
            request.getXmlObject();
            if (!request.canceled) {
                notified = true;
                callback.onChanged(null, true);
            }
        } catch (Throwable th) {
            Logger4.error("BsvRequest", "onResponse OK getXmlObject exception", th);
            if (!notified && !request.canceled) {
                callback.onChanged(null, false);
            }
        }
    }

    @Override
    public void onSuccess(Object stateHolder) {
        BillingManager2 billingManager2 = (BillingManager2) this.first;
        Context context = (Context) this.second;
        List list = (List) stateHolder;
        // The order matters: the processing stage sees only what the consumed stage returned, and
        // the registered stage sees only what the processing stage returned.
        List consumed = billingManager2.consumedItems.filter(list);
        List processing = billingManager2.processingItems.filter(consumed);
        billingManager2.registeredItems.filter(processing);

        RuStoreBillingItem consumedHolder = billingManager2.consumedItems.findActive();
        int hasConsumed;
        if (consumedHolder == null) {
            hasConsumed = 0;
        } else {
            billingManager2.setPurchaseState(consumedHolder.productType, context, consumedHolder.productId, true);
            hasConsumed = 1;
        }
        RuStoreBillingItem processingHolder = billingManager2.processingItems.findActive();
        int hasProcessing;
        if (processingHolder == null) {
            hasProcessing = 0;
        } else {
            billingManager2.setPurchaseState(processingHolder.productType, context, processingHolder.productId, true);
            hasProcessing = 1;
        }
        RuStoreBillingItem registeredHolder = billingManager2.registeredItems.findActive();
        int hasRegistered;
        if (registeredHolder == null) {
            hasRegistered = 0;
        } else {
            billingManager2.setPurchaseState(registeredHolder.productType, context, registeredHolder.productId, true);
            hasRegistered = 1;
        }
        // Clearing happens only when all three stages found nothing, so one active item anywhere
        // keeps the purchased state.
        if (hasConsumed == 0 && hasProcessing == 0 && hasRegistered == 0) {
            billingManager2.setPurchaseState(0, context, null, false);
        }

        // A null list is logged as count -1 so that it can be told apart from an empty result.
        int size = list == null ? -1 : list.size();
        AgreementUtils.logInfo(true, "loadPurchases received count: " + size, null,
                Logger4.tagFor(billingManager2, "RuStoreBilling"), null);
    }

    public void a(Drawable drawable) {
        // Passes the drawable on together with the captured pair, which must be a yads.f51 and a
        // yads.x41.
        yads.f51.a((yads.f51) first, (yads.x41) second, drawable);
    }

    public void a(Object obj, yads.ew0 callable) {
        ((yads.kb0) first).a((yads.pf2) second, (yads.af) obj, callable);
    }

    public void a(yads.mn3 loadMeta) {
        yads.ek0.a((yads.ek0) first, (String) second, loadMeta);
    }

    public List a(int groupIndex, yads.l83 group, int[] supports) {
        // caseId 23 passes second as an int array, and any other case passes it as a String. This
        // matches the split in createTracksForGroup between per-group support values and a
        // language.
        switch (caseId) {
            case 23:
                return yads.if0.a((yads.af0) first, (int[]) second, groupIndex, group, supports);
            default:
                return yads.if0.a((yads.af0) first, (String) second, groupIndex, group, supports);
        }
    }
}
