/*
 * Holds the arguments of one tide station refresh so that refresh() can run later with them.
 * refresh reports success at once if the from-to range is already loaded and forceReload is off.
 * Otherwise it asks the station to load the wider dataFrom-dataTo range through a
 * StationLoadCallback. The listener is optional and receives a success flag and the station.
 */
package unnamed;

import android.content.Context;

public final class TideStationRefresher {
    public final TideStation station;
    public final boolean forceReload;
    public final Context context;
    public final TideDate from;
    public final TideDate to;
    public final RefreshResultListener listener;
    public final TideDate dataFrom;
    public final TideDate dataTo;
    public final boolean offline;

    public TideStationRefresher(TideStation station, boolean forceReload, Context context, TideDate from, TideDate to,
                                RefreshResultListener listener, TideDate dataFrom, TideDate dataTo, boolean offline) {
        this.station = station;
        this.forceReload = forceReload;
        this.context = context;
        this.from = from;
        this.to = to;
        this.listener = listener;
        this.dataFrom = dataFrom;
        this.dataTo = dataTo;
        this.offline = offline;
    }

    public final void refresh() {
        TideStation station = this.station;
        // Both flags are set before either branch runs, so they hold even when loading is skipped.
        station.loading = false;
        station.flagged = true;
        boolean forceReload = this.forceReload;
        Context context = this.context;
        TideDate from = this.from;
        TideDate to = this.to;
        RefreshResultListener listener = this.listener;

        // forceReload skips the loaded-range check, so even a range that is already present is
        // fetched again.
        if (!forceReload && station.isRangeLoaded(context, from, to)) {
            Logger4.log(Logger4.tag(station, "TideStation"),
                    "refresh will skip loadFromInternet: already loaded from=" + from + " to=" + to + " " + station);
            if (listener != null) listener.onResult(true, station, null);
        } else {
            Logger4.log(Logger4.tag(station, "TideStation"),
                    "refresh loadFomFileAsync end. Will load from interent. " + station);
            StationLoadCallback callback = new StationLoadCallback(station, listener, context, from, to);
            // On true, reporting is left to the callback, which holds the listener. On false, the
            // listener is told here instead.
            if (!station.loadFromInternet(dataFrom, dataTo, forceReload, offline, context, callback)) {
                // Success is re-checked against the from-to range rather than assumed false.
                if (listener != null) listener.onResult(station.isRangeLoaded(context, from, to), station, null);
            }
        }
    }
}
