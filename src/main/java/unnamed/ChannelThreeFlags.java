package unnamed;

// The radar update thread of channel 3 (RadarHighlight), one instance while the map shows the channel.
public final class ChannelThreeFlags extends RadarHighlight {
    public static final ChannelThreeFlags[] instances = {null};

    public ChannelThreeFlags(MapWidgetSettings settings) {
        super(3, settings);
    }

    public static synchronized void getInstance(MapWidgetSettings settings) {
        if (ManagedThread.findInstance(instances, null) == null) {
            instances[0] = new ChannelThreeFlags(settings);
            instances[0].start();
        }
    }

    public static void setPaused(boolean paused) {
        if (instances[0] != null) instances[0].pause(paused);
    }
}
