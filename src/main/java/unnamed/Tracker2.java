package unnamed;

// The app's usage events: written to the log.
public final class Tracker2 {
    public static void onEvent(Tracker2 tracker, String category, String action) {
        Logger4.info("Tracker", category + " " + action);
    }
}
