package unnamed;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;

// the OSM tiles of one zoom level and map type: made for the areas widgets show, loaded from the
// file cache or the tile server, and new files recorded in the cache index (RadarBitmapTree.state)
public final class BitmapCacheWriter {
    public final RadarBitmapTree tree;
    public final MapWidgetSettings settings;
    public final PreferencesStorage index;
    public final int zoom;
    public final int mapType;
    public final ArrayList<RadarSettings> children = new ArrayList<>();
    public final HashMap visibilityById = new HashMap();
    public boolean loaded;

    public BitmapCacheWriter(RadarBitmapTree tree, MapWidgetSettings settings, PreferencesStorage index, int zoom, int mapType) {
        this.tree = tree;
        this.settings = settings;
        this.index = index;
        this.zoom = zoom;
        this.mapType = mapType;
    }

    // frees the bitmaps no widget shows
    public final void recycle() {
        for (RadarSettings tile : children) {
            if (tile.pendingWidgets.isEmpty())
                tile.recycleBitmap();
        }
    }

    // makes the tiles of the shown areas, then loads one missing tile; false when nothing was left to load
    public final boolean loadOneBitmap(Context context, boolean firstPass) {
        int n = 1 << zoom;
        for (Object o : visibilityById.values()) {
            TileVisibility v = (TileVisibility) o;
            int x0 = (int) Math.floor((v.x0 / 1E6 + 180.0) / 360.0 * n);
            int x1 = (int) Math.floor((v.x1 / 1E6 + 180.0) / 360.0 * n);
            int y0 = Math.max(0, (int) Math.floor((180.0 - v.y0 / 1E6) / 360.0 * n));
            int y1 = Math.min(n - 1, (int) Math.floor((180.0 - v.y1 / 1E6) / 360.0 * n));
            for (int x = x0; x <= x1 && x - x0 < 16; x++) {
                int tx = ((x % n) + n) % n;
                for (int y = y0; y <= y1 && y - y0 < 16; y++)
                    findOrAdd(tx, y, n);
            }
        }
        loaded = true;
        for (RadarSettings tile : children) {
            tile.hidden = tile.emptyResult;
            if (tile.pendingWidgets.isEmpty() || tile.bitmap != null || tile.emptyResult || tile.isLoading())
                continue;
            loaded = false;
            if (context != null && tile.loadFromFile(context, tile.fileName))
                return true;
            tile.loadFromServer(mapType + "/" + zoom + "/" + tile.tileX + "/" + tile.tileY + ".png", null, settings);
            return true;
        }
        return false;
    }

    private void findOrAdd(int x, int y, int n) {
        for (RadarSettings tile : children) {
            if (tile.tileX == x && tile.tileY == y)
                return;
        }
        String name = "osm_" + mapType + "_" + zoom + "_" + x + "_" + y + ".png";
        // bounds: west and east longitude, south and north Mercator y
        RadarSettings tile = new RadarSettings(x, y, name, 360.0 * x / n - 180.0, 360.0 * (x + 1) / n - 180.0, 180.0 - 360.0 * (y + 1) / n, 180.0 - 360.0 * y / n, zoom, this);
        tile.bufferIndex = tree.tileSource.bufferIndex;
        children.add(tile);
    }

    // records a tile file written to the cache and trims the cache to its size setting
    public final void save(int byteCount, Context context, String fileName, boolean trim) {
        index.putLong(System.currentTimeMillis(), fileName);
        index.putInt(byteCount, fileName + "_size");
        index.putInt(tree.getCacheSize() + byteCount, "size");
        if (trim)
            tree.trimCacheToSize(settings.getOsmCacheSizeBytes(), context);
    }
}
