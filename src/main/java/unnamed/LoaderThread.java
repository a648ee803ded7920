package unnamed;

public final class LoaderThread extends Thread {
    public boolean cancelled;
    public int maxFrames;
    public TileCache radar;
    public String radarId;
    public static LoaderThread current;

    public static void appendState(StringBuilder out) {
        out.append(" USARadarBitmapThread=").append(current != null);
    }

    public static void stopThread() {
        LoaderThread thread = current;
        if (thread != null) thread.cancelled = true;
    }

    @Override
    public final void run() {
        current = this;
        String str = this.radarId;
        TileCache tileCache = this.radar;
        try {
            int tilesEx = tileCache.loadFromServerSync(str, null);
            this.maxFrames = tilesEx;
            if (tilesEx <= 0 && !this.cancelled && !tileCache.emptyResult) {
                // retry once after a short pause
                Thread.sleep(2000L);
                if (this.maxFrames <= 0 && !this.cancelled) {
                    this.maxFrames = tileCache.loadFromServerSync(str, null);
                }
            }
            if (tileCache.loaderThread.cancelled) {
                tileCache.loaderThread = null;
                tileCache.recycleBitmap();
            }
            tileCache.loaderThread = null;
            tileCache.workBuffer = null;
            tileCache.workChunk = null;
        } catch (Throwable th) {
            if (tileCache.loaderThread.cancelled) {
                tileCache.loaderThread = null;
                tileCache.recycleBitmap();
            }
            tileCache.loaderThread = null;
            tileCache.workBuffer = null;
            tileCache.workChunk = null;
            Logger3.logException("USARadarBitmapThread exception in runtime. " + str, th);
        }
        current = null;
        super.run();
    }
}
