/*
 * Describes the files for one cache key. For each of the cache's valueCount values there is a
 * clean file named key.index and a dirty file key.index.tmp in the cache directory, plus the
 * stored length of that value.
 */
package unnamed;

import java.io.File;

public final class DiskCacheEntry {
    public final DiskCache cache;
    public final File[] cleanFiles;
    public RadarBitmapTree editor;
    public final File[] dirtyFiles;
    public final String key;
    public final long[] lengths;
    public boolean written;

    public DiskCacheEntry(DiskCache diskCache, String str) {
        this.cache = diskCache;
        this.key = str;
        int i = diskCache.valueCount;
        File file = diskCache.directory;
        this.lengths = new long[i];
        this.cleanFiles = new File[i];
        this.dirtyFiles = new File[i];
        StringBuilder sb = new StringBuilder(str);
        sb.append('.');
        int length = sb.length();
        for (int i2 = 0; i2 < i; i2++) {
            sb.append(i2);
            this.cleanFiles[i2] = new File(file, sb.toString());
            sb.append(".tmp");
            this.dirtyFiles[i2] = new File(file, sb.toString());
            // Cuts the builder back to "key." after each index. With key "a" and two values this
            // gives a.0, a.0.tmp, a.1 and a.1.tmp.
            sb.setLength(length);
        }
    }

    /**
     * Puts a space before each length, so lengths 10 and 3 give " 10 3"; zero values give an empty
     * string.
     */
    public final String joinLengths() {
        StringBuilder sb = new StringBuilder();
        for (long j : this.lengths) {
            sb.append(' ');
            sb.append(j);
        }
        return sb.toString();
    }
}
