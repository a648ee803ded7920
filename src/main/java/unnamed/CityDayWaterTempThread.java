/*
 * Runs a daemon worker that refreshes a water-temperature city list for the visible map region,
 * reused through a static one-slot array. getInstance returns the stored thread or, after acquire
 * on the counter, creates, starts and stores one. updateRegion records a new region and sets
 * refreshPending. run polls that flag and also sets it itself every five minutes, then refreshes
 * the list and marks the radar and alert state dirty. refreshPending is the only handoff between
 * the caller's thread and the worker.
 */
package unnamed;

import android.graphics.RectF;

public final class CityDayWaterTempThread extends ManagedThread
{
    public MapWidgetSettings client;
    /**
     * One-slot holder for the shared thread; getInstance looks it up by thread name through
     * findInstance.
     */
    public static final CityDayWaterTempThread[] instances = { null };
    /**
     * Counter handed to acquire; every return path after the acquire decrements it again, while
     * the early return before it does not.
     */
    public static final int[] instanceCount = { 0 };

    public static CityDayWaterTempThread getInstance(MapWidgetSettings aClient)
    {
        ManagedThread existingThread = ManagedThread.findInstance(CityDayWaterTempThread.instances, "CityDayItemWaterTempListThread");
        if (existingThread != null)
        {
            return (CityDayWaterTempThread) existingThread;
        }
        ManagedThread.acquire(" CityDayItemWaterTempListThread", CityDayWaterTempThread.instanceCount);

        // Looks a second time after acquire, so a thread stored in the meantime is returned
        // instead of being replaced.
        existingThread = ManagedThread.findInstance(CityDayWaterTempThread.instances, "CityDayItemWaterTempListThread");
        if (existingThread != null)
        {
            CityDayWaterTempThread.instanceCount[0]--;
            return (CityDayWaterTempThread) existingThread;
        }
        try
        {
            final CityDayWaterTempThread t = new CityDayWaterTempThread("CityDayItemWaterTempListThread");
            t.regionRequest = null;
            t.stopped = false;
            t.lastRefreshTime = 0;
            t.refreshPending = false;
            t.client = aClient;
            // Stamping the start time means the first timeout refresh comes five minutes after
            // creation, not on the first loop.
            t.lastRefreshTime = System.currentTimeMillis();
            t.stopped = false;
            t.setDaemon(true);
            CityDayWaterTempThread.instances[0] = t;
            t.start();
            Logger4.log("CityDayItemWaterTempListThread::getInstance created and started", true);
        } catch (Exception e)
        {
            Logger3.logException("CityDayItemWaterTempListThread getInstance", e);
        }

        CityDayWaterTempThread.instanceCount[0]--;
        // If an exception came before the slot was filled, this returns whatever the slot already
        // held.
        return CityDayWaterTempThread.instances[0];
    }

    public CityDayItemList regionRequest;
    public long lastRefreshTime;
    public boolean refreshPending;
    public boolean stopped = false;

    public CityDayWaterTempThread(String aName)
    {
        super(aName);
    }

    /**
     * Ignores the call when the region matches the current request and getWaterTempEx(0, 4) gives
     * 0 or the request's own sourceType. Otherwise it creates or reuses the request, updates its
     * grid size and bounds, and leaves the actual refresh to run.
     */
    public final void updateRegion( double aLon1,  double aLat1,  double aLon2,  double aLat2, int aMapWidth, int aMapHeight)
    {
        final MapWidgetSettings settings = client;

        if (regionRequest != null)
        {
            if (regionRequest.isRegionMatch(aLon1, aLat1, aLon2, aLat2))
            {
                int aGetFrom = settings.getWaterTempEx(0, 4);
                if (aGetFrom == 0)
                {
                    return;
                } else if (aGetFrom == regionRequest.sourceType)
                {
                    return;
                }
            }
        }

        if (regionRequest == null)
        {
            // The list is built once and then mutated; later calls only overwrite columns, rows
            // and region.
            regionRequest = new CityDayItemList(settings, new RectF((float) aLon1, (float) aLat1, (float) aLon2, (float) aLat2));
        }

        regionRequest.columns = aMapWidth;
        regionRequest.rows = aMapHeight;

        RectF r = new android.graphics.RectF((float)aLon1 ,(float)aLat1 ,(float)aLon2 ,(float)aLat2);
        regionRequest.region = r;

        refreshPending = true;
    }

    /**
     * Each working iteration sleeps one second before and one second after its work, so it takes
     * at least two seconds; a paused iteration skips the second sleep and takes one.
     */
    @Override
    public final void run()
    {
        final MapWidgetSettings settings = client;

        stopped = false;
        try
        {
            Logger4.log("CityDayItemWaterTempListThread run", true);

            while (!stopped)
            {
                Thread.sleep(1000);
                if (stopped)
                {
                    break;
                }
                if (ManagedThread.paused)
                {
                    continue;
                }

                try
                {
                    int aGetFrom = settings.getWaterTempEx(0, 4);

                    // When getWaterTempEx returns 0, the iteration does nothing, not even the
                    // five-minute timeout check below.
                    if (aGetFrom == 0)
                    {
                        continue;
                    }

                    // refresh region by timeout, not more then 5 min
                    if (!refreshPending && lastRefreshTime + 300000 < System.currentTimeMillis())
                    {
                        lastRefreshTime = System.currentTimeMillis();
                        Logger4.log("CityDayItemWaterTempListThread will refresh region by timeout", true);
                        refreshPending = true;
                    }

                    if (refreshPending)
                    {
                        // The timestamp is reset and the flag cleared before refreshing, so a
                        // region set by updateRegion during refreshRegion raises the flag again
                        // and is handled on the next round.
                        lastRefreshTime = System.currentTimeMillis();
                        refreshPending = false;

                        if (regionRequest != null)
                        {
                            regionRequest.refreshRegion(0,true, false);
                            // Dirty flags are set only after a real refresh; with no region
                            // request yet, the pending flag is consumed without effect.
                            settings.dirtyRadar.dirty = true;
                            settings.alertState.dirty = true;
                        }
                    }
                } catch (Throwable e)
                {
                    // Failures inside one iteration are logged and the loop continues; only an
                    // exception from the sleeps reaches the outer catch and ends the thread.
                    Logger3.logException("CityDayItemWaterTempListThread internal failed ", e);
                }

                if (stopped)
                {
                    break;
                }

                Thread.sleep(1000);
            }
        } catch (Throwable e)
        {
            Logger3.logException("CityDayItemWaterTempListThread failed ", e);
        }
        // Called once the loop ends, whether through stopped or an outer exception.
        super.run();
    }
}
