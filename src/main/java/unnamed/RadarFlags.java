package unnamed;

import java.util.ArrayList;

/** The alerts feed drawn over the radar: when it was last loaded. */
public final class RadarFlags {
    public static long lastLoadTime = 0;
    // set when the feed is missing or older than 5 minutes: the loader fetches it again
    public static boolean reloadNeeded = false;
    public static final RadarFlags[] instances = {null};
    public ArrayList alerts = null;
    public long updateTime = 0;

    public static boolean isLoaded() {
        return lastLoadTime != 0;
    }
}
