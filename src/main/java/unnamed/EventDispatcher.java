/*
 * Sends media load and format events to registered listeners. The convenience methods pack raw
 * arguments into a LoadData, passing the times through DeviceInfo.usToMs, then call the matching
 * method ending in Data. That method loops over the listener list and gives each ListenerEntry's
 * handler its own runnable. Iterating a CopyOnWriteArrayList walks a snapshot, so listeners added
 * or removed during a dispatch do not affect the loop in progress.
 */
package unnamed;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventDispatcher {
    public final CopyOnWriteArrayList listeners;
    public final int windowIndex;
    /**
     * Period identifier attached to downstream-format events; dispatchDownstreamFormatChanged
     * requires it to be non-null.
     */
    public final PeriodId eventListener;

    public EventDispatcher(CopyOnWriteArrayList listeners, int windowIndex, PeriodId eventListener) {
        this.listeners = listeners;
        this.windowIndex = windowIndex;
        this.eventListener = eventListener;
    }

    public void dispatchWindowEvent(int windowIndex, ErrorDetails details, int index, Object data, long time) {
        // Window events always use data type 1. The end time is the constant -9223372036854775807
        // (Long.MIN_VALUE + 1), passed through without conversion.
        dispatchEventData(new LoadData(1, windowIndex, details, index, data, DeviceInfo.usToMs(time), -9223372036854775807L));
    }

    public void dispatchEventData(LoadData eventData) {
        for (ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) listeners) {
            MediaEventListener listener = entry.listener;
            // Each listener gets a fresh runnable, handed to DeviceInfo.postOrRun together with
            // that listener's handler. The trailing 7 marks this as the window-event case.
            DeviceInfo.postOrRun(entry.handler, new DispatchRunnable(this, listener, eventData, 7));
        }
    }

    public void dispatchMediaPeriodEvent(LoadInfo loadInfo, int dataType, int trackType, ErrorDetails details, int selectionReason, Object data, long startTime, long endTime) {
        dispatchMediaPeriodEventData(loadInfo, new LoadData(dataType, trackType, details, selectionReason, data, DeviceInfo.usToMs(startTime), DeviceInfo.usToMs(endTime)));
    }

    public void dispatchMediaPeriodEventData(LoadInfo loadInfo, LoadData eventData) {
        for (ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) listeners) {
            MediaEventListener listener = entry.listener;
            // The trailing number tells LoadEventRunnable which event this is: 2 here, 1 for load
            // events and 0 for completions.
            DeviceInfo.postOrRun(entry.handler, new LoadEventRunnable(this, listener, loadInfo, eventData, 2));
        }
    }

    public void dispatchLoadEvent(LoadInfo loadInfo, int dataType, int trackType, ErrorDetails details, int selectionReason, Object data, long startTime, long endTime) {
        dispatchLoadEventData(loadInfo, new LoadData(dataType, trackType, details, selectionReason, data, DeviceInfo.usToMs(startTime), DeviceInfo.usToMs(endTime)));
    }

    public void dispatchLoadEventData(LoadInfo loadInfo, LoadData eventData) {
        for (ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) listeners) {
            MediaEventListener listener = entry.listener;
            DeviceInfo.postOrRun(entry.handler, new LoadEventRunnable(this, listener, loadInfo, eventData, 1));
        }
    }

    public void dispatchLoadError(LoadInfo loadInfo, int dataType, int trackType, ErrorDetails details, int selectionReason, Object data, long startTime, long endTime, IOException exception, boolean wasCanceled) {
        dispatchLoadErrorData(loadInfo, new LoadData(dataType, trackType, details, selectionReason, data, DeviceInfo.usToMs(startTime), DeviceInfo.usToMs(endTime)), exception, wasCanceled);
    }

    public void dispatchLoadErrorData(LoadInfo loadInfo, LoadData eventData, IOException exception, boolean wasCanceled) {
        for (ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) listeners) {
            MediaEventListener listener = entry.listener;
            // Besides the event data, each error runnable also carries the IOException and the
            // wasCanceled flag.
            DeviceInfo.postOrRun(entry.handler, new LoadErrorRunnable(this, listener, loadInfo, eventData, exception, wasCanceled, 0));
        }
    }

    public void dispatchLoadCompleted(LoadInfo loadInfo, int dataType, int trackType, ErrorDetails details, int selectionReason, Object data, long startTime, long endTime) {
        dispatchLoadCompletedData(loadInfo, new LoadData(dataType, trackType, details, selectionReason, data, DeviceInfo.usToMs(startTime), DeviceInfo.usToMs(endTime)));
    }

    public void dispatchLoadCompletedData(LoadInfo loadInfo, LoadData eventData) {
        for (ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) listeners) {
            MediaEventListener listener = entry.listener;
            DeviceInfo.postOrRun(entry.handler, new LoadEventRunnable(this, listener, loadInfo, eventData, 0));
        }
    }

    public void dispatchDownstreamFormatChanged(LoadData eventData) {
        PeriodId periodId = this.eventListener;
        // getClass turns a missing PeriodId into a NullPointerException before any listener is
        // posted.
        periodId.getClass();
        for (ListenerEntry entry : (CopyOnWriteArrayList<ListenerEntry>) this.listeners) {
            MediaEventListener listener = entry.listener;
            DeviceInfo.postOrRun(entry.handler, new PeriodEventRunnable(this, listener, periodId, eventData, 2));
        }
    }
}
