package unnamed;

/** The alerts feed drawn over the radar: when it was last loaded. */
public final class RadarFlags {
    public static long lastLoadTime = 0;

    public static boolean isLoaded() {
        return lastLoadTime != 0;
    }
}
