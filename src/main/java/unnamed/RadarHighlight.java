package unnamed;

/** Base of the radar and satellite update threads, one per channel; the switches say whether radar is shown. */
public class RadarHighlight extends ManagedThread {
    public static int mode = 0;
    public static boolean enabled = true;
    public static boolean active = false;

    public final int channelId;
    public final MapWidgetSettings settings;
    public boolean paused = false;
    public long lastUpdateTime = 0;

    public RadarHighlight(int channelId, MapWidgetSettings settings) {
        super("USARadarUpdateThread" + channelId);
        this.channelId = channelId;
        this.settings = settings;
        setDaemon(true);
    }

    public static void setEnabled(boolean on) {
        enabled = on;
    }

    public static void setActive(boolean on) {
        active = on;
    }

    public static void update(boolean on) {
        active = on;
    }
}
