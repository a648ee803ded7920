package unnamed;

/** Base of the radar and satellite update threads, one per channel; the switches say whether radar is shown. */
public class RadarHighlight extends ManagedThread {
    public static int mode = 0;
    // option picks that change the frame lists (period, count, future minutes, a channel switched): every loader that runs
    // loads its list again at its next pass
    private static volatile int changes = 0;
    private int changesLoaded = 0;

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
                if (!paused && (changesLoaded != changes || now - lastUpdateTime >= settings.getUpdateInterval(channelId, false) * 60000L)) {
                    lastUpdateTime = now;
                    changesLoaded = changes;
                    // the answer's frames replace the layer's, a frame still listed keeping the tiles it loaded (mergeWith): the
                    // frames no longer listed drop, so the animation holds the frames count and period picked, not every frame loaded
                    UsaRadarItemList layer = settings.getOrCreateLayer(channelId), answer = new UsaRadarItemList(channelId, settings);
                    if (answer.loadFromServer(false)) {
                        layer.mergeWith(answer);
                        layer.frames.clear();
                        answer.copyTo(layer);
                        layer.assignImages(false);
                        settings.radarChanged.dirty = true;
                    }
                }
                // the map redraws once the tiles it asked for have come
                int loading = paused ? 0 : loadTiles(settings.getOrCreateLayer(channelId));
                if (loadingTiles > 0) settings.radarChanged.dirty = true;
                loadingTiles = loading;
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            } catch (Throwable e) {
                Logger3.logException(getName(), e);
            }
        }
    }

    public int loadingTiles = 0;

    // starts loading a missing tile of each frame the map shows (the area RadarAnimation.putTileRect keeps); returns the tiles loading
    public final int loadTiles(UsaRadarItemList list) {
        int loading = 0;
        for (Object item : list.frames.toArray()) {
            RadarAnimation animation = (RadarAnimation) item;
            for (Object key : animation.tileRequests.keySet().toArray()) {
                int level = animation.findFrameIndex((Integer) key);
                if (level < 0 || !animation.checkTiles(level, 3)) continue;
                RadarFrame frame = animation.frames[level];
                int index = java.util.Arrays.asList((TileCache[]) frame.bitmaps).indexOf(animation.selectedTile);
                int grid = Math.max(1, frame.resolution / 50);
                animation.selectedTile.bufferIndex = list.type;
                animation.selectedTile.loadFromServer(animation.getTilePath(frame.resolution, index / grid, index % grid), list, settings);
            }
            for (RadarFrame frame : animation.frames)
                for (TileCache tile : (TileCache[]) frame.bitmaps)
                    if (tile.isLoading()) loading++;
        }
        return loading;
    }

    // unpausing loads again at once
    public final void pause(boolean on) {
        if (paused && !on) lastUpdateTime = 0;
        paused = on;
    }

    public static void setEnabled(boolean on) {
        changes++;
    }

    public static void setActive(boolean on) {
        changes++;
    }

    public static void update(boolean on) {
        changes++;
    }
}
