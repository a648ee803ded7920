/*
 * A daemon background thread, kept in one shared slot, that refreshes a region list on request or
 * on a timeout and then marks its owner's alert state dirty. getInstance returns the stored thread
 * when one is found; otherwise it creates and starts one under ManagedThread.acquire.
 * requestRefresh and requestRefreshAll only set a flag, which run polls about once a second while
 * ManagedThread.paused is false.
 */
package unnamed;

public final class CityDayRefreshThread extends ManagedThread {
    /**
     * A single slot holding the shared thread, read by getInstance and requestRefreshAll.
     */
    public static final CityDayRefreshThread[] instances = {null};
    /**
     * A counter passed to ManagedThread.acquire. getInstance decrements it on every path after
     * acquire.
     */
    public static final int[] refCounts = {0};
    public CityDayItemList regionRefresher;
    public boolean refreshPending;
    public boolean stopRequested;
    public long lastRefreshMillis;
    public MapWidgetSettings owner;

    public CityDayRefreshThread(String str) {
        super(str);
    }

    public static CityDayRefreshThread getInstance(MapWidgetSettings owner) {
        CityDayRefreshThread[] instances = CityDayRefreshThread.instances;
        ManagedThread thread = ManagedThread.findInstance(instances, "CityDayItemListThread");
        if (thread != null) {
            return (CityDayRefreshThread) thread;
        }
        int[] refCounts = CityDayRefreshThread.refCounts;
        // The lookup repeats after acquiring because another caller may have created the thread in
        // between.
        ManagedThread.acquire(" CityDayItemListThread", refCounts);
        thread = ManagedThread.findInstance(instances, "CityDayItemListThread");
        if (thread != null) {
            refCounts[0]--;
            return (CityDayRefreshThread) thread;
        }

        try {
            CityDayRefreshThread thread1 = new CityDayRefreshThread("CityDayItemListThread");
            thread1.regionRefresher = null;
            thread1.stopRequested = false;
            thread1.lastRefreshMillis = 0L;
            thread1.refreshPending = false;
            thread1.owner = owner;

            thread1.lastRefreshMillis = System.currentTimeMillis();
            thread1.stopRequested = false;
            thread1.setDaemon(true);
            // The thread is stored before start, so lookups find it as soon as it runs.
            instances[0] = thread1;
            thread1.start();

            int s = Logger3.level;
            Logger4.log("CityDayItemListThread::getInstance created and started", true);
        } catch (Exception e) {
            Logger3.error("CityDayItemListThread getInstance", e);
        }
        // If construction threw, instances[0] keeps its earlier value, which may be null.
        refCounts[0]--;
        return instances[0];
    }

    public static void requestRefreshAll(String reason) {
        CityDayRefreshThread instance = instances[0];
        if (instance != null) {
            instance.requestRefresh(reason);
        }
    }

    public final void requestRefresh(String reason) {
        String logMessage = "CityDayItemListThread will refresh: ".concat(reason);
        int s = Logger3.level;
        Logger4.log(logMessage, true);
        // This only sets the flag. The run loop performs the refresh on a later pass, once
        // regionRefresher is set and the thread is not paused.
        this.refreshPending = true;
    }

    @Override
    public final void run() {
        this.stopRequested = false;
        try {
            int s = Logger3.level;
            Logger4.log("CityDayItemListThread run", true);
            while (true) {
                if (this.stopRequested) {
                    break;
                }
                Thread.sleep(1000L);
                if (this.stopRequested) {
                    break;
                }
                if (!ManagedThread.paused) {
                    try {
                        // When nothing is pending, a refresh is scheduled once more than 300000 ms
                        // have passed since the last one. For example, with the last refresh at T,
                        // this fires on the first pass after T+300000.
                        if (!this.refreshPending && this.lastRefreshMillis + 300000 < System.currentTimeMillis()) {
                            this.lastRefreshMillis = System.currentTimeMillis();
                            Logger4.log("CityDayItemListThread will refresh region by timeout", true);
                            this.refreshPending = true;
                        }
                        // A pending refresh waits while regionRefresher is null, and the flag
                        // stays set until a refresher is assigned.
                        if (this.refreshPending && this.regionRefresher != null) {
                            this.lastRefreshMillis = System.currentTimeMillis();
                            this.refreshPending = false;
                            this.regionRefresher.refreshRegion(0, false, false);
                            this.owner.alertState.dirty = true;
                        }
                    } catch (Throwable th) {
                        // A failure inside one pass is logged and the loop continues. An error
                        // outside this block, such as an interrupted sleep, ends the loop.
                        Logger3.error("CityDayItemListThread internal failed ", th);
                    }
                    if (this.stopRequested) {
                        break;
                    }
                    Thread.sleep(1000L);
                }
            }
        } catch (Throwable th2) {
            Logger3.error("CityDayItemListThread failed ", th2);
        }
        super.run();
    }
}
