package unnamed;

// The radar update thread of channel 1 (RadarHighlight), one instance while the map shows the channel.
public final class ChannelOneFlags extends RadarHighlight {
    public static final ChannelOneFlags[] instances = {null};

    public ChannelOneFlags(MapWidgetSettings settings) {
        super(1, settings);
    }

    public static synchronized void getInstance(MapWidgetSettings settings) {
        if (ManagedThread.findInstance(instances, null) == null) {
            instances[0] = new ChannelOneFlags(settings);
            instances[0].start();
        }
    }

    public static void setPaused(boolean paused) {
        if (instances[0] != null) instances[0].pause(paused);
    }
}
