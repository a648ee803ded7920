/*
 * Holds one resolution level of a radar image as a square grid of TileCache cells. The grid has
 * size / 50 cells per side, at least one, stored row by row.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;

// one resolution level of a radar image: a grid of tiles (read by RadarXmlHandler, drawn by RadarAnimation)
public final class RadarFrame {
    public Object bitmaps;
    public Object sourceRect;
    public Object itemBounds;
    public long southBound;
    public int maxScale;
    public int resolution;

    /**
     * Returns true as soon as one cell has content; the constructor fills every cell, so no cell
     * is null.
     */
    public boolean anyCellActive() {
        TileCache[] cells = (TileCache[]) bitmaps;
        for (TileCache cell : cells) {
            if (cell.hasContent()) {
                return true;
            }
        }
        return false;
    }

    public RadarFrame(int size) {
        bitmaps = null;
        sourceRect = new Rect(0, 0, 0, 0);
        itemBounds = new RectF();
        southBound = 0L;
        maxScale = 800;
        resolution = size;
        int perSide = 1;
        // Sizes below 100 get a single cell; for example, size 200 gives 4 per side and 16 cells,
        // and size 150 gives 9 cells.
        if (size < 100) {
            bitmaps = new TileCache[1];
        } else {
            bitmaps = new TileCache[(size / 50) * (size / 50)];
        }
        int cellsPerSide = size / 50;
        // A size under 50 gives 0 cells per side; perSide then stays 1, so the single cell is
        // still filled.
        if (cellsPerSide >= 1) {
            perSide = cellsPerSide;
        }
        for (int row = 0; row < perSide; row++) {
            for (int column = 0; column < perSide; column++) {
                TileCache[] cells = (TileCache[]) bitmaps;
                // The index is row-major: row 1, column 2 of a grid with 4 per side is cell 6.
                // RadarHighlight.loadTiles turns an index back into row and column with division
                // and remainder.
                cells[row * perSide + column] = new TileCache(resolution);
            }
        }
    }
}
