/*
 * Wraps one LruCache; the getClass call rejects a null cache by throwing NullPointerException.
 */
package unnamed;

import android.util.LruCache;

public final class CacheHolder {
    public final LruCache cache;

    public CacheHolder(LruCache lruCache) {
        lruCache.getClass();
        this.cache = lruCache;
    }
}
