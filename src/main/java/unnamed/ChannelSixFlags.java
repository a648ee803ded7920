/*
 * Manages one shared background updater held in slot 0 of a static array, with a static counter
 * around its creation. getInstance creates and starts it only when no instance is found, checking
 * once before and once after acquiring. setPaused changes the shared instance's pause flag and,
 * when it leaves the paused state, forces a fresh update by zeroing its last update time.
 */
package unnamed;

public final class ChannelSixFlags extends RadarHighlight {

    public static final ChannelSixFlags[] instances = new ChannelSixFlags[]{null};
    public static final int[] refCounts = new int[]{0};

    public static void setPaused(boolean paused) {
        ChannelSixFlags loc = instances[0];
        if (loc != null) {
            // Only a change from paused to running zeroes lastUpdateTime; with no instance the
            // whole call does nothing.
            if (!paused && loc.paused) {
                if (loc.paused != paused)
                    Logger4.wd("USARadarUpdateThreadSeviriSatellite.setPaused to " + paused + " and reset LastUpdateTime", true);
                loc.lastUpdateTime = 0;
            } else {
                if (loc.paused != paused)
                    Logger4.wd("USARadarUpdateThreadSeviriSatellite.setPaused to " + paused, true);
            }
            loc.paused = paused;
        }
    }

    public static void getInstance(final MapWidgetSettings mapWidget) {
        ChannelSixFlags loc = (ChannelSixFlags) ManagedThread.findInstance(instances, " USARadarUpdateThreadSeviri");
        if (loc != null) {
            return;
        }
        ManagedThread.acquire(" USARadarUpdateThreadSeviri", refCounts);
        // look again after registering, another caller may have created it meanwhile
        loc = (ChannelSixFlags) ManagedThread.findInstance(instances, " USARadarUpdateThreadSeviri");
        if (loc != null) {
            // Every path after acquire decrements the counter exactly once, including this early
            // return and the creation-failure path below.
            refCounts[0]--;
            return;
        }
        try {
            instances[0] = new ChannelSixFlags(3, mapWidget);
            instances[0].start();
            Logger4.wd("USARadarUpdateThreadSeviri::getInstance created and started", true);
        } catch (Exception e) {
            Logger3.logException("USARadarUpdateThreadSeviri getInstance", e);
        }
        refCounts[0]--;
    }

    public ChannelSixFlags(int id, final MapWidgetSettings mapWidget) {
        super(id, mapWidget);
    }

}
