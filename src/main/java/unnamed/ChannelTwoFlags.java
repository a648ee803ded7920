package unnamed;

// The radar update thread of channel 2 (RadarHighlight), one instance while the map shows the channel.
public final class ChannelTwoFlags extends RadarHighlight {
    public static final ChannelTwoFlags[] instances = {null};

    public ChannelTwoFlags(MapWidgetSettings settings) {
        super(2, settings);
    }

    public static synchronized void getInstance(MapWidgetSettings settings) {
        if (ManagedThread.findInstance(instances, null) == null) {
            instances[0] = new ChannelTwoFlags(settings);
            instances[0].start();
        }
    }

    public static void setPaused(boolean paused) {
        if (instances[0] != null) instances[0].pause(paused);
    }
}
