package unnamed;

import android.graphics.Rect;

import java.util.HashSet;

// one OSM map tile: its bounds (longitude and Mercator y, x 1E6) and the widgets that show it
public final class RadarSettings extends TileCache {
    public final int tileX;
    public final int tileY;
    public final int zoom;
    public final String tileName;
    public final long tileXLeft;
    public final long tileXRight;
    public final long tileYTop;
    public final long tileYBottom;
    public final Rect rect = new Rect();
    public final HashSet pendingWidgets = new HashSet();
    public boolean hidden;

    public RadarSettings(int x, int y, String name, double west, double east, double north, double south, int zoom, BitmapCacheWriter owner) {
        super(zoom);
        this.tileX = x;
        this.tileY = y;
        this.zoom = zoom;
        this.tileName = name;
        this.fileName = name;
        this.cacheWriter = owner;
        this.tileXLeft = (long) (west * 1E6);
        this.tileXRight = (long) (east * 1E6);
        this.tileYTop = (long) (GeoConverter.projectLatitude(north) * 1E6);
        this.tileYBottom = (long) (GeoConverter.projectLatitude(south) * 1E6);
    }

    // a widget shows (visible) or no longer shows this tile
    public final void requestTile(int widgetId, boolean visible, UsaRadarItemList list) {
        if (visible)
            pendingWidgets.add(widgetId);
        else
            pendingWidgets.remove(widgetId);
    }

    // forget the widgets not in widgetIds; with recycle, free the bitmap once no widget shows the tile
    public final void pruneTiles(HashSet widgetIds, boolean recycle) {
        pendingWidgets.retainAll(widgetIds);
        if (recycle && pendingWidgets.isEmpty())
            recycleBitmap();
    }
}
