package unnamed;

// The radar update thread of channel 5 (RadarHighlight), one instance while the map shows the channel.
public final class ChannelFiveFlags extends RadarHighlight {
    public static final ChannelFiveFlags[] instances = {null};

    public ChannelFiveFlags(MapWidgetSettings settings) {
        super(5, settings);
    }

    public static synchronized void getInstance(MapWidgetSettings settings) {
        if (ManagedThread.findInstance(instances, null) == null) {
            instances[0] = new ChannelFiveFlags(settings);
            instances[0].start();
        }
    }

    public static void setPaused(boolean paused) {
        if (instances[0] != null) instances[0].pause(paused);
    }
}
