/*
 * Shared drawable state for a shape drawable, holding colours, tint, padding, elevation, insets,
 * paint style, shape appearance, path provider and shadow settings. Both constructors start from
 * the same defaults: full alpha 255, elevation and stroke scale 1, SRC_IN tint and FILL_AND_STROKE
 * paint. newDrawable builds a ShapeAppearanceDrawable from this state with both path-update flags
 * set.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class ShapeDrawableState extends Drawable.ConstantState {
    public ColorStateList fillColor;
    public ColorStateList strokeColor;
    public ColorStateList tintList;
    public PorterDuff.Mode tintMode;
    public Rect padding;
    public float elevation;
    public float strokeScale;
    public int alpha;
    public float zOffset;
    public float shadowDy;
    public int insetTop;
    public int insetRight;
    public int insetBottom;
    public Paint.Style paintStyle;
    public ShapeAppearance shapeAppearance;
    public ShapePathProvider shapePath;
    public ShadowSettings shadowSettings;
    public float cornerScale;

    public ShapeDrawableState(ShapeDrawableState orig) {
        // The defaults set here are all overwritten from orig below, except padding, which stays
        // null when orig has none.
        this.fillColor = null;
        this.strokeColor = null;
        this.tintList = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.padding = null;
        this.elevation = 1.0f;
        this.strokeScale = 1.0f;
        this.alpha = 255;
        this.zOffset = 0.0f;
        this.shadowDy = 0.0f;
        this.insetTop = 0;
        this.insetRight = 0;
        this.insetBottom = 0;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        // Apart from padding, object fields such as colour lists, shape appearance, path provider
        // and shadow settings are assigned by reference and shared with orig.
        this.shapeAppearance = orig.shapeAppearance;
        this.shapePath = orig.shapePath;
        this.shadowSettings = orig.shadowSettings;
        this.cornerScale = orig.cornerScale;
        this.fillColor = orig.fillColor;
        this.strokeColor = orig.strokeColor;
        this.tintMode = orig.tintMode;
        this.tintList = orig.tintList;
        this.alpha = orig.alpha;
        this.elevation = orig.elevation;
        this.insetBottom = orig.insetBottom;
        this.insetTop = orig.insetTop;
        this.strokeScale = orig.strokeScale;
        this.zOffset = orig.zOffset;
        this.shadowDy = orig.shadowDy;
        this.insetRight = orig.insetRight;
        this.paintStyle = orig.paintStyle;
        // Rect is mutable, so the copy gets its own Rect, made with new Rect(orig.padding).
        if (orig.padding != null) {
            this.padding = new Rect(orig.padding);
        }
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public final int getChangingConfigurations() {
        // Returns 0, a mask that names no configuration changes this state depends on.
        return 0;
    }

    @Override // android.graphics.drawable.Drawable.ConstantState
    public Drawable newDrawable() {
        ShapeAppearanceDrawable drawable = new ShapeAppearanceDrawable(this);
        // Both flags start true, so the new drawable begins with its fill and stroke paths marked
        // as needing an update.
        drawable.needsPathUpdate = true;
        drawable.needsStrokePathUpdate = true;
        return drawable;
    }

    public ShapeDrawableState(ShapeAppearance shapeAppearance) {
        this.fillColor = null;
        this.strokeColor = null;
        this.tintList = null;
        this.tintMode = PorterDuff.Mode.SRC_IN;
        this.padding = null;
        this.elevation = 1.0f;
        this.strokeScale = 1.0f;
        this.alpha = 255;
        this.zOffset = 0.0f;
        this.shadowDy = 0.0f;
        this.insetTop = 0;
        this.insetRight = 0;
        this.insetBottom = 0;
        this.paintStyle = Paint.Style.FILL_AND_STROKE;
        this.shapeAppearance = shapeAppearance;
        // shapePath is not assigned here and stays null, and cornerScale keeps the float default
        // 0.
        this.shadowSettings = null;
    }
}
