/*
 * Prepares to read an asset for a listener. The constructor records the executor, listener, asset
 * name and file, and picks a byte array from CornerKeys by the running Android API level.
 * openAssetStream opens a named asset as a stream, and postResult hands a code and a payload to
 * the executor inside a DispatchTask.
 */
package unnamed;

import android.content.res.AssetManager;
import android.os.Build;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.Serializable;
import java.util.concurrent.Executor;

public final class EventDispatcher2 {
    public final Executor executor;
    public final AssetListener listener;
    public final String assetName;
    public final File file;
    public byte[] header;
    public DataChunk[] chunks;
    public boolean loaded = false;
    public final byte[] signature;

    public EventDispatcher2(AssetManager assetManager, Executor executor, AssetListener listener, String str, File file) {
        this.executor = executor;
        this.listener = listener;
        this.assetName = str;
        this.file = file;
        // API 31 and up share one array, and 25, 26 and 27 each have their own. API 28 to 30 share
        // forApi28, and below 25 signature stays null.
        int i = Build.VERSION.SDK_INT;
        byte[] bArr = null;
        if (i >= 31) {
            bArr = CornerKeys.forApi31;
        } else {
            switch (i) {
                case 25:
                    bArr = CornerKeys.forApi25;
                    break;
                case 26:
                    bArr = CornerKeys.forApi26;
                    break;
                case 27:
                    bArr = CornerKeys.forApi27;
                    break;
                case 28:
                case 29:
                case 30:
                    bArr = CornerKeys.forApi28;
                    break;
            }
        }
        this.signature = bArr;
    }

    public final FileInputStream openAssetStream(AssetManager assetManager, String str) throws IOException {
        try {
            // AssetManager.openFd cannot open assets stored compressed and reports that through
            // FileNotFoundException, which is why the exception message is inspected below.
            return assetManager.openFd(str).createInputStream();
        } catch (FileNotFoundException e) {
            String message = e.getMessage();
            // Any other missing-asset failure also returns null, but without notifying the
            // listener; IOExceptions other than FileNotFoundException propagate to the caller.
            if (message == null || !message.contains("compressed")) {
                return null;
            }
            this.listener.onCompressedAsset();
            return null;
        }
    }

    public final void postResult(int i, Serializable serializable) {
        // The task runs on executor rather than on the calling thread, so this method may return
        // before the result is handled.
        DispatchTask task = new DispatchTask(i, this, serializable, 2);
        this.executor.execute(task);
    }
}
