/*
 * Draws the 10-day forecast widget into a given rectangle. It resets the alert and station hit
 * areas, prepares the paint and then picks one of two layouts. In the embedded layout (alone
 * false) it draws the clock icon and the city header. In the standalone layout (alone true) it
 * rounds the corners and later strokes a border. In both layouts drawWeatherGraph draws the
 * forecast graph, unless the hidden-widget hint is drawn instead, and drawWidgetIcons draws the
 * icons last.
 */
package com.Galrarel.Map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import unnamed.MapWidgetSettings;
import unnamed.IconDrawer;

public class GalrarelWeather10DayView extends GalrarelWeatherGraphView {


    public GalrarelWeather10DayView(Context context, MapWidgetSettings settings, IconDrawer iconDrawer) {
        super(context, settings, iconDrawer);
    }

    public final Rect tempRect = new Rect();
    public final RectF roundRect2 = new RectF();

    @Override
    public final void onDrawExtra(Canvas canvas, Rect rect, boolean alone) {

        Rect initialRect = this.initialRect;
        RectF roundRect = roundRect2;

        // Any exception raised while drawing is swallowed, so a frame that fails partway keeps
        // whatever was already drawn.
        if ((canvas == null) || (tempRect == null))
            return;
        
        try {
            if (settings == null)
                return;

            tempRect.set(rect);
        	
            setAlertRect(0, 0, 0, 0);
            setStationRect(0, 0, 0, 0);

            Paint paint = preparePaint(canvas, tempRect);

            initialRect.set(tempRect);
            roundRect.set(tempRect);

            int borderWidth = 1;
            if (alone)
                borderWidth += initialRect.width() / 64;
            // When alone, applyRoundCorners below replaces this value, and the border stroke uses
            // the returned radius.
            int borderRadius = borderWidth;


            if (!alone) {
                drawClockIcon(canvas, paint, tempRect);
                drawHeader(canvas, paint, tempRect, getGalrarelWeatherCity());
                // Moves the graph's top down by half the height of a capital letter, so the graph
                // starts just under the header.
                tempRect.top += textRenderer.measureTextHeight(paint, "T") / 2;
            } else
                borderRadius = applyRoundCorners(canvas, tempRect, roundRect, false);

            // Widget type 24 selects a different graph layout, and only the standalone layout uses
            // it.
            boolean forecast24Layout = alone && (settings.getWidgetType(getWidgetID(), -1) == 24);

            if (!drawHiddenWidgetHint(canvas, paint, tempRect)) {
                // A widget counts as wide when a fifth of its width is more than a quarter of its
                // height and the larger screen side is over 320. For example, a 500x200 rectangle
                // gives 100 > 50, so it is wide.
                boolean wideWidget = (tempRect.width() / 5) > ((tempRect.height() / 4)) && Math.max(settings.screenWidth, settings.screenHeight) > 320;

                drawWeatherGraph(canvas, paint, tempRect, wideWidget, alone, forecast24Layout);
            }


            if (alone && !settings.isBorderTransparent(getWidgetID())) {
                // draw border
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(1);
                paint.setColor(settings.getBorderColor(getWidgetID()));
                canvas.drawRoundRect(roundRect, borderRadius, borderRadius, paint);
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                paint.setStrokeWidth(0);
            }

            // Draws the icons with the caller's original rectangle, not the header-shifted
            // tempRect.
            drawWidgetIcons(canvas, rect);

        } catch (Exception ignored) {
        }

    }
}
