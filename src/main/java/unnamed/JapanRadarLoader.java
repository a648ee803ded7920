/*
 * Holds a background radar update thread in a one-slot static array and controls its pause state.
 * getInstance returns early if findInstance already finds one. Otherwise it registers through
 * ManagedThread.acquire with a shared counter, looks again, and creates and starts a new loader
 * only if none turned up. setPaused copies the flag to the stored instance and, on the change from
 * paused to running, clears lastUpdateTime.
 */
package unnamed;

public final class JapanRadarLoader extends RadarHighlight {
    /**
     * One-element array, so the ManagedThread helpers can read the shared instance through a
     * reference.
     */
    public static final JapanRadarLoader[] instances = {null};
    /**
     * Counter handed to acquire; every path after acquire decrements it exactly once.
     */
    public static final int[] instanceCounts = {0};

    public static void setPaused(boolean paused) {
        JapanRadarLoader[] loaderArray = instances;
        if (loaderArray[0] != null) {
            // This branch covers pausing, or leaving an already running loader running. Only the
            // else branch, which unpauses a paused loader, resets the time.
            if (paused || !loaderArray[0].paused) {
                if (loaderArray[0].paused != paused) {
                    Logger4.log("USARadarJapanUpdateThread.setPaused to " + paused, true);
                }
            } else {
                if (loaderArray[0].paused != paused) {
                    Logger4.log("USARadarJapanUpdateThread.setPaused to " + paused + " and reset LastUpdateTime", true);
                }
                // A loader resumed from pause starts with lastUpdateTime at 0.
                loaderArray[0].lastUpdateTime = 0L;
            }
            JapanRadarLoader[] loaderArray2 = instances;
            loaderArray2[0].paused = paused;
        }
    }

    public static void getInstance(MapWidgetSettings transform) {
        ManagedThread existing = ManagedThread.findInstance(instances, " USARadarJapanUpdateThread");
        if (existing != null) {
            JapanRadarLoader existingLoader = (JapanRadarLoader) existing;
            return;
        }
        ManagedThread.acquire(" USARadarJapanUpdateThread", instanceCounts);
        // Look again after registering, another caller may have started the thread meanwhile.
        ManagedThread gotOne = ManagedThread.findInstance(instances, " USARadarJapanUpdateThread");
        if (gotOne != null) {
            // Undo the acquire count before returning the thread found by the second lookup.
            instanceCounts[0] -= 1;
            JapanRadarLoader foundLoader = (JapanRadarLoader) gotOne;
            return;
        }
        try {
            JapanRadarLoader obj = new JapanRadarLoader(7, transform);
            instances[0] = obj;
            obj.start();
            Logger4.log("USARadarJapanUpdateThread::getInstance created and started", true);
        } catch (Exception ex) {
            Logger3.logException("USARadarJapanUpdateThread getInstance", ex);
        }
        instanceCounts[0] -= 1;
    }

    public JapanRadarLoader(int i, MapWidgetSettings transform) {
        super(i, transform);
    }
}
