/*
 * Holds one map tile's fixed-point bounds, grid position, cache name and the set of integer ids
 * that currently want it. requestTile adds or drops one id and marks the list item used when an id
 * is new, hasSelection reports whether any id remains, and pruneTiles trims ids that a caller's
 * current set no longer holds. Both mutators swallow any Throwable, so a failure leaves the set as
 * far as it got.
 */
package unnamed;

import android.graphics.Rect;

import java.util.HashSet;
import java.util.Iterator;

// one OSM map tile: its bounds (longitude and Mercator y, x 1E6) and the widgets that show it
public final class RadarSettings extends TileCache {
    /**
     * Integer ids of the views asking for this tile; a HashSet, so adding an id twice keeps one
     * entry.
     */
    public final HashSet pendingWidgets = new HashSet();

    // the tile server had no image for it
    public boolean hidden;

    public String tileName;

    public final Rect rect;

    public final long tileYBottom;

    public final long tileYTop;

    public final long tileXLeft;

    public final long tileXRight;

    public final int tileX;

    public final int tileY;

    public RadarSettings(int x, int y, String fileName, double minLongitude, double maxLongitude, double minLatitude, double maxLatitude, int zoomLevel, BitmapCacheWriter layer) {
        super(1);
        this.rect = new Rect();
        this.bufferIndex = 8;
        this.fileName = fileName;
        // Degrees become fixed-point by multiplying by 1E6 and truncating toward zero, e.g.
        // 12.3456789 gives 12345678.
        this.tileYBottom = (long) (minLatitude * 1E6);
        this.tileYTop = (long) (1E6 * maxLatitude);
        this.tileXLeft = (long) (minLongitude * 1E6);
        this.tileXRight = (long) (maxLongitude * 1E6);
        this.tileX = x;
        this.tileY = y;
        this.tileName = fileName;
        // From zoom 10 up the name gains the column as a folder, e.g. x 512 gives "512/" followed
        // by fileName; below zoom 10 it is fileName alone.
        if (zoomLevel >= 10) {
            this.tileName = x + "/" + this.fileName;
        }
        this.cacheWriter = layer;
    }

    public final boolean hasSelection() {
        return !this.pendingWidgets.isEmpty();
    }

    public final void requestTile(Integer id, boolean isSelected, UsaRadarItemList item) {
        HashSet set = this.pendingWidgets;
        try {
            if (!isSelected) {
                set.remove(id);
            } else {
                // Only an id that was not already present counts as a new use, so repeated selects
                // do not touch the item again.
                if (set.add(id)) {
                    if (item != null) {
                        item.markRecentUse();
                    }
                }
            }
        } catch (Throwable e) {
        }
    }

    public final void pruneTiles(HashSet set, boolean keepZeroId) {
        HashSet selected = this.pendingWidgets;
        if (selected.isEmpty()) {
            return;
        }
        try {
            // An empty set without keepZeroId drops every id at once instead of looping.
            if (set.isEmpty() && !keepZeroId) {
                if (!selected.isEmpty()) {
                    selected.clear();
                }
            } else {
                // Removes at most 10 ids per call that are not in the given set.
                int i = 0;
                while (i < 10) {
                    i++;
                    // A new iterator is taken after each removal because the removal invalidates
                    // the one in use. A pass that finds nothing to remove returns. Example: ids
                    // {0,3,5}, set {3}, keepZeroId true: the first pass removes 5, the second
                    // finds none, leaving {0,3}.
                    Iterator it = selected.iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            return;
                        }
                        Integer id = (Integer) it.next();
                        if (!keepZeroId || id.intValue() != 0) {
                            if (!set.contains(id)) {
                                selected.remove(id);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (Throwable e) {
        }
    }
}
