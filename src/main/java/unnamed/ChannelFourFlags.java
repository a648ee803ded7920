package unnamed;

// The update thread of the satellite layer 6 (MTSAT, white clr) that the satellite map draws (RadarHighlight): the satellite map starts it
// beside ChannelOneFlags and ChannelSixFlags (layers 1 and 3), one instance.
public final class ChannelFourFlags extends RadarHighlight {
    public static final ChannelFourFlags[] instances = {null};

    public ChannelFourFlags(MapWidgetSettings settings) {
        super(6, settings);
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
