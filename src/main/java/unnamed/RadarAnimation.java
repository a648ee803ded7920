/*
 * Holds a radar image as frames, each a square grid of tile caches with its own maxScale, plus a
 * map of tile requests that record a screen rectangle and a pixel size. putTileRect adds or drops
 * requests; findFrameIndex picks the frame whose scale band fits a request; drawTiles paints that
 * frame and clips away what it covers. computeTileBounds must run before any overlap test, because
 * it gives every tile its geographic bounds. checkTiles and recycleTiles use the requests to
 * decide which tiles are missing and which can be freed.
 */
package unnamed;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Region;

import java.util.Collection;
import java.util.HashMap;

public final class RadarAnimation {
    // scale divisor derived from the screen size, computed once
    public static int screenScale;
    public boolean visible;
    public long lastUpdate;
    public UsaRadarItemList itemList;
    public RadarFrame[] frames;
    public int state;
    /**
     * Set by checkTiles in mode 3 to the tile it found missing.
     */
    public TileCache selectedTile;
    public int interval;
    /**
     * When true, the next recycleTiles frees bitmaps without consulting requests, then resets it.
     */
    public boolean tilesInvalid;
    public String sourcePath;
    /**
     * Cache for getName; it must be non-null, and an empty value causes a fresh lookup.
     */
    public String fileName;
    public long timestamp;
    /**
     * Integer keys map to TileRequest; findFrameIndex autoboxes its int key, so it reaches the
     * entries that putTileRect stores.
     */
    public HashMap tileRequests;

    /**
     * A last slash at index 0 or before, or within the last five characters, returns sourcePath
     * unchanged.
     */
    public String getTilePath(int zoom, int x, int y) {
        int slash = sourcePath.lastIndexOf("/");
        if (slash > 0 && slash < sourcePath.length() - 5) {
            boolean isPng = sourcePath.endsWith(".png");
            StringBuilder builder;
            String name;
            String suffix;
            // Small zoom or small images use one scaled file: "a/b/radar.png" at zoom 50 gives
            // "/radar_50.png", keeping the slash; itemList is read only when zoom is 100 or more.
            if (zoom < 100 || itemList.imageSize <= 100) {
                name = sourcePath.substring(slash);
                if (isPng) {
                    builder = new StringBuilder();
                    builder.append("_");
                    builder.append(zoom);
                    builder.append(".png");
                    suffix = builder.toString();
                    return name.replace(".png", suffix);
                } else {
                    // A path not ending in .png is treated as .gif; with neither extension the
                    // replace leaves the name unchanged.
                    builder = new StringBuilder();
                    builder.append("_");
                    builder.append(zoom);
                    builder.append(".gif");
                    suffix = builder.toString();
                    return name.replace(".gif", suffix);
                }
            } else {
                // tiled layout: <prefix>/<zoom>/<x>/<base>_<zoom>-<x>-<y>.<ext>
                String baseFileName = getFileName(sourcePath);
                if (baseFileName.length() > 0) {
                    // The directory prefix is the file name up to "_20"; without that marker it is
                    // empty and the result starts with a slash.
                    int dateIndex = baseFileName.indexOf("_20");
                    if (dateIndex > 0 && dateIndex < baseFileName.length() - 1) {
                        name = baseFileName.substring(0, dateIndex);
                    } else {
                        name = "";
                    }
                } else {
                    name = "";
                }

                // Drops the last four characters as the extension; "d/us_20x.png" at zoom 200, x
                // 3, y 4 gives "us/200/3/us_20x_200-3-4.png".
                String baseName = sourcePath.substring(slash + 1, sourcePath.length() - 4);
                builder = new StringBuilder();
                builder.append(name);
                builder.append("/");
                builder.append(zoom);
                builder.append("/");
                builder.append(x);
                builder.append("/");
                builder.append(baseName);
                builder.append("_");
                builder.append(zoom);
                builder.append("-");
                builder.append(x);
                builder.append("-");
                builder.append(y);
                String extension;
                if (isPng) {
                    extension = ".png";
                } else {
                    extension = ".gif";
                }

                builder.append(extension);
                return builder.toString();
            }
        } else {
            return sourcePath;
        }
    }

    /**
     * Path must be non-null; the result is empty when the path is empty, has no slash, or has its
     * last slash first or last, so "/x" gives "".
     */
    public static String getFileName(String path) {
        if (path.length() > 0) {
            int slash = path.lastIndexOf("/");
            if (slash > 0 && slash < path.length() - 1) {
                return path.substring(slash + 1);
            }
        }

        return "";
    }

    public String getName() {
        if (fileName.length() <= 0) {
            fileName = getFileName(sourcePath);
        }

        return fileName;
    }

    /**
     * Parses the 19 characters starting at the "20" of the first "_20" and caches them. The marker
     * must not start the name, and at least one character must follow those 19.
     */
    public long getTimestamp() {
        if (timestamp == 0L) {
            String name = getName();
            int dateIndex = name.indexOf("_20");
            // Failures return 0 without caching, so every later call scans the name again.
            if (dateIndex <= 0) {
                return 0L;
            }

            if (dateIndex + 20 >= name.length()) {
                return 0L;
            }

            timestamp = TimeUtils.parseTimestamp(name.substring(dateIndex + 1, dateIndex + 20));
        }

        return timestamp;
    }

    /**
     * Gives every tile its bounds in millionths of a degree. Longitude is split linearly; latitude
     * is split evenly in projected space and converted back, so tiles are equal in projected
     * height, not in degrees.
     */
    public void computeTileBounds(long west, long north, long east, long south, int level, int interval) {
        this.interval = interval;

        for (RadarFrame frame : frames) {
            int step = this.interval;
            frame.southBound = south;
            // Grid side is resolution / 50 with a minimum of 1: resolution 120 gives 2 by 2, and
            // resolution 40 gives 1 by 1.
            int gridSize = frame.resolution / 50;
            if (gridSize < 1) {
                gridSize = 1;
            }
            // Interval 10 and resolution 120 give maxScale 12, the upper edge of this frame's band
            // for request sizes.
            frame.maxScale = step * frame.resolution / 100;
            double northY = GeoConverter.projectLatitude(north / 1000000.0);
            double southY = GeoConverter.projectLatitude(frame.southBound / 1000000.0);

            for (int column = 0; column < gridSize; ++column) {
                for (int row = 0; row < gridSize; ++row) {
                    // West 0, east 100 and a grid of 2 give column 1 the span 50 to 100;
                    // multiplying before dividing lands the last column exactly on east.
                    long tileWest = (east - west) * (long) column / (long) gridSize + west;
                    long tileEast = (east - west) * (long) (column + 1) / (long) gridSize + west;
                    double topOffset = (northY - southY) * (double) row / (double) gridSize;
                    double bottomOffset = (northY - southY) * (double) (row + 1) / (double) gridSize;
                    double tileNorth = GeoConverter.fromProjected(northY - topOffset);
                    double tileSouth = GeoConverter.fromProjected(northY - bottomOffset);
                    // Column-major index, the same order drawTiles reads; bitmaps must hold at
                    // least gridSize squared caches.
                    TileCache tile = ((TileCache[]) frame.bitmaps)[column * gridSize + row];
                    tile.northBound = (int) (tileNorth * 1000000.0);
                    tile.westBound = tileWest;
                    tile.eastBound = tileEast;
                    tile.southBound = (int) (tileSouth * 1000000.0);
                }
            }
        }

    }

    /**
     * Mode selects the check on the requests whose scaled size lies in this frame's band: 0 all
     * tiles loaded, 1 some tile with content, 2 any request in band, 3 find a missing tile, 4
     * recycle unused tiles.
     */
    public boolean checkTiles(int frameIndex, int mode) {
        if (frameIndex < 0 || frameIndex >= frames.length) {
            return false;
        }

        int frameMaxScale = 0;
        // The last frame keeps 0 here, so its band has no upper limit.
        if (frameIndex < frames.length - 1) {
            frameMaxScale = frames[frameIndex].maxScale;
        }

        int prevFrameMaxScale = 0;
        // The first frame keeps 0 here, so its band has no lower limit.
        if (frameIndex > 0) {
            prevFrameMaxScale = frames[frameIndex - 1].maxScale;
        }

        // Band example: scale 3 and maxScales 10, 20, 30 put a pixel size of 45 (45 / 3 = 15) in
        // frame 1 only.
        int scale = getScale();
        if (mode == 4) {
            // recycle loaded tiles that no requested area of this frame overlaps
            boolean deleted = false;
            TileCache[] tiles = (TileCache[]) frames[frameIndex].bitmaps;

            tiles:
            for (TileCache tile : tiles) {
                // With no requests at all, every tile with content is recycled, because no request
                // keeps it.
                if (tile.hasContent()) {
                    for (TileRequest request : (Collection<TileRequest>) tileRequests.values()) {
                        if (prevFrameMaxScale <= 0 || request.pixelSize / scale > prevFrameMaxScale) {
                            if (frameMaxScale <= 0 || request.pixelSize / scale <= frameMaxScale) {
                                if (tile.overlaps(request.left, request.top, request.right, request.bottom)) {
                                    continue tiles;
                                }
                            }
                        }
                    }

                    tile.recycleBitmap();
                    deleted = true;
                }
            }

            return deleted;
        } else if (tileRequests.size() > 0) {
            boolean matched = false;

            for (TileRequest request : (Collection<TileRequest>) tileRequests.values()) {
                if ((prevFrameMaxScale <= 0 || request.pixelSize / scale > prevFrameMaxScale) && (frameMaxScale <= 0 || request.pixelSize / scale <= frameMaxScale)) {
                    // Mode 2 returns on the first request in band without looking at tiles.
                    if (mode == 2) {
                        return true;
                    }

                    // Mode 3 stores the first missing tile in selectedTile and returns true;
                    // requests with nothing missing are skipped.
                    if (mode == 3) {
                        TileCache missingTile = findMissingTile(
                                frameIndex,
                                request.left,
                                request.top,
                                request.right,
                                request.bottom);
                        if (missingTile != null) {
                            selectedTile = missingTile;
                            return true;
                        }
                    } else {
                        boolean requireContent;
                        if (mode == 1) {
                            requireContent = true;
                        } else {
                            requireContent = false;
                        }

                        boolean loaded = areTilesLoaded(
                                frameIndex,
                                request.left,
                                request.top,
                                request.right,
                                request.bottom,
                                requireContent);
                        // Mode 0 fails on the first request with an unloaded tile, and mode 1
                        // succeeds on the first request whose tiles have content.
                        if (!loaded) {
                            if (mode == 0) {
                                return false;
                            }
                        } else if (mode == 1) {
                            return true;
                        }
                        matched = true;
                    }
                }
            }

            // Modes 1, 2 and 3 found nothing and give false; mode 0 needs at least one request in
            // band; any mode outside 0 to 4 gives true.
            return mode != 3 && mode != 2 && mode != 1 && (mode != 0 || matched);
        }

        return false;
    }

    // with requireContent: true if any overlapping tile has content;
    // otherwise: false if any overlapping tile has neither a bitmap nor an empty result
    private boolean areTilesLoaded(int frameIndex, long left, long top, long right, long bottom, boolean requireContent) {
        RadarFrame frame = frames[frameIndex];
        // A rectangle that overlaps no tile counts as loaded when checking for missing tiles, but
        // as not loaded when looking for content.
        boolean loaded = !requireContent;
        TileCache[] tiles = (TileCache[]) frame.bitmaps;

        for (TileCache tile : tiles) {
            if (tile.overlaps(left, top, right, bottom)) {
                if (requireContent) {
                    if (tile.hasContent()) {
                        loaded = true;
                        break;
                    }
                } else if (tile.bitmap == null && !tile.emptyResult) {
                    loaded = false;
                    break;
                }
            }
        }

        return loaded;
    }

    /**
     * Returns the first tile in array order that is enabled, has no content and overlaps the
     * rectangle, or null.
     */
    private TileCache findMissingTile(int frameIndex, long left, long top, long right, long bottom) {
        RadarFrame frame = frames[frameIndex];
        TileCache result = null;
        TileCache[] tiles = (TileCache[]) frame.bitmaps;

        for (TileCache tile : tiles) {
            if (!tile.disabled) {
                if (!tile.hasContent()) {
                    if (tile.overlaps(left, top, right, bottom)) {
                        result = tile;
                        break;
                    }
                }
            }
        }

        if (result == null) {
            return null;
        }
        return result;
    }

    /**
     * Returns how many frames lost at least one bitmap. A full wipe covers every frame with an
     * active cell; otherwise checkTiles mode 4 frees only out-of-use tiles and skips the last
     * frame.
     */
    public int recycleTiles(boolean useRequests) {
        int count = 0;
        if (tilesInvalid || !useRequests || tileRequests.isEmpty()) {
            for (RadarFrame frame : frames) {
                if (frame.anyCellActive()) {
                    boolean recycled = false;
                    TileCache[] tiles = (TileCache[]) frame.bitmaps;

                    for (TileCache tile : tiles) {
                        if (tile.recycleBitmap()) {
                            recycled = true;
                        }
                    }

                    if (recycled) {
                        ++count;
                    }
                }
            }
        } else {
            for (int index = 0; index < frames.length - 1; ++index) {
                if (checkTiles(index, 4)) {
                    ++count;
                }
            }
        }

        // Cleared on both paths, so the full wipe happens once for each invalidation.
        tilesInvalid = false;
        return count;
    }

    /**
     * Buckets the larger screen side: above 3000 gives 6, above 2000 gives 5, above 1280 gives 4,
     * 1024 or more gives 3, and anything smaller gives 2; a 1920 by 1080 screen gives 4.
     */
    public int getScale() {
        if (screenScale == 0) {
            MapWidgetSettings widgetSettings = MapWidgetSettings.getInstance(null);
            // Without settings, screenScale stays 0 and the bucketing is retried on the next call.
            if (widgetSettings != null) {
                int maxDimension = Math.max(widgetSettings.screenWidth, widgetSettings.screenHeight);
                if (maxDimension > 3000) {
                    screenScale = 6;
                } else if (maxDimension > 2000) {
                    screenScale = 5;
                } else if (maxDimension > 1280) {
                    screenScale = 4;
                } else if (maxDimension >= 1024) {
                    screenScale = 3;
                } else {
                    screenScale = 2;
                }
            }
        }

        int scale = screenScale;
        if (scale == 0) {
            // The fallback of 3 skips the type 7 increment.
            return 3;
        } else {
            if (itemList != null && itemList.type == 7) {
                ++scale;
            }

            return scale;
        }
    }

    /**
     * First frame whose maxScale reaches pixelSize / getScale, else the last frame; -1 for an
     * unknown key or an empty frame array. Scale 3, size 45 and maxScales 10, 20, 30 give 1.
     */
    public int findFrameIndex(int key) {
        TileRequest request = (TileRequest) tileRequests.get(key);
        if (request == null) {
            return -1;
        } else {
            int scaledSize = request.pixelSize / getScale();

            for (int index = 0; index < frames.length; ++index) {
                RadarFrame frame = frames[index];
                if (frame.maxScale >= scaledSize) {
                    return index;
                }
            }

            return frames.length - 1;
        }
    }

    /**
     * Limits arrive in the order top, left, right, bottom. Returns true when at least one loaded
     * or known-empty tile claimed a cell.
     */
    public boolean drawTiles(Canvas canvas, Paint paint, int key, RectF area, int top, int left, int right, int bottom, Region region) {
        int frameIndex = findFrameIndex(key);
        if (frameIndex < 0 || frameIndex >= frames.length) {
            return false;
        }

        RadarFrame frame = frames[frameIndex];
        Rect tileRect = (Rect) frame.sourceRect;
        RectF bounds = (RectF) frame.itemBounds;
        // Same grid rule as computeTileBounds, so cell x, y reads tile x * gridSize + y.
        int gridSize = frame.resolution / 50;
        if (gridSize < 1) {
            gridSize = 1;
        }

        int fragments = 0;
        grid:
        for (int x = 0; x < gridSize; ++x) {
            for (int y = 0; y < gridSize; ++y) {
                TileCache tile = ((TileCache[]) frame.bitmaps)[x * gridSize + y];
                // Edges are rounded by adding 0.5 and truncating: area left 0, width 100 and grid
                // 2 place column 1 at 50 to 100.
                bounds.left = (int) (area.width() * x / gridSize + (area.left + 0.5F));
                bounds.right = (int) (area.width() * (x + 1) / gridSize + (area.left + 0.5F));
                bounds.top = (int) (area.height() * y / gridSize + (area.top + 0.5F));
                bounds.bottom = (int) (area.height() * (y + 1) / gridSize + (area.top + 0.5F));
                // Strict comparisons keep cells that only touch the limits.
                if (!((float) right < bounds.left) && !((float) left > bounds.right) && !((float) bottom < bounds.top) && !((float) top > bounds.bottom)) {
                    Bitmap bitmap = tile.bitmap;
                    boolean empty = tile.emptyResult;
                    // Tiles still loading are neither drawn nor clipped, so their area stays open.
                    if (bitmap != null || empty) {
                        try {
                            // A known-empty tile draws nothing but still claims its cell.
                            if (!empty && bitmap != null) {
                                tileRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
                                canvas.drawBitmap(bitmap, tileRect, bounds, paint);
                            }

                            // exclude the covered area so later frames only fill the gaps
                            region.op((int) bounds.left, (int) bounds.top, (int) bounds.right, (int) bounds.bottom, Region.Op.DIFFERENCE);
                            canvas.clipRect(bounds, Region.Op.DIFFERENCE);
                            fragments = 1;
                            // Once the whole region is covered, the remaining cells are skipped.
                            if (region.isEmpty()) {
                                break grid;
                            }
                        } catch (Throwable e) {
                            Logger3.logException("USA radar bitmap tile::draw", e);
                        }
                    }
                }
            }
        }

        if (fragments > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Add with a non-null rect stores a request; otherwise any request under key is removed.
     * Exceptions are swallowed.
     */
    public void putTileRect(Integer key, boolean add, int frameIndex, int pixelSize, Rect rect) {
        try {
            if (add && rect != null) {
                TileRequest request = (TileRequest) tileRequests.get(key);
                if (request != null && (
                                request.frameIndex != frameIndex
                                || request.pixelSize != pixelSize
                                || request.left != (long) rect.left
                                || request.right != (long) rect.right
                                || request.top != (long) rect.top
                                || request.bottom != (long) rect.bottom)) {
                    // Any differing field replaces the request; an identical one is kept as is.
                    request = null;
                }

                if (request == null) {
                    request = new TileRequest();
                    request.pixelSize = pixelSize;
                    request.frameIndex = frameIndex;
                    request.left = rect.left;
                    request.right = rect.right;
                    request.top = rect.top;
                    request.bottom = rect.bottom;
                    tileRequests.put(key, request);
                    // Only a newly stored request marks the item list as recently used.
                    if (itemList != null) {
                        itemList.markRecentUse();
                        return;
                    }
                }
            } else if (tileRequests.containsKey(key)) {
                tileRequests.remove(key);
            }

        } catch (Throwable e) {
        }
    }
}
