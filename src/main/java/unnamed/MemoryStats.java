/*
 * Logs heap figures from Runtime before and after a requested garbage collection, and keeps a
 * settable last-stat time.
 */
package unnamed;

public abstract class MemoryStats {

     public long lastStatTime;

    public MemoryStats() {
        this.lastStatTime = 0L;
    }

    /**
     * Blocks the caller for about one second. Values stay -1 if no runtime is returned, and any
     * failure, including an interrupted sleep, is logged under memStat instead of being thrown.
     */
    public static void logMemory(String name) {
        try {
            Runtime runtime = Runtime.getRuntime();
            long maxMemory = -1;
            long freeMemory = -1;
            long totalMemory = -1;
            if (runtime != null) {
                maxMemory = runtime.maxMemory();
                freeMemory = runtime.freeMemory();
                totalMemory = runtime.totalMemory();
            }
            // System.gc only requests a collection; the pause before the second sample lets it
            // take effect.
            System.gc();
            Thread.sleep(1000L);
            long maxMemoryNew = -1;
            long freeMemoryNew = -1;
            long totalMemoryNew = -1;
            if (runtime != null) {
                maxMemoryNew = runtime.maxMemory();
                freeMemoryNew = runtime.freeMemory();
                totalMemoryNew = runtime.totalMemory();
            }
            String msg = name + " maxMemory=" + maxMemory + " freeMemory=" + freeMemory + " totalMemory=" + totalMemory + " maxMemoryNew=" + maxMemoryNew +
                    " freeMemoryNew=" + freeMemoryNew + " totalMemoryNew=" + totalMemoryNew;
            Logger4.log(msg, true);
        } catch (Throwable th) {
            Logger3.logException("memStat", th);
        }
    }

    public final void setLastStatTime(long j) {
        this.lastStatTime = j;
    }
}
