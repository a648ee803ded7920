package unnamed;

// The update thread of the satellite layer 4 (Seviri, dark clr) that the day map draws (RadarHighlight): the day map starts it beside
// ChannelTwoFlags and ChannelFiveFlags (layers 2 and 5), one instance.
public final class ChannelThreeFlags extends RadarHighlight {
    public static final ChannelThreeFlags[] instances = {null};

    public ChannelThreeFlags(MapWidgetSettings settings) {
        super(4, settings);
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
