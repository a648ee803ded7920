package unnamed;

// The radar update thread of channel 4 (RadarHighlight), one instance while the map shows the channel.
public final class ChannelFourFlags extends RadarHighlight {
    public static final ChannelFourFlags[] instances = {null};

    public ChannelFourFlags(MapWidgetSettings settings) {
        super(4, settings);
    }

    public static synchronized void getInstance(MapWidgetSettings settings) {
        if (ManagedThread.findInstance(instances, null) == null) {
            instances[0] = new ChannelFourFlags(settings);
            instances[0].start();
        }
    }

    public static void setPaused(boolean paused) {
        if (instances[0] != null) instances[0].pause(paused);
    }
}
