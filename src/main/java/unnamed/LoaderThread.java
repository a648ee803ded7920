/*
 * Background thread that loads data for its owner TileCache from a path. When the first load
 * yields no items, it retries once after two seconds, then detaches itself from the cache. The
 * static current field points at the running instance, so stopThread can flag it cancelled and
 * appendState can report whether one is active.
 */
package unnamed;

public final class LoaderThread extends Thread {
    public boolean cancelled;
    public int state;
    public TileCache owner;
    public String path;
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
        String str = this.path;
        TileCache tileCache = this.owner;
        try {
            int tilesEx = tileCache.loadFromServerSync(str, null);
            this.state = tilesEx;
            // A result of zero or less counts as no data. There is no retry when the thread is
            // cancelled or the cache's emptyResult flag is set.
            if (tilesEx <= 0 && !this.cancelled && !tileCache.emptyResult) {
                // retry once after a short pause
                Thread.sleep(2000L);
                if (this.state <= 0 && !this.cancelled) {
                    this.state = tileCache.loadFromServerSync(str, null);
                }
            }
            // A cancelled load also recycles the cache's bitmap. On both the normal and the
            // exception path, the cache's loader reference and work buffers are cleared.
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
        // current is cleared only after the cache cleanup, so appendState reports the thread as
        // active until then.
        current = null;
        super.run();
    }
}
