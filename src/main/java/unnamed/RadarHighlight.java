package unnamed;

/** Base of the radar and satellite update threads, one per channel; the switches say whether radar is shown. */
public class RadarHighlight extends ManagedThread {
    public static int mode = 0;
    public static boolean enabled = true;
    public static boolean active = false;

    public final int channelId;
    public final MapWidgetSettings settings;
    public boolean paused = false;
    public boolean dirty = false;
    public long lastUpdateTime = 0;

    public RadarHighlight(int channelId, MapWidgetSettings settings) {
        super("USARadarUpdateThread" + channelId);
        this.channelId = channelId;
        this.settings = settings;
        setDaemon(true);
    }

    // Loads the channel's frame list from the server while it is not paused: at once, then every update interval (minutes).
    @Override
    public void run() {
        while (!isInterrupted()) {
            try {
                long now = System.currentTimeMillis();
                if (!paused && now - lastUpdateTime >= settings.getUpdateInterval(channelId, false) * 60000L) {
                    lastUpdateTime = now;
                    if (settings.getOrCreateLayer(channelId).loadFromServer(channelId != 0 && channelId != 7)) settings.radarChanged.dirty = true;
                }
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            } catch (Throwable e) {
                Logger3.logException(getName(), e);
            }
        }
    }

    // unpausing loads again at once
    public final void pause(boolean on) {
        if (paused && !on) lastUpdateTime = 0;
        paused = on;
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
