/*
 * Model loader for Uri models that builds a fetcher per request, carrying the application context,
 * a file loader, a Uri loader, the size, the options and the data class. It accepts only Uris that
 * pass CornerKeys.isSupportedUri on API level 29 or higher.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

public final class MediaStoreUriLoaderFactory implements ModelLoader {
    public final Context appContext;
    public final ModelLoader fileLoader;
    public final Class dataClass;
    public final ModelLoader uriLoader;

    public MediaStoreUriLoaderFactory(Context context, ModelLoader fileLoader, ModelLoader uriLoader, Class cls) {
        super();
        // Keeps the application context, not the one passed in, so the loader holds no
        // shorter-lived context.
        this.appContext = context.getApplicationContext();
        this.fileLoader = fileLoader;
        this.uriLoader = uriLoader;
        this.dataClass = cls;
    }

    @Override
    public final LoadData buildLoadData(Object obj, int i, int i2, DecodeOptions decodeOptions) {
        Uri uri = (Uri) obj;
        return new LoadData(new UriKey(uri), new ResourceFetcher(this.appContext, this.fileLoader, this.uriLoader, uri, i, i2, decodeOptions, this.dataClass));
    }

    @Override
    public final boolean handles(Object obj) {
        Uri uri = (Uri) obj;
        return Build.VERSION.SDK_INT >= 29 && CornerKeys.isSupportedUri(uri);
    }
}
