package unnamed;

import android.graphics.Bitmap;

// One icon an animated map layer (IconRenderer) places over the map: where, which picture, how opaque.
public final class RenderItem {
    public int id;
    public int x;
    public int y;
    public int width;
    public int height;
    public int resId;
    public int alpha;
    public Bitmap bitmap;
    public float latitude;
    public float longitude;
    public boolean isItem;
}
