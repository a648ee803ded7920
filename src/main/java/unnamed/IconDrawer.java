/*
 * Draws image resources into rectangles, caching loaded drawables and decoded bitmaps by resource
 * id, and tint filters by colour. Every draw method goes through drawScaled, which asks
 * getDrawable first and falls back to getBitmap. It then either fills the bounds or fits the image
 * to its aspect ratio, and tints it with a tint list or a colour-matrix filter. When either cache
 * holds more than 200 entries, clear empties both and recycles every cached bitmap. tempBounds is
 * shared by all draws of one instance.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.Collection;
import java.util.TreeMap;

public final class IconDrawer {
    /**
     * Keyed by colour int and shared by all instances. drawScaled fills it on first use of a
     * colour, and clear never empties it.
     */
    public static final TreeMap colorFilters = new TreeMap();
    /**
     * Reused for every decode. getBitmap sets inScaled false, so resources decode at their stored
     * pixel size with no density scaling.
     */
    public BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
    /**
     * Bitmaps handed out here are recycled by clear, which a later getBitmap or getDrawable call
     * reaching over 200 entries can trigger.
     */
    public TreeMap bitmaps = new TreeMap();
    public TreeMap drawables = new TreeMap();
    /**
     * Overwritten on each drawScaled call to hold the target rectangle.
     */
    public Rect tempBounds = new Rect();

    /**
     * Builds a 4x5 colour matrix that turns the image grey and tints it. For any colour but
     * 0x00FFFFFF and opaque white, each output channel is the pixel's r+g+b times that colour's
     * channel/255, and alpha passes through. Example: colour (255,0,0) turns a pixel (50,60,70)
     * into (180,0,0).
     */
    public static float[] buildColorMatrix(int color) {
        float[] fArr = new float[20];
        float f = 2;
        if (color != 16777215 && color != -1) {
            float red = Color.red(color);
            float green = Color.green(color);
            float blue = Color.blue(color);
            // The channel is tripled here and later divided by 255 and by 3, which leaves
            // channel/255 in that row.
            float f2 = red + (f * red);
            float f3 = green + (f * green);
            float f4 = blue + (f * blue);
            if (f2 < 0.0f) {
                f2 = 0.0f;
            }
            float f5 = 255;
            float f6 = f2 / f5;
            if (f3 < 0.0f) {
                f3 = 0.0f;
            }
            float f7 = f3 / f5;
            if (f4 < 0.0f) {
                f4 = 0.0f;
            }
            float f8 = f6 / 3;
            fArr[0] = f8;
            fArr[2] = f8;
            fArr[1] = f8;
            fArr[3] = 0.0f;
            fArr[4] = 0.0f;
            float f9 = f7 / 3;
            fArr[6] = f9;
            fArr[7] = f9;
            fArr[5] = f9;
            fArr[8] = 0.0f;
            fArr[9] = 0.0f;
            float f10 = (f4 / f5) / 3;
            fArr[10] = f10;
            fArr[11] = f10;
            fArr[12] = f10;
            fArr[13] = 0.0f;
            fArr[14] = 0.0f;
            fArr[15] = 0.0f;
            fArr[16] = 0.0f;
            fArr[17] = 0.0f;
            fArr[18] = 1.0f;
            fArr[19] = 0.0f;
            return fArr;
        }
        // For white, each colour channel is scaled by 8/3 and alpha is kept, so a channel of 60
        // becomes 160; ColorMatrix clamps results above 255.
        float f11 = 2.6666667f;
        fArr[0] = f11;
        fArr[1] = 0.0f;
        fArr[2] = 0.0f;
        fArr[3] = 0.0f;
        fArr[4] = 0.0f;
        fArr[5] = 0.0f;
        fArr[6] = f11;
        fArr[7] = 0.0f;
        fArr[8] = 0.0f;
        fArr[9] = 0.0f;
        fArr[10] = 0.0f;
        fArr[11] = 0.0f;
        fArr[12] = f11;
        fArr[13] = 0.0f;
        fArr[14] = 0.0f;
        fArr[15] = 0.0f;
        fArr[16] = 0.0f;
        fArr[17] = 0.0f;
        fArr[18] = 1.0f;
        fArr[19] = 0.0f;
        return fArr;
    }

    /**
     * Draws res into bounds, preferring a drawable and decoding a bitmap only when there is none.
     * A color of 0 means no tint, and stretch selects aspect-ratio fitting.
     */
    public final void drawScaled(Resources resources, int res, Canvas canvas, Rect bounds, Paint paint, boolean stretch, int color) {
        Bitmap bitmap;
        int i;
        int i2;
        Rect rect = this.tempBounds;
        try {
            Drawable drawValue = getDrawable(resources, res);
            if (drawValue != null) {
                bitmap = null;
            } else {
                bitmap = getBitmap(resources, res);
            }
            // Without stretch, or when no image was found, the target is exactly bounds.
            if (!stretch || (bitmap == null && drawValue == null)) {
                rect.set(bounds);
            } else {
                if (drawValue != null) {
                    i = drawValue.getIntrinsicWidth();
                } else {
                    i = bitmap.getWidth();
                }
                if (drawValue != null) {
                    i2 = drawValue.getIntrinsicHeight();
                } else {
                    i2 = bitmap.getHeight();
                }
                int width = bounds.width();
                int height = bounds.height();
                // Fits the image inside bounds at its own aspect ratio, centred. Example: a 100x50
                // image in 80x80 bounds gives i4 = 160, which is too wide, so height = 40 and the
                // image lands 20 pixels below bounds.top. A zero size on either side draws
                // nothing.
                if (i > 0 && i2 > 0 && width > 0 && height > 0) {
                    int i4 = (i * height) / i2;
                    if (i4 <= width) {
                        width = i4;
                    } else {
                        height = (i2 * width) / i;
                    }
                    rect.left = bounds.left + ((bounds.width() - width) / 2);
                    rect.top = bounds.top + ((bounds.height() - height) / 2);
                    rect.right = rect.left + width;
                    rect.bottom = rect.top + height;
                } else {
                    return;
                }
            }
            if (drawValue != null) {
                drawValue.setBounds(rect);
                if (color != 0) {
                    drawValue.setTintList(ColorUtils.colorStateList(color));
                }
                drawValue.draw(canvas);
                if (color != 0) {
                    // The tint is removed because the cached drawable is drawn again later and
                    // would otherwise keep this colour.
                    drawValue.setTintList(null);
                }
            } else if (bitmap != null) {
                if (color != 0) {
                    ColorMatrixColorFilter colorMatrixColorFilter = null;
                    if (color == 0) {
                        colorMatrixColorFilter = null;
                    } else {
                        // a failure while looking up or building the filter keeps what was obtained so far
                        try {
                            // Each colour's filter is built once and then reused by every later
                            // bitmap draw in that colour.
                            TreeMap treeMap = colorFilters;
                            colorMatrixColorFilter = (ColorMatrixColorFilter) treeMap.get(color);
                            if (colorMatrixColorFilter == null) {
                                float[] buildColorMatrix = buildColorMatrix(color);
                                colorMatrixColorFilter = new ColorMatrixColorFilter(buildColorMatrix);
                                treeMap.put(color, colorMatrixColorFilter);
                            }
                        } catch (Throwable th) {
                        }
                    }
                    // This changes the caller's paint; the filter is set back to null after the
                    // draw.
                    paint.setColorFilter(colorMatrixColorFilter);
                }
                try {
                    paint.setFilterBitmap(true);
                    // A null source rect draws the whole bitmap, scaled into rect.
                    canvas.drawBitmap(bitmap, (Rect) null, rect, paint);
                } catch (Throwable th3) {
                    Logger4.error("BitmapCash", "DrawBitmapValue ", th3);
                }
                if (color != 0) {
                    paint.setColorFilter(null);
                }
            }
        } catch (Throwable th4) {
            Logger4.error("BitmapCash", "DrawBitmapProportion ", th4);
        }
    }

    public final void drawIcon(Resources resources, int res, Canvas canvas, Rect bounds, Paint paint) {
        drawScaled(resources, res, canvas, bounds, paint, true, 0);
    }

    public final void drawDrawable(Resources resources, int res, Canvas canvas, Rect bounds, Paint paint) {
        drawScaled(resources, res, canvas, bounds, paint, true, 0);
    }

    public final void draw(Resources resources, int res, Canvas canvas, Rect bounds, Paint paint) {
        drawScaled(resources, res, canvas, bounds, paint, true, 0);
    }

    public final void drawIconResource(Resources resources, int res, Canvas canvas, Rect bounds, Paint paint) {
        drawScaled(resources, res, canvas, bounds, paint, true, 0);
    }

    public final void drawResource(Resources resources, int res, Canvas canvas, Rect bounds, Paint paint) {
        drawScaled(resources, res, canvas, bounds, paint, false, 0);
    }

    /**
     * Passes stretch through and draws with no tint.
     */
    public final void drawResource(Resources resources, int res, Canvas canvas, Rect bounds, Paint paint, boolean stretch, boolean filter) {
        drawScaled(resources, res, canvas, bounds, paint, stretch, 0);
    }

    /**
     * Empties both caches. Each step has its own try, so a failure in one step still lets the
     * later steps run. Bitmaps are recycled before their map is emptied, so any copy a caller
     * still holds can no longer be drawn.
     */
    public final void clear() {
        try {
            this.drawables.clear();
        } catch (Throwable th) {
            Logger4.error("BitmapCash", "BitmapCash::clear", th);
        }
        TreeMap treeMap = this.bitmaps;
        try {
            if (treeMap.size() == 0) {
                return;
            }
            Logger4.debug("BitmapCash", "BitmapCash will clear " + treeMap.size());
            for (Bitmap bitmap : (Collection<Bitmap>) treeMap.values()) {
                if (bitmap != null) {
                    bitmap.recycle();
                }
            }
        } catch (Throwable th3) {
            Logger4.error("BitmapCash", "BitmapCash::clear::recycle", th3);
        }
        try {
            treeMap.clear();
        } catch (Throwable th2) {
            Logger4.error("BitmapCash", "BitmapCash::clear", th2);
        }
    }

    public final Bitmap getBitmap(Resources resources, int i) {
        TreeMap treeMap = this.bitmaps;
        try {
            // Going over 200 entries clears both caches, not only this one.
            if (treeMap.size() > 200) {
                clear();
            }
            Bitmap bitmap = (Bitmap) treeMap.get(i);
            if (bitmap == null) {
                if (treeMap.size() > 1000) {
                    Logger4.error("BitmapCash", "Overflow BitmapCash !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!", null);
                    treeMap.clear();
                }
                BitmapFactory.Options options = this.decodeOptions;
                options.inScaled = false;
                bitmap = BitmapFactory.decodeResource(resources, i, options);
                // A failed decode is not cached, so the next call tries it again.
                if (bitmap == null) {
                    return null;
                }
                treeMap.put(i, bitmap);
            }
            return bitmap;
        } catch (Throwable th) {
            Logger4.error("BitmapCash", "getBitmapValue ", th);
            return null;
        }
    }

    public final Drawable getDrawable(Resources resources, int i) {
        Drawable drawable;
        TreeMap treeMap = this.drawables;
        try {
            // Like getBitmap, this calls clear, which also recycles every cached bitmap.
            if (treeMap.size() > 200) {
                clear();
            }
            drawable = (Drawable) treeMap.get(i);
            if (drawable == null) {
                if (treeMap.size() > 1000) {
                    Logger4.error("BitmapCash", "Overflow BitmapCash !!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!", null);
                    treeMap.clear();
                }
                // Null resources return null and cache nothing. The null theme loads the drawable
                // without theme styling.
                drawable = resources == null ? null : resources.getDrawable(i, null);
                if (drawable == null) {
                    return null;
                }
                treeMap.put(i, drawable);
            }
            return drawable;
        } catch (Throwable th2) {
            Logger4.error("BitmapCash", "getBitmapValue ", th2);
            return null;
        }
    }
}
