package unnamed;

import android.graphics.Rect;

import java.util.HashSet;
import java.util.Iterator;

public final class RadarOverlayBitmap extends TileCache {
    public final HashSet selectedIds = new HashSet();

    public String key;

    public final Rect rect;

    public final long minLatitudeE6;

    public final long maxLatitudeE6;

    public final long minLongitudeE6;

    public final long maxLongitudeE6;

    public final int x;

    public final int y;

    public RadarOverlayBitmap(int x, int y, String fileName, double minLongitude, double maxLongitude, double minLatitude, double maxLatitude, int zoomLevel, RadarTileLayer layer) {
        super(1);
        this.rect = new Rect();
        this.bufferIndex = 8;
        this.fileName = fileName;
        this.minLatitudeE6 = (long) (minLatitude * 1E6);
        this.maxLatitudeE6 = (long) (1E6 * maxLatitude);
        this.minLongitudeE6 = (long) (minLongitude * 1E6);
        this.maxLongitudeE6 = (long) (maxLongitude * 1E6);
        this.x = x;
        this.y = y;
        this.key = fileName;
        if (zoomLevel >= 10) {
            this.key = x + "/" + this.fileName;
        }
        this.cacheWriter = layer;
    }

    public final boolean hasSelection() {
        return !this.selectedIds.isEmpty();
    }

    public final void setSelected(Integer id, boolean isSelected, UsaRadarItemList item) {
        HashSet set = this.selectedIds;
        try {
            if (!isSelected) {
                set.remove(id);
            } else {
                if (set.add(id)) {
                    if (item != null) {
                        item.markRecentUse();
                    }
                }
            }
        } catch (Throwable e) {
        }
    }

    public final void retainSelected(HashSet set, boolean keepZeroId) {
        HashSet selected = this.selectedIds;
        if (selected.isEmpty()) {
            return;
        }
        try {
            if (set.isEmpty() && !keepZeroId) {
                if (!selected.isEmpty()) {
                    selected.clear();
                }
            } else {
                // Removes at most 10 ids per call that are not in the given set.
                int i = 0;
                while (i < 10) {
                    i++;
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
