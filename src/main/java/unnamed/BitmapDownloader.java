/*
 * Fetches an image over HTTPS and decodes it. When decoding succeeds, it stores the image first in
 * the in-memory cache and then as a PNG file in the disk cache. Network failures reach the caller
 * after the connection is closed, while disk write failures are only printed. Both caches use
 * DownloadRequest.key, so one key names both the memory entry and the file.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import javax.net.ssl.HttpsURLConnection;

public final class BitmapDownloader {

    public final CacheHolder memoryCache;

    public final DiskCache diskCache;

    public final Dispatcher dispatcher;

    public BitmapDownloader(CacheHolder cacheHolder, DiskCache diskCache, Dispatcher dispatcher) {
        this.memoryCache = cacheHolder;
        this.diskCache = diskCache;
        this.dispatcher = dispatcher;
    }

    /**
     * Downloads the image, stores it in the memory cache and writes it as PNG to the disk cache.
     * Returns null when the server does not answer with HTTP 200 or the image cannot be decoded.
     */
    public final Bitmap downloadBitmap(String str, DownloadRequest downloadRequest) throws IOException {
        Bitmap bitmap;
        Dispatcher dispatcher = this.dispatcher;
        // Rejects a null URL with NullPointerException before any connection is opened.
        str.getClass();
        dispatcher.getClass();
        HttpsURLConnection httpsURLConnection = null;
        try {
            URLConnection openConnection = new URL(str).openConnection();
            openConnection.getClass();
            // Only HTTPS URLs pass this cast; any other scheme throws ClassCastException before a
            // connection is stored, so there is nothing to disconnect.
            httpsURLConnection = (HttpsURLConnection) openConnection;
            httpsURLConnection.setConnectTimeout(10000);
            httpsURLConnection.setReadTimeout(10000);
            httpsURLConnection.setDoInput(true);
            httpsURLConnection.connect();
            if (httpsURLConnection.getResponseCode() != 200) {
                bitmap = null;
            } else {
                InputStream inputStream = httpsURLConnection.getInputStream();
                try {
                    bitmap = BitmapFactory.decodeStream(inputStream);
                } catch (Throwable th) {
                    OutputCodec.closeResource(inputStream, th);
                    throw th;
                }
                OutputCodec.closeResource(inputStream, null);
            }
        } catch (Throwable th) {
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
            throw th;
        }
        httpsURLConnection.disconnect();
        if (bitmap == null) {
            return null;
        }
        CacheHolder cacheHolder = this.memoryCache;
        String key = downloadRequest.key;
        cacheHolder.getClass();
        cacheHolder.cache.put(key, bitmap);
        DiskCache diskCache = this.diskCache;
        String fileName = downloadRequest.key;
        diskCache.getClass();
        // Writes are serialised on the disk cache's lock, so two downloads of the same key cannot
        // interleave their file output.
        synchronized (diskCache.lock) {
            Object result;
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(new File(diskCache.directory, fileName));
                boolean compressed;
                try {
                    // PNG is lossless, so the quality value 100 has no effect on the output.
                    compressed = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                } catch (Throwable th) {
                    OutputCodec.closeResource(fileOutputStream, th);
                    throw th;
                }
                fileOutputStream.close();
                result = compressed;
            } catch (Throwable th) {
                // Any failure while opening, compressing or closing the file becomes a
                // FailureResult instead of propagating, so the bitmap is still returned. A false
                // from compress is not reported.
                result = new FailureResult(th);
            }
            Throwable error = Results.exceptionOrNull(result);
            if (error != null) {
                error.printStackTrace();
            }
        }
        return bitmap;
    }
}
