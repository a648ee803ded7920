/*
 * Draws the air-quality graph on a canvas from fields the caller sets: the paint, the text drawer,
 * the plot and axis rects, and the readings. Run updateScale before drawing, because yOf divides
 * by maxValue and the vertical axis steps by half of it. drawEntry joins one reading's points,
 * keeping the previous point in lastX and lastY.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.Galrarel.Map.R;

// Graph of the last 24 hours of each air-quality reading: AQI on the left axis, hours on the bottom axis.
public final class AirQualityGraph {
    public int textHeight;
    public int textSize;
    public int textColor;
    public Paint paint;
    public RadarBitmapTree textDrawer;
    public RectF leftAxisRect;
    public RectF bottomAxisRect;
    public RectF plotRect;
    public RectF rightAxisRect;
    public int padding;
    public float lastX;
    public float lastY;
    /**
     * This is the top of the vertical scale; updateScale can lower it but never raise it.
     */
    public int maxValue;
    public boolean drawSeparator;
    public boolean drawTitle;
    public int startOffset;
    public int endOffset;
    public MapWidgetSettings settings;
    public AirQualityData list;

    // the scale reaches the highest AQI of the readings, at least 100, at most maxValue
    public final void updateScale() {
        int highest = 0;
        if (list != null) {
            for (int i = 0; i < list.items.size(); i++) {
                int[] values = ((TextLabel) list.items.get(i)).values;
                if (values == null) {
                    continue;
                }
                for (int value : values) {
                    highest = Math.max(highest, value);
                }
            }
        }
        // Rounds the highest value up to a multiple of 50, with 100 as the floor. Example: 137
        // gives 186 / 50 * 50 = 150, and 30 gives 50, which is raised to 100.
        int scale = Math.max(100, (highest + 49) / 50 * 50);
        if (scale < maxValue) {
            maxValue = scale;
        }
    }

    public final float yOf(float value) {
        // Example: bottom 300, height 200, maxValue 150 and value 75 give 300 - 200 * 75 / 150 =
        // 200, so larger values sit higher.
        return plotRect.bottom - plotRect.height() * value / maxValue;
    }

    public final void drawVerticalAxis(Canvas canvas, Resources resources) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        canvas.drawLine(plotRect.left, plotRect.top, plotRect.left, plotRect.bottom, paint);
        if (leftAxisRect.width() <= 0) {
            return;
        }
        // Labels the bottom, middle and top of the scale: maxValue 200 gives 0, 100 and 200.
        for (int value = 0; value <= maxValue; value += maxValue / 2) {
            float y = yOf(value);
            textDrawer.drawTextWithBounds(canvas, paint, String.valueOf(value), (int) leftAxisRect.left, (int) leftAxisRect.right - padding, (int) (y - textHeight / 2), 1, Paint.Align.RIGHT);
        }
    }

    public final void drawHorizontalAxis(Canvas canvas, Resources resources) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(textColor);
        canvas.drawLine(plotRect.left, plotRect.bottom, plotRect.right, plotRect.bottom, paint);
        String hours = "24 " + resources.getString(R.string.id_Hour);
        // Both labels share the bottom axis rect, one at each end, matching the oldest-first order
        // of the values.
        textDrawer.drawTextWithBounds(canvas, paint, hours, (int) bottomAxisRect.left, (int) bottomAxisRect.right, (int) bottomAxisRect.top, 1, Paint.Align.LEFT);
        textDrawer.drawTextWithBounds(canvas, paint, "0", (int) bottomAxisRect.left, (int) bottomAxisRect.right, (int) bottomAxisRect.top, 1, Paint.Align.RIGHT);
    }

    // one reading's hourly values, oldest first; without the full version the line is only a faint outline
    public final void drawEntry(Canvas canvas, TextLabel entry, float pointRadius, boolean fullVersion) {
        int[] values = entry.values;
        if (values == null || values.length < 2) {
            return;
        }
        paint.setColor(fullVersion ? textColor : MapWidgetSettings.withAlpha(textColor, 40));
        paint.setStrokeWidth(pointRadius / 2);
        // Points are spread evenly across the plot: 24 values over a width of 230 give a step of
        // 10.
        float step = plotRect.width() / (values.length - 1);
        lastX = Float.NaN;
        for (int i = 0; i < values.length; i++) {
            if (values[i] < 0) {
                // A negative value is a gap: the point is skipped, and the line starts again at
                // the next valid value.
                lastX = Float.NaN;
                continue;
            }
            float x = plotRect.left + step * i;
            // Values above the scale are clamped to its top.
            float y = yOf(Math.min(values[i], maxValue));
            if (!Float.isNaN(lastX)) {
                canvas.drawLine(lastX, lastY, x, y, paint);
            }
            if (fullVersion) {
                canvas.drawCircle(x, y, pointRadius, paint);
            }
            lastX = x;
            lastY = y;
        }
        // Resets the stroke width so that later drawing with the shared paint is not thickened.
        paint.setStrokeWidth(0);
    }
}
