/*
 * Opens, reports the type of, and closes Android assets through AssetManager in one of two modes
 * set by the constructor's int. Mode 0 works with an AssetFileDescriptor from openFd; any other
 * value works with a plain InputStream from open. getType, openResource and closeResource must use
 * the same mode so the cast in closeResource matches what was opened.
 */
package unnamed;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;

public final class AssetLoader extends BaseAssetLoader {
    /**
     * Mode chosen at construction: 0 means file descriptor, any other value means stream.
     */
    public final int id;

    public AssetLoader(AssetManager assetManager, String assetPath, int type) {
        super(0, assetPath, assetManager);
        id = type;
    }

    @Override
    public final Class getType() {
        switch (id) {
            case 0:
                return AssetFileDescriptor.class;
            default:
                return InputStream.class;
        }
    }

    @Override
    public final void closeResource(Object data) throws IOException {
        // The cast relies on data having come from openResource on this same loader, so the type
        // matches the mode.
        switch (id) {
            case 0:
                ((AssetFileDescriptor) data).close();
                return;
            default:
                ((InputStream) data).close();
                return;
        }
    }

    @Override
    public final Object openResource(AssetManager assetManager, String path) throws IOException {
        switch (id) {
            case 0:
                return assetManager.openFd(path);
            default:
                return assetManager.open(path);
        }
    }
}
