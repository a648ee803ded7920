/*
 * Mutable record of a code, a source and a timestamp. The full constructor stores a URL as the
 * source, and the empty constructor leaves every field at its default.
 */
package unnamed;

import java.net.URL;

public final class UrlCacheRecord {
    public int code;
    public Object source;
    public long timestamp;

    public UrlCacheRecord(int code, URL url, long timestamp) {
        this.code = code;
        this.source = url;
        this.timestamp = timestamp;
    }

    public UrlCacheRecord() {

    }
}
