/*
 * A background loop that checks once a second whether lightning data must be reloaded.
 * updateRegion records the visible map box and flags a load. run performs the load through the
 * shared CityDayItemList and marks client.flashChanged dirty when it reports a change. getInstance
 * reuses the thread held in instances before creating and starting a new daemon one.
 */
package unnamed;

import android.graphics.RectF;

// Loads the lightning flashes of the region the map shows: when the region changes, else every 5 minutes.
public final class CityDayItemFlashListThread extends ManagedThread {
    /**
     * Single slot checked through ManagedThread.findInstance, so getInstance returns the running
     * thread instead of starting a second one.
     */
    public static final CityDayItemFlashListThread[] instances = {null};
    public MapWidgetSettings client;
    public CityDayItemList regionRequest;
    /**
     * Time the last load started. run compares it with now to force a reload after 300000 ms.
     */
    public long lastRefreshTime;
    /**
     * Set by updateRegion or by the five-minute timer; cleared by run just before it loads.
     */
    public boolean refreshPending;
    public boolean stopped = false;

    public CityDayItemFlashListThread(String name) {
        super(name);
    }

    public static synchronized CityDayItemFlashListThread getInstance(MapWidgetSettings client) {
        ManagedThread existing = ManagedThread.findInstance(instances, "CityDayItemFlashListThread");
        if (existing != null) {
            return (CityDayItemFlashListThread) existing;
        }
        CityDayItemFlashListThread t = new CityDayItemFlashListThread("CityDayItemFlashListThread");
        t.client = client;
        // Stamping now means the first timed reload comes five minutes later. Until then only
        // updateRegion triggers a load.
        t.lastRefreshTime = System.currentTimeMillis();
        // Daemon, so this loop does not keep the process alive on its own.
        t.setDaemon(true);
        instances[0] = t;
        t.start();
        return t;
    }

    public final void updateRegion(double lon1, double lat1, double lon2, double lat2, int mapWidth, int mapHeight) {
        // An unchanged box is ignored, so panning back and forth within the same region does not
        // trigger reloads.
        if (regionRequest != null && regionRequest.isRegionMatch(lon1, lat1, lon2, lat2)) {
            return;
        }
        RectF region = new RectF((float) lon1, (float) lat1, (float) lon2, (float) lat2);
        if (regionRequest == null) {
            // Created once with a copy of the first box; later calls only replace its region,
            // columns and rows.
            regionRequest = new CityDayItemList(client, new RectF(region));
        }
        regionRequest.columns = mapWidth;
        regionRequest.rows = mapHeight;
        regionRequest.region = region;
        refreshPending = true;
    }

    @Override
    public final void run() {
        try {
            while (!stopped) {
                Thread.sleep(1000);
                // While paused no load runs, but a pending flag stays set and is served after
                // resuming.
                if (ManagedThread.paused) {
                    continue;
                }
                if (!refreshPending && lastRefreshTime + 300000 < System.currentTimeMillis()) {
                    refreshPending = true;
                }
                if (refreshPending && regionRequest != null) {
                    // The stamp and the flag are cleared before the load, so a region change
                    // arriving during the load sets the flag again and gets its own load.
                    lastRefreshTime = System.currentTimeMillis();
                    refreshPending = false;
                    if (regionRequest.refreshRegion(0, false, true)) {
                        client.flashChanged.dirty = true;
                    }
                }
            }
        } catch (Throwable e) {
            // Any error ends the loop; super.run then runs once as on a normal stop.
            Logger3.logException("CityDayItemFlashListThread failed ", e);
        }
        super.run();
    }
}
