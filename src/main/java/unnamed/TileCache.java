/*
 * Loads one radar map tile image and keeps it as a Bitmap. Bytes come from an app-private file
 * through loadFromFile, or from a server through loadFromServer. loadFromServer either starts a
 * LoaderThread or calls loadFromServerSync, which retries loadFromServerWithTimeout across
 * servers. Both paths fill a byte buffer with readToInternalBuffer and then turn it into a bitmap
 * with decodeInternalBuffer. bufferIndex (0 to 10) selects a layer: it indexes the static
 * per-layer counters and, when no loader thread is attached, the static per-layer buffers shared
 * by every instance with that index. An attached loaderThread switches to per-instance buffers,
 * and its cancelled flag aborts the work at each stage.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class TileCache {
   /**
    * Counts tiles per layer that ended as known-empty. It is incremented in decodeInternalBuffer
    * and loadFromServerWithTimeout and decremented in recycleBitmap, so it tracks empty tiles
    * currently held.
    */
   public static final int[] emptyCounts = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
   /**
    * Counts recycled bitmaps per layer. The load logs print decodeCounts minus this value as the
    * number of decoded bitmaps not yet recycled.
    */
   public static final int[] recycleCounts = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
   /**
    * Counts successful first-attempt decodes per layer.
    */
   public static final int[] decodeCounts = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
   /**
    * Per-layer choice, 0 or 1, of the server loadFromServerSync tries first. It flips when the
    * other server succeeds on the second try.
    */
   public static final int[] serverRotation = new int[]{0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
   public static final long[] loadedBytes = new long[]{0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L};
   /**
    * Shared per-layer buffers, used only while no loader thread is attached: a growable image
    * buffer (starting at 10240 bytes) and a 1024-byte read chunk. Instances with the same
    * bufferIndex read into and decode from the same arrays, and a grown image buffer keeps its
    * larger size for later loads.
    */
   public static byte[] bitmapBuffer0 = null;
   public static byte[] readChunk0 = null;
   public static byte[] bitmapBuffer1 = null;
   public static byte[] readChunk1 = null;
   public static byte[] bitmapBuffer2 = null;
   public static byte[] readChunk2 = null;
   public static byte[] bitmapBuffer3 = null;
   public static byte[] readChunk3 = null;
   public static byte[] bitmapBuffer4 = null;
   public static byte[] readChunk4 = null;
   public static byte[] bitmapBuffer5 = null;
   public static byte[] readChunk5 = null;
   public static byte[] bitmapBuffer6 = null;
   public static byte[] readChunk6 = null;
   public static byte[] bitmapBuffer7 = null;
   public static byte[] readChunk7 = null;
   public static byte[] bitmapBuffer8 = null;
   public static byte[] readChunk8 = null;
   public static byte[] bitmapBuffer9 = null;
   public static byte[] readChunk9 = null;
   public static byte[] bitmapBuffer10 = null;
   public static byte[] readChunk10 = null;
   /**
    * 0 means the capability has not been checked yet; isFastLoadSupported sets it to 2 on first
    * use.
    */
   public static int supportState = 0;
   /**
    * Tile extent that overlaps tests. North and south are compared so that larger values lie
    * further north.
    */
   public long westBound = 0L;
   public long northBound = 0L;
   public long eastBound = 0L;
   public long southBound = 0L;
   /**
    * When set, overlaps always returns false.
    */
   public boolean disabled = false;
   /**
    * Name of the app-private file that loadFromServerWithTimeout writes server bytes to when file
    * caching applies.
    */
   public String fileName = null;
   public MapWidgetSettings settings = null;
   public BitmapCacheWriter cacheWriter = null;
   public final int slot;
   /**
    * Layer index from 0 to 10. It selects the server path, the server index, the static buffers
    * and the counter slots. Values outside that range make getBitmapBuffer and getReadChunk return
    * null, and make the counter arrays throw.
    */
   public int bufferIndex = 0;
   /**
    * Per-instance buffers used while loaderThread is set. readToInternalBuffer clears both at the
    * start of each read, so each load reallocates them.
    */
   public byte[] workBuffer = null;
   public byte[] workChunk = null;
   /**
    * Non-null while a background load is attached. Its cancelled flag is checked between steps,
    * and recycleBitmap sets it.
    */
   public LoaderThread loaderThread = null;
   /**
    * Last file name or URL read from, included in log messages.
    */
   public String sourceInfo = "";
   public Bitmap bitmap = null;
   /**
    * Number of valid bytes currently in the image buffer. A value of 0 means there is nothing to
    * decode or save.
    */
   public int byteCount = 0;
   public int pendingCount = 0;
   public int failCount = 0;
   /**
    * Marks the tile as known to have no image, which counts as content for hasContent and as
    * success for loads.
    */
   public boolean emptyResult = false;
   /**
    * When nonzero, layers 0 and 7 use their "future" server paths instead of the normal ones.
    */
   public int futureLevel = 0;

   public TileCache(final int slot) {
      this.slot = slot;
   }

   /**
    * Lazily sets supportState from 0 to 2 on the first call, after which every call returns true.
    * getServerPath and getServerIndex use the result to pick "png/" and index 9 for layer 0.
    */
   public static boolean isFastLoadSupported() {
      if (TileCache.supportState == 0) {
         try {
            TileCache.supportState = 2;
         } catch (Throwable ignored) {
            TileCache.supportState = 2;
         }
      }
      return (TileCache.supportState == 2);
   }

   /**
    * Decodes the first byteCount bytes of the current buffer into this.bitmap. It returns true
    * when a bitmap or a known-empty tile results. It returns false when there are no bytes, the
    * buffer is missing, the load was cancelled or decoding fails. cache is only used after a
    * second out-of-memory error, and loadFromFile passes null for it.
    */
   public final boolean decodeInternalBuffer(final UsaRadarItemList cache) {
      if (this.byteCount != 0) {
         // A body of exactly 43 bytes is marked empty without being decoded.
         if (this.byteCount == 43) {
            this.emptyResult = true;
            TileCache.emptyCounts[this.bufferIndex]++;
            return true;
         } else {
            final byte[] mBuffer = this.getBitmapBuffer();
            // A missing buffer or a cancelled loader thread skips decoding and falls through to
            // return false.
            if (mBuffer != null && (this.loaderThread == null || !this.loaderThread.cancelled)) {
               try {
                  final Bitmap bitmap = BitmapFactory.decodeByteArray(mBuffer, 0, this.byteCount);
                  if (bitmap == null) {
                     Logger4.write("createBitmapFromInternalBuffer bitmap error from bytes:" + this.byteCount + " " + this.sourceInfo, true);
                     return false;
                  }
                  // An image one pixel wide or narrower is freed at once and the tile is treated
                  // as empty.
                  if (bitmap.getWidth() <= 1) {
                     bitmap.recycle();
                     this.emptyResult = true;
                     TileCache.emptyCounts[this.bufferIndex]++;
                     return true;
                  }
                  this.bitmap = bitmap;
                  TileCache.decodeCounts[this.bufferIndex]++;
                  return true;
               } catch (final OutOfMemoryError outOfMemory) {
                  Logger3.logException("createBitmapFromInternalBuffer bitmap out of memory exception. Will GC." + this.sourceInfo, outOfMemory);
                  if (this.loaderThread == null || !this.loaderThread.cancelled) {
                     try {
                        MemoryStats.logMemory("createBitmapFromInternalBuffer OutOfMemoryError will GC");
                        if (this.loaderThread != null && this.loaderThread.cancelled) {
                           return false;
                        }
                        this.bitmap = BitmapFactory.decodeByteArray(mBuffer, 0, this.byteCount);
                     } catch (final OutOfMemoryError secondOutOfMemory) {
                        MapWidgetSettings.setErrorState("createBitmapFromInternalBuffer bitmap out of memory exception. Will recicle bitmaps. " + this.sourceInfo, 0, true);
                        if (this.loaderThread != null && this.loaderThread.cancelled) {
                           return false;
                        }
                        // After a second failure the list is asked to recycle its bitmaps so later
                        // loads have memory, but this call still reports failure.
                        if (cache != null) {
                           cache.recycleBitmaps(false);
                           MemoryStats.logMemory("createBitmapFromInternalBuffer OutOfMemoryError will GC again");
                           return false;
                        }
                        return false;
                     } catch (final Throwable error) {
                        Logger3.logException("createBitmapFromInternalBuffer bitmap  exception." + this.sourceInfo, error);
                        return false;
                     }

                     // Reached when the retry did not throw; this path does not add to
                     // decodeCounts.
                     return true;
                  }
               }
            }

            return false;
         }
      } else {
         return false;
      }
   }

   /**
    * Returns the image buffer to read into. A loading instance gets its own array; otherwise it
    * gets the static array for bufferIndex. Either is allocated at 10240 bytes on first use, and
    * the result is null for an index outside 0 to 10. readToInternalBuffer replaces the array when
    * it grows, so the caller must fetch it again after a read rather than keep an old reference.
    */
   public final byte[] getBitmapBuffer() {
      byte[] result = null;
      if (this.loaderThread != null) {
         if (this.workBuffer == null) {
            this.workBuffer = new byte[10240];
         }

         result = this.workBuffer;
      } else {
         switch (this.bufferIndex) {
            case 0:
               if (TileCache.bitmapBuffer0 == null) {
                  TileCache.bitmapBuffer0 = new byte[10240];
               }

               result = TileCache.bitmapBuffer0;
               break;
            case 1:
               if (TileCache.bitmapBuffer1 == null) {
                  TileCache.bitmapBuffer1 = new byte[10240];
               }

               result = TileCache.bitmapBuffer1;
               break;
            case 2:
               if (TileCache.bitmapBuffer2 == null) {
                  TileCache.bitmapBuffer2 = new byte[10240];
               }

               result = TileCache.bitmapBuffer2;
               break;
            case 3:
               if (TileCache.bitmapBuffer3 == null) {
                  TileCache.bitmapBuffer3 = new byte[10240];
               }

               result = TileCache.bitmapBuffer3;
               break;
            case 4:
               if (TileCache.bitmapBuffer4 == null) {
                  TileCache.bitmapBuffer4 = new byte[10240];
               }

               result = TileCache.bitmapBuffer4;
               break;
            case 5:
               if (TileCache.bitmapBuffer5 == null) {
                  TileCache.bitmapBuffer5 = new byte[10240];
               }

               result = TileCache.bitmapBuffer5;
               break;
            case 6:
               if (TileCache.bitmapBuffer6 == null) {
                  TileCache.bitmapBuffer6 = new byte[10240];
               }

               result = TileCache.bitmapBuffer6;
               break;
            case 7:
               if (TileCache.bitmapBuffer7 == null) {
                  TileCache.bitmapBuffer7 = new byte[10240];
               }

               result = TileCache.bitmapBuffer7;
               break;
            case 8:
               if (TileCache.bitmapBuffer8 == null) {
                  TileCache.bitmapBuffer8 = new byte[10240];
               }

               result = TileCache.bitmapBuffer8;
               break;
            case 9:
               if (TileCache.bitmapBuffer9 == null) {
                  TileCache.bitmapBuffer9 = new byte[10240];
               }

               result = TileCache.bitmapBuffer9;
               break;
            case 10:
               if (TileCache.bitmapBuffer10 == null) {
                  TileCache.bitmapBuffer10 = new byte[10240];
               }

               result = TileCache.bitmapBuffer10;
               break;
            default:
               break;
         }
      }

      return result;
   }

   /**
    * Same selection as getBitmapBuffer, for the 1024-byte chunk each stream read fills. The chunk
    * never grows, so each read returns at most 1024 bytes.
    */
   public final byte[] getReadChunk() {
      byte[] result = null;
      if (this.loaderThread != null) {
         if (this.workChunk == null) {
            this.workChunk = new byte[1024];
         }

         result = this.workChunk;
      } else {
         switch (this.bufferIndex) {
            case 0:
               if (TileCache.readChunk0 == null) {
                  TileCache.readChunk0 = new byte[1024];
               }

               result = TileCache.readChunk0;
               break;
            case 1:
               if (TileCache.readChunk1 == null) {
                  TileCache.readChunk1 = new byte[1024];
               }

               result = TileCache.readChunk1;
               break;
            case 2:
               if (TileCache.readChunk2 == null) {
                  TileCache.readChunk2 = new byte[1024];
               }

               result = TileCache.readChunk2;
               break;
            case 3:
               if (TileCache.readChunk3 == null) {
                  TileCache.readChunk3 = new byte[1024];
               }

               result = TileCache.readChunk3;
               break;
            case 4:
               if (TileCache.readChunk4 == null) {
                  TileCache.readChunk4 = new byte[1024];
               }

               result = TileCache.readChunk4;
               break;
            case 5:
               if (TileCache.readChunk5 == null) {
                  TileCache.readChunk5 = new byte[1024];
               }

               result = TileCache.readChunk5;
               break;
            case 6:
               if (TileCache.readChunk6 == null) {
                  TileCache.readChunk6 = new byte[1024];
               }

               result = TileCache.readChunk6;
               break;
            case 7:
               if (TileCache.readChunk7 == null) {
                  TileCache.readChunk7 = new byte[1024];
               }

               result = TileCache.readChunk7;
               break;
            case 8:
               if (TileCache.readChunk8 == null) {
                  TileCache.readChunk8 = new byte[1024];
               }

               result = TileCache.readChunk8;
               break;
            case 9:
               if (TileCache.readChunk9 == null) {
                  TileCache.readChunk9 = new byte[1024];
               }

               result = TileCache.readChunk9;
               break;
            case 10:
               if (TileCache.readChunk10 == null) {
                  TileCache.readChunk10 = new byte[1024];
               }

               result = TileCache.readChunk10;
               break;
            default:
               break;
         }
      }

      return result;
   }

   /**
    * True while a bitmap is held, a load is in progress or the tile is known empty.
    */
   public final boolean hasContent() {
      return (this.bitmap != null || this.loaderThread != null || this.emptyResult);
   }

   /**
    * Inclusive box test, so tiles that only share an edge still overlap. For example, west 0 and
    * east 10 against a left of 10 and a right of 20 passes, since 0 <= 20 and 10 >= 10.
    */
   public final boolean overlaps(final long left, final long top, final long right, final long bottom) {
      return this.westBound <= right && this.eastBound >= left && this.northBound >= bottom && this.southBound <= top && !this.disabled;
   }

   /**
    * Builds the path segment placed after the server base URL for this layer. Layer 0 gives
    * "future3/" when futureLevel is 3, and otherwise "png/" or "svc/". Layers 1, 3 and 6 give
    * "ctw/", and layers 2, 4 and 5 give "ctb/". Layer 7 falls through to default, which returns
    * the value already chosen. Layers 8 to 10 give an empty path.
    */
   public final String getServerPath() {
      String result = "";
      switch (this.bufferIndex) {
         case 0:
            if (this.futureLevel != 0) {
               result = "future" + Integer.toString(this.futureLevel) + "/";
            } else if (isFastLoadSupported()) {
               result = "png/";
            } else {
               result = "svc/";
            }
            break;
         case 1:
         case 3:
         case 6:
            result = "ctw/";
            break;
         case 2:
         case 4:
         case 5:
            result = "ctb/";
            break;
         case 7:
            if (this.futureLevel != 0) {
               result = "future_ex/";
            } else {
               result = "svc_ex/";
            }
         default:
            return result;
      }
      return result;
   }

   /**
    * Chooses the first argument to ServerUtil.getServerUrl for this layer. Layers 8 and 9, and any
    * other unlisted index, get 3, which is also the only index whose downloads are saved to a
    * file.
    */
   public final int getServerIndex() {
      switch (this.bufferIndex) {
         case 0:
            if (isFastLoadSupported()) {
               return 9;
            }
            return 2;
         case 1:
         case 2:
         case 3:
         case 4:
         case 5:
         case 6:
            return 7;
         case 7:
            return 11;
         case 10:
            return 10;
         default:
            return 3;
      }
   }

   public final boolean isLoading() {
      return (this.loaderThread != null);
   }

   /**
    * Reads a previously saved tile from app-private storage and decodes it without a cache to free
    * on memory errors. A missing file returns false without logging. On a successful decode it
    * sets the widget-update flag.
    */
   public final boolean loadFromFile(final Context context, final String fileName) {
      try {
         this.sourceInfo = fileName;
         final FileInputStream mRead = context.openFileInput(fileName);
         final boolean result = this.readToInternalBuffer(mRead, false);
         mRead.close();
         mRead.close();
         if (result) {
            final boolean result1 = this.decodeInternalBuffer(null);
            if (result1) {
               WeatherUpdateThread.widgetUpdateJustNow = true;
               return true;
            }
            return result1;
         }
      } catch (final FileNotFoundException notFound) {
         return false;
      } catch (final Throwable error) {
         Logger3.logException("USA radar save bitmap exception for " + fileName, error);
      }

      return false;
   }

   /**
    * With the "USARadarFast" option on (the default), it starts a daemon LoaderThread for the path
    * and returns 1 straight away, meaning the load was started rather than a byte count. It also
    * returns 1 if a thread is already attached. With the option off it loads on the calling thread
    * and returns loadFromServerSync's result.
    */
   public final int loadFromServer(final String filePath, final UsaRadarItemList cache, final MapWidgetSettings settings) {
      this.settings = settings;
      if (settings.options.getBoolean("USARadarFast", true)) {
         if (this.loaderThread == null) {
            try {
               this.loaderThread = new LoaderThread();
               this.loaderThread.cancelled = false;
               this.loaderThread.state = 0;
               this.loaderThread.owner = this;
               this.loaderThread.path = filePath;
               this.loaderThread.setDaemon(true);
               this.loaderThread.start();
               // The 20 ms pause lets the new thread begin before the caller continues. If
               // anything here throws, the failure is logged and 0 is returned.
               Thread.sleep(20);
               return 1;
            } catch (final Throwable error) {
               Logger3.logException("loadFromServer failed to sleep " + filePath + " Thread=" + isLoading(), error);
               return 0;
            }
         }
         return 1;
      }
      return this.loadFromServerSync(filePath, cache);
   }

   /**
    * Tries up to three servers in turn. The first is the preferred one from serverRotation, with a
    * 5 s timeout. After a 1 s pause it tries the other of servers 0 and 1 with 10 s. After another
    * pause it tries server 2 with 60 s. A known-empty tile counts as success at any step. It
    * returns the byte count, 1 for an empty tile, or 0 or less on failure or cancellation.
    */
   public final int loadFromServerSync(final String filePath, final UsaRadarItemList cache) {
      int byteCount = this.loadFromServerWithTimeout(filePath, cache, TileCache.serverRotation[this.bufferIndex], 5000);
      if (byteCount <= 0 && !this.emptyResult) {
         try {
            Thread.sleep(1000);
            // Stops between attempts once a loader thread has been cancelled.
            if (this.loaderThread != null && this.loaderThread.cancelled) {
               return 0;
            }
            byteCount = this.loadFromServerWithTimeout(filePath, cache, (TileCache.serverRotation[this.bufferIndex] != 0) ? 0 : 1, 10000);
            if (byteCount > 0 || this.emptyResult) {
               // A second-attempt success flips the preference; for example, if rotation 0 failed
               // and 1 succeeded, later loads for this layer try 1 first.
               TileCache.serverRotation[this.bufferIndex] = (TileCache.serverRotation[this.bufferIndex] != 0) ? 0 : 1;
               Logger4.write("loadFromServerSync loaded iter 2 from second server " + TileCache.serverRotation[this.bufferIndex] + filePath, true);
               return byteCount;
            }
            Thread.sleep(1000);
            if (this.loaderThread != null && this.loaderThread.cancelled) {
               return 0;
            }
            byteCount = this.loadFromServerWithTimeout(filePath, cache, 2, 60000);
            if (byteCount > 0 || this.emptyResult) {
               Logger4.write("loadFromServerSync loaded iter 5  timeout = 60000 from 3-th server " + TileCache.serverRotation[this.bufferIndex] + filePath, true);
               return byteCount;
            }
         } catch (final Throwable error) {
            Logger3.logException("loadFromServerSync Throwable " + filePath, error);
         }
         Logger4.write("loadFromServerSync failed " + filePath, true);
      }
      return byteCount;
   }

   /**
    * Downloads one tile from the URL formed by the server base, the layer path, a "/" when url
    * does not already start with one, and url. For example, url "a.png" on layer 1 becomes base +
    * "ctw/" + "/" + "a.png". It returns byteCount on success, 1 when the server reports the file
    * as missing, and 0 on any failure or cancellation.
    */
   public final int loadFromServerWithTimeout(final String url, final UsaRadarItemList cache, final int serverIndex, final int msTimeOut) {
      final long startTime = System.currentTimeMillis();

      if (url == null) {
         return 0;
      }
      try {
         String loadURL = ServerUtil.getServerUrl(this.getServerIndex(), serverIndex) + this.getServerPath();
         if (!url.startsWith("/")) {
            loadURL = loadURL + "/";
         }
         loadURL = loadURL + url;

         if (this.loaderThread != null) {
            Logger4.write("loadFromServerSyncWithOptions: Loaded bitmap started " + loadURL, true);
         }

         this.sourceInfo = loadURL;
         final URL tile_url = new URL(loadURL);
         InputStream inputStream = null;

         try {
            final URLConnection connection = tile_url.openConnection();
            connection.setConnectTimeout(msTimeOut);
            connection.setReadTimeout(msTimeOut);
            inputStream = connection.getInputStream();
         } catch (final FileNotFoundException fe) {
            this.emptyResult = true;
            TileCache.emptyCounts[this.bufferIndex]++;
            return 1;
         } catch (final Throwable error) {
            Logger3.logException("loadFromServerSyncWithOptions: " + loadURL + " time=" + (System.currentTimeMillis() - startTime) + " Thread=" + isLoading(), error);
            return 0;
         }

         // A load cancelled while connecting closes the stream and returns without reading.
         if (this.loaderThread != null && this.loaderThread.cancelled) {
            inputStream.close();
            return 0;
         } else {

            final BufferedInputStream dataStream = new BufferedInputStream(inputStream, 1024);
            boolean result = true;

            // If an earlier attempt already marked the tile empty, the read is skipped and the
            // tile stays empty.
            if (!this.emptyResult) {
               result = this.readToInternalBuffer(dataStream, true);
            }

            dataStream.close();
            inputStream.close();

            if (this.loaderThread != null && this.loaderThread.cancelled) {
               return 0;
            } else if (this.emptyResult) {
               final long diffTime = System.currentTimeMillis() - startTime;
               Logger4.write("loadFromServerSyncWithOptions: Loaded empty bitmap " + loadURL + " time(ms)=" + diffTime + " size(bytes)=" + this.byteCount + " CreateCount=" + TileCache.decodeCounts[this.bufferIndex] + " diff=" + (TileCache.decodeCounts[this.bufferIndex] - TileCache.recycleCounts[this.bufferIndex]) + " Thread=" + isLoading(), true);
               WeatherUpdateThread.widgetUpdateJustNow = true;
            } else if (this.byteCount <= 0 || !result) {
               Logger4.write("loadFromServerSyncWithOptions: Failed loading bitmap " + loadURL + " time(ms)=" + (System.currentTimeMillis() - startTime) + " size(bytes)=" + this.byteCount + " Thread=" + isLoading(), true);
            } else {
               result = this.decodeInternalBuffer(cache);
               if (!result) {
                  Logger4.write("loadFromServerSyncWithOptions: Failed decode bitmap " + loadURL + " time(ms)=" + (System.currentTimeMillis() - startTime) + " size(bytes)=" + this.byteCount + " Thread=" + isLoading(), true);
                  return 0;
               }

               final long diffTime = System.currentTimeMillis() - startTime;
               Logger4.write("loadFromServerSyncWithOptions: Loaded bitmap " + loadURL + " time(ms)=" + diffTime + " size(bytes)=" + this.byteCount + " CreateCount=" + TileCache.decodeCounts[this.bufferIndex] + " diff=" + (TileCache.decodeCounts[this.bufferIndex] - TileCache.recycleCounts[this.bufferIndex]) + " Thread=" + isLoading(), true);
               WeatherUpdateThread.widgetUpdateJustNow = true;

            }

            // Saves the raw bytes to fileName only when bytes arrived and the layer uses server
            // index 3. It also needs settings, fileName, cacheWriter, a nonzero cache size and an
            // active context. cacheWriter.save is told about the file only after saveToFile
            // succeeds.
            if (this.byteCount > 0 && this.getServerIndex() == 3 && this.settings != null && this.fileName != null && this.cacheWriter != null && this.settings.getOsmCacheSizeBytes() != 0 && MapWidgetSettings.getActiveContext() != null && this.saveToFile(this.fileName, MapWidgetSettings.getActiveContext())) {
               this.cacheWriter.save(this.byteCount, MapWidgetSettings.getActiveContext(), this.fileName, true);
            }
         }
         return this.byteCount;

      } catch (Throwable ex) {
         Logger3.logException("loadFromServerSyncWithOptions: Failed loading bitmap " + url + " Thread=" + this.isLoading(), ex);
      }

      return 0;
   }

   /**
    * Reads the whole stream into the image buffer, up to 1000 chunk reads of at most 1024 bytes
    * each. It grows the buffer to twice the needed size when a chunk would not fit. For example,
    * with 10000 bytes held and a 1024-byte chunk arriving, 11024 exceeds 10240, so a new
    * 22048-byte array gets the 10000 bytes first. It returns false on cancellation, on an
    * exception or when no bytes arrive.
    */
   public final boolean readToInternalBuffer(final InputStream stream, final boolean usedBandwidth) {
      try {
         this.byteCount = 0;
         // Clearing these makes a background load start from fresh arrays, while the static
         // per-layer arrays keep their size.
         this.workBuffer = null;
         this.workChunk = null;

         for (int i = 0; i < 1000; ++i) {
            if (this.loaderThread != null && this.loaderThread.cancelled) {
               return false;
            }

            final int readChunkSize = stream.read(this.getReadChunk());
            if (readChunkSize <= 0) {
               break;
            } else {
               // The grown array is stored back in the field getBitmapBuffer reads from, so the
               // copy below and later decode and save calls see it.
               if (this.getBitmapBuffer().length < this.byteCount + readChunkSize) {
                  final byte[] temp = new byte[(this.byteCount + readChunkSize) * 2];
                  System.arraycopy(this.getBitmapBuffer(), 0, temp, 0, this.byteCount);

                  if (this.loaderThread != null) {
                     this.workBuffer = temp;
                  } else {
                     switch (this.bufferIndex) {
                        case 0:
                           TileCache.bitmapBuffer0 = temp;
                           break;
                        case 1:
                           TileCache.bitmapBuffer1 = temp;
                           break;
                        case 2:
                           TileCache.bitmapBuffer2 = temp;
                           break;
                        case 3:
                           TileCache.bitmapBuffer3 = temp;
                           break;
                        case 4:
                           TileCache.bitmapBuffer4 = temp;
                           break;
                        case 5:
                           TileCache.bitmapBuffer5 = temp;
                           break;
                        case 6:
                           TileCache.bitmapBuffer6 = temp;
                           break;
                        case 7:
                           TileCache.bitmapBuffer7 = temp;
                           break;
                        case 8:
                           TileCache.bitmapBuffer8 = temp;
                           break;
                        case 9:
                           TileCache.bitmapBuffer9 = temp;
                           break;
                        case 10:
                           TileCache.bitmapBuffer10 = temp;
                           break;
                     }
                  }
               }

               System.arraycopy(this.getReadChunk(), 0, this.getBitmapBuffer(), this.byteCount, readChunkSize);
               this.byteCount += readChunkSize;

               // Each chunk marks the settings' colour state dirty.
               if (this.settings != null) {
                  this.settings.colorDirty.dirty = true;
               }

               // Bandwidth is counted per layer only for network reads, not for file reads.
               if (usedBandwidth) {
                  UsaRadarItemList.addStat(this.bufferIndex, readChunkSize);
               }
            }
         }
      } catch (final Throwable error) {
         Logger3.logException("readToInternalBuffer bitmap exception for " + this.sourceInfo, error);
         return false;
      }

      // An empty stream is reported as a failure even though the loop ended normally.
      if (this.byteCount <= 0) {
         Logger4.write("readToInternalBuffer mReadedBytes = 0" + this.sourceInfo, true);
         return false;
      }
      return true;
   }

   /**
    * Cancels any attached load, then releases the bitmap and byteCount and clears the empty flag.
    * The matching counters are adjusted so they mirror the increments made when the tile was
    * loaded. It returns true if a bitmap or an empty mark was removed. A recycle error is logged,
    * and the bitmap reference is dropped anyway.
    */
   public final boolean recycleBitmap() {
      boolean removed = false;
      if (this.loaderThread != null) {
         this.loaderThread.cancelled = true;
      }

      if (this.bitmap != null) {
         removed = true;
         final Bitmap bitmapToRecycle = this.bitmap;
         this.bitmap = null;
         this.byteCount = 0;
         try {
            bitmapToRecycle.recycle();
            TileCache.recycleCounts[this.bufferIndex]++;
         } catch (final Throwable error) {
            Logger3.logException("USA radar recicle exception for " + this.sourceInfo + ". ", error);
         }
      }

      if (this.emptyResult) {
         removed = true;
         this.emptyResult = false;
         TileCache.emptyCounts[this.bufferIndex]--;
      }

      return removed;
   }

   /**
    * Writes the first byteCount bytes of the current buffer to an app-private file. Mode 0 is
    * Context.MODE_PRIVATE, which replaces any existing file. It returns true only after a full
    * write. Nothing is written when there are no bytes, no buffer, or a buffer shorter than
    * byteCount. Errors are logged and give false, and the stream is closed even when the write
    * fails.
    */
   public final boolean saveToFile(final String fileName, final GalrarelActivity parent) {
      try {
         if (this.byteCount != 0 && this.getBitmapBuffer() != null && this.getBitmapBuffer().length >= this.byteCount) {
            final FileOutputStream mSave = parent.openFileOutput(fileName, 0);
            try {
               mSave.write(this.getBitmapBuffer(), 0, this.byteCount);
            } finally {
               mSave.close();
            }
            return true;
         }
      } catch (final Throwable error) {
         Logger3.logException("USA radar save bitmap exception for " + fileName, error);
      }

      return false;
   }
}
