/*
 * Loads and parses the content behind one URI. The constructor fixes a request starting at offset
 * zero, wraps the upstream in a counting source and assigns a load id. Each load resets the byte
 * count, opens a stream over the request and has the parser turn it into a volatile result. The
 * stream is closed even when opening or parsing fails.
 */
package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.util.Collections;
import java.util.Map;

public final class UriDataLoader implements Loadable {
    public final CountingDataSource dataSource;

    public final DataRequest dataSpec;
    public final int type;

    public volatile Object result;
    public final ResponseParser loader;

    public final long loadId;

    public UriDataLoader(UriDataSource upstream, Uri uri, int type, ResponseParser parser) {
        Map defaultRequestProperties = Collections.EMPTY_MAP;

        // A null URI is rejected here, before any request is built.
        Checks.checkNotNull(uri, "The uri must be set.");
        DataRequest dataSpec = new DataRequest(uri, 0L, 1, null, defaultRequestProperties, 0L, -1L, null, 1);


        this.dataSource = new CountingDataSource(upstream);
        this.dataSpec = dataSpec;
        this.type = type;
        this.loader = parser;

        // Each construction takes the next value from a shared counter, so successive loaders get
        // increasing ids.
        this.loadId = LoadIds.counter.getAndIncrement();
    }

    @Override
    public final void load() throws IOException {
        // The count is reset first so that it reflects only this load when load runs more than
        // once.
        this.dataSource.bytesRead = 0L;
        DataSourceStream stream = new DataSourceStream(this.dataSource, this.dataSpec);

        try {
            stream.source.open(stream.spec);
            stream.opened = true;
            // The URI passed to the parser comes from the upstream source after opening, not from
            // the request.
            Uri uri = this.dataSource.upstream.getUri();
            uri.getClass();
            this.result = this.loader.parse(uri, stream);
        } finally {
            IoUtils.closeQuietly(stream);
        }
    }

    @Override
    public final void cancelLoad() {

    }
}
