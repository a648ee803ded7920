package unnamed;

// The radar update thread of channel 0 (RadarHighlight), one instance while the map shows the channel.
public final class LeadingRadarFlags extends RadarHighlight {
    public static final LeadingRadarFlags[] instances = {null};

    public LeadingRadarFlags(MapWidgetSettings settings) {
        super(0, settings);
    }

    public static synchronized void getInstance(MapWidgetSettings settings) {
        if (ManagedThread.findInstance(instances, null) == null) {
            instances[0] = new LeadingRadarFlags(settings);
            instances[0].start();
        }
    }

    public static void setPaused(boolean paused) {
        if (instances[0] != null) instances[0].pause(paused);
    }

    // the next run loads the frame list again
    public static void reset() {
        if (instances[0] != null) instances[0].lastUpdateTime = 0;
    }

    public static void requestRedraw() {
        reset();
    }
}
