/*
 * DrawScope that draws filled rectangles onto the canvas holder kept in its DrawParams, reusing
 * one lazily created paint object across calls. The constructor fills DrawParams with the default
 * density, left-to-right direction, an empty canvas holder and zero size. Density and font scale
 * are read from there on every call.
 */
package unnamed;

import android.graphics.Paint;

public final class PaintDrawer implements DrawScope {

    public final DrawParams drawParams;
    public final BsvSearchResultCallback canvas;
    public PremiumFeature paint;

    public PaintDrawer() {
        Density initialDensity = OutputCodec.DEFAULT_DENSITY;
        DrawParams drawParamsDataStore = new DrawParams();
        drawParamsDataStore.density = initialDensity;
        drawParamsDataStore.layoutDirection = LayoutDirection.Ltr;
        drawParamsDataStore.canvasHolder = CanvasHolderDefaults.EMPTY;
        drawParamsDataStore.size = 0L;
        this.drawParams = drawParamsDataStore;

        this.canvas = new BsvSearchResultCallback(this);
    }

    @Override
    public float getDensity() {
        return drawParams.density.getDensity();
    }

    @Override
    public float getFontScale() {
        return drawParams.density.getFontScale();
    }

    @Override
    public BsvSearchResultCallback getCanvas() {
        return canvas;
    }

    @Override
    public void drawRect(long color, long size, EdgeTreatment style) {
        CanvasHolder canvasHolder = drawParams.canvasHolder;
        // Left and top are always 0.0f, so the rectangle is anchored at the origin; a packed size
        // of 100f by 50f gives right 100 and bottom 50.
        float left = Float.intBitsToFloat(0);
        float top = Float.intBitsToFloat(0);
        // size packs the width in the high 32 bits and the height in the low 32 bits
        float right = Float.intBitsToFloat(0) + Float.intBitsToFloat((int) (size >> 32));
        float bottom = Float.intBitsToFloat(0) + Float.intBitsToFloat((int) (size & 4294967295L));

        if (Equality.areEqual(style, EdgeTreatment.FILL)) {
            PremiumFeature paint = this.paint;
            // The paint is built once with FILL style and kept, so later calls only change
            // properties that differ.
            if (paint == null) {
                paint = Equality.createPremium();

                ((Paint) paint.paint).setStyle(Paint.Style.FILL);

                this.paint = paint;
            }
            Paint androidPaint = (Paint) paint.paint;

            long currentColor = (long) androidPaint.getColor() << 32;

            // Color, shader type and bitmap filtering are each set only when they differ from the
            // paint's current value, which avoids redundant paint updates.
            if (!ColorComparison.isEqual(currentColor, color)) {
                androidPaint.setColor(ColorUtils.toAndroidColor(color));
            }
            if (paint.shaderType != 3) {
                paint.setShaderType(3);
            }
            if (!androidPaint.isFilterBitmap()) {
                androidPaint.setFilterBitmap(true);
            }

            canvasHolder.drawRectangle(left, top, right, bottom, paint);
        } else {
            // Any style other than FILL reaches Assertions.fail.
            Assertions.fail();
        }
    }
}
