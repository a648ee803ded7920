/*
 * Custom Android view base that keeps a paint, a full-size rectangle, a text-measuring cache and
 * an optional offscreen bitmap. Both on-screen drawing and bitmap rendering go through
 * prepareDrawing. Each constructor calls init. Every prepareDrawing call rereads the text size for
 * the current widget ID from preferences before it configures the paint. getBitmap sizes a bitmap
 * from the view's dimensions, fills it with the background colour and draws into it with a new
 * canvas. A widget ID of 0 means no widget, and any nonzero ID pins the animation percentage at
 * 100.
 */
package com.galrarel.core;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.Galrarel.Map.R;

import unnamed.ContextCompatHelper;
import unnamed.HostActivity;
import unnamed.Logger4;
import unnamed.PreferencesStorage;
import unnamed.TypedWrapper;

public class BsvWidgetViewBase extends View {
    public Paint paint;
    public RectF r;
    public int widgetID = 0;
    public TypedWrapper cache;
    public float textSize = 10;

    public Bitmap bitmap;
    public Canvas canvas;

    public void setColorBK(int colorBK) {
    }

    public BsvWidgetViewBase(Context context) {
        super(context);
        init(context);
    }

    public BsvWidgetViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BsvWidgetViewBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Runs from every constructor after the field initialisers, so the widgetID field is still 0
     * here and the stored text size replaces the initial value of 10.
     */
    public void init(Context context) {
        // The background color is resolved here but not applied
        if (context != null) {
            ContextCompatHelper.getColor(context, R.color.coreBkBlue);
        }
        textSize = PreferencesStorage.getInstance(context).getTextSizePx(getWidgetID(), context);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // onDraw is final, so drawing to the screen and drawing into the bitmap in getBitmap share
        // prepareDrawing, using the view's current width and height.
        prepareDrawing(canvas, getWidth(), getHeight(), getResources(), getContext());
    }

    public int getWidgetID() {
        return widgetID;
    }

    public final boolean hasWidgetID() {
        return widgetID != 0 && widgetID != 0;
    }

    /**
     * Returns false and leaves all fields untouched when there is no canvas, no resources or a
     * non-positive size. Otherwise it lazily creates the cache (with argument 20) and the paint,
     * resets r to cover 0,0 to w,h, and sets a fill style with the stored text size.
     */
    public boolean prepareDrawing(Canvas canvas, float w, float h, Resources resources, Context context) {
        if (canvas == null || w <= 0 || h <= 0 || resources == null) {
            return false;
        }
        if (cache == null) {
            cache = new TypedWrapper(20);
        }
        if (paint == null) {
            paint = new Paint();
        }

        if (r == null) {
            r = new RectF(0, 0, w, h);
        } else {
            r.set(0, 0, w, h);
        }

        textSize = PreferencesStorage.getInstance(context).getTextSizePx(getWidgetID(), context);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(textSize);
        // Measures a two-letter sample with the paint just sized; the returned height is not kept
        // here.
        cache.getTextHeight("Yy", paint);

        return true;
    }

    public void setWidgetID(int widgetIDNew) {
        widgetID = widgetIDNew;
    }

    public String getBsvTag() {
        return Logger4.getTag(this, "BsvWidgetViewBase");
    }

    public int type = -1;

    public void setType(int typeNew) {
        // Invalidates only on a real change, so repeated calls with the same type do not trigger
        // redraws.
        if (type == typeNew) {
            return;
        }
        type = typeNew;
        invalidate();
    }

    public int getType() {
        return type;
    }

    /**
     * Scales the longer side down to at most 1000 while keeping the aspect ratio, then enforces a
     * 10 pixel minimum per side. For example, 2000 by 500 gives wh 2000, so w becomes 1000 and h
     * becomes 250. With no activity, the background falls back to plain blue.
     */
    public final Bitmap getBitmap(HostActivity activity) {
        int w = getWidth();
        int h = getHeight();
        Resources resources = this.getResources();
        final int ColorBK = activity == null ? Color.BLUE : ContextCompatHelper.getColor(activity, R.color.coreBkBlue);
        int wh  = (w > h) ? w : h;
        try {
            int maxSize = 1000;
            if (wh > maxSize) {
                w = w * maxSize / wh;
                h = h * maxSize / wh;
            }

            if (w < 10) {
                w = 10;
            }
            if (h < 10) {
                h = 10;
            }

            // A cached bitmap is reused only when its size matches exactly; any change drops it
            // and a new ARGB_8888 bitmap is allocated.
            if (bitmap != null && (bitmap.getHeight() != h || bitmap.getWidth() != w)) {
                bitmap = null;
            }
            if (bitmap == null) {
                bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                this.canvas = null;
            }
            bitmap.eraseColor(ColorBK);
            this.canvas = new Canvas(bitmap);
            // A new paint replaces the old one, so prepareDrawing starts from default paint
            // settings rather than whatever state the last on-screen draw left.
            paint = new Paint();
            prepareDrawing(this.canvas, w, h, resources, activity);
            // Detaches the bitmap from the field canvas after drawing. Any error in the block is
            // logged, and the current bitmap field, which may be null, is still returned.
            canvas.setBitmap(null);
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), "getBitmap", e);
        }

        return bitmap;
    }

    public int getAnimationProcent() {
        return getAnimationMilliProcent()/1000;
    }

    /**
     * Reports progress in thousandths of a percent, with 100000 meaning complete. With the final
     * fields as declared (-1 and 0), the negative check always holds, so the result is 100000 and
     * getAnimationProcent returns 100.
     */
    public int getAnimationMilliProcent() {
        return (hasWidgetID() || (animationMilliProcent > 100000) || (animationMilliProcent < 0) || (animationEndTime < System.currentTimeMillis())) ? 100000 : animationMilliProcent;
    }

    public final int animationMilliProcent = -1;
    public final long animationEndTime = 0;

}
