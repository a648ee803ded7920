/*
 * Pairs a source with a count; the class also owns one shared LruCache built with 20.
 */
package unnamed;

public final class PoolKey {
    public final int count;
    public final ResourceKeyType source;

    public static final LruCache pool = new LruCache(20);

    public PoolKey(ResourceKeyType source, int count) {
        this.source = source;
        this.count = count;
    }
}
