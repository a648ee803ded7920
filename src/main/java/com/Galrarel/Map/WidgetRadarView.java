/*
 * A widget view that draws a radar map centred on the widget's city. The constructor creates a
 * GeoConverter and attaches it to a HurricaneTrackLayer as the layer's dataSource2. Each draw
 * moves the converter to the city and applies the zoom stored for this widget. Inside a rounded
 * clip it draws tiles first and the layer on top, then an optional border and the widget icons.
 * Draw results are copied into osmError, alertDrawError and radarDrawError for the base class.
 */
package com.Galrarel.Map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import unnamed.CityWeatherForecast;
import unnamed.GeoConverter;
import unnamed.HurricaneTrackLayer;
import unnamed.IconDrawer;
import unnamed.Logger3;
import unnamed.MapWidgetSettings;
import unnamed.RadarHighlight;

public class WidgetRadarView extends GalrarelView{
    /**
     * Reused on every draw; it is overwritten with the widget rect and then passed to
     * applyRoundCorners.
     */
    public final Rect clipRect5 = new Rect(); // 0,0,0,0
    public final RectF roundRect4 = new RectF();
    
    public GeoConverter radarRenderer = null;
    public HurricaneTrackLayer radarData = null;

    public WidgetRadarView(Context context, MapWidgetSettings settings, IconDrawer iconDrawer) {
        super(context, settings, iconDrawer);

        radarData = new HurricaneTrackLayer(this.settings);
        radarRenderer = new GeoConverter(this.settings);
        radarData.dataSource2 = radarRenderer;
        RadarHighlight.setEnabled(false);
        RadarHighlight.setEnabled(true);

        // Types 17, 18 and 19 select channel groups 0, 1 and 4; any other type leaves the layer's
        // default group.
        int type = getType();
        switch (type){
            case 17:    radarData.channelGroup = 0; break;
            case 18:    radarData.channelGroup = 1; break;
            case 19:    radarData.channelGroup = 4; break;
            default:
                break;
        }
    }

    /**
     * Returns the layer's hoverIndex unchanged.
     */
    public int getEarthQuakeLast(){
        return radarData.hoverIndex;
    }

    @Override
    public final void onDrawExtra(Canvas canvas, Rect rect, boolean manualUpdate) {
        final RectF roundRect4 = this.roundRect4;
        final Rect clipRect5 = this.clipRect5;
        final Paint mainPaint = this.mainPaint;

        try {
            clipRect5.set(rect);
            mainPaint.setColor(Color.WHITE);

            int type = getType();
            final HurricaneTrackLayer radarData = this.radarData;
            try {
                // Repeated on every draw so the group follows the current getType value, not only
                // the one read in the constructor.
                switch (type) {
                    case 17:
                        radarData.channelGroup = 0;
                        break;
                    case 18:
                        radarData.channelGroup = 1;
                        break;
                    case 19:
                        radarData.channelGroup = 4;
                        break;
                    default:
                        break;
                }

                mainPaint.setColor(Color.WHITE);
                // When the hidden-widget hint is drawn, nothing else is painted.
                if (drawHiddenWidgetHint(canvas, mainPaint, rect))
                    return;

                final CityWeatherForecast city = getGalrarelWeatherCity();

                final GeoConverter radarRenderer = this.radarRenderer;
                // With no city, the renderer keeps whatever position it had from the previous
                // draw.
                if (city != null) {
                    long latitude = city.getLatitudeE6();
                    long longitude = city.getLongitudeE6();
                    radarRenderer.latitudeE6 = latitude;
                    // Only the longitude goes through quantize, in degrees. The result is scaled
                    // back to E6 and truncated to long; for example, -74006000 becomes -74.006
                    // before quantizing.
                    radarRenderer.longitudeE6 = (long) (GeoConverter.quantize(longitude / 1E6) * 1E6);
                }
                radarData.channel = getWidgetID();
                final MapWidgetSettings settings = this.settings;
                // The zoom is stored per widget id and defaults to 3.
                final float zoom = settings.options.getFloat("USARadarZoom2_" + getWidgetID(), 3);
                // An out-of-range zoom is ignored and the previous zoom is kept. Setting
                // zoomTarget together with zoom keeps the two equal.
                if (!radarRenderer.isZoomOutRange(zoom)) {
                    radarRenderer.zoom = radarRenderer.zoomTarget = zoom;
                }
                applyRoundCorners(null, clipRect5, roundRect4, false);
                final int inset = roundInset;
                // restore sits outside the inner try, so the clip is undone even when tile or
                // layer drawing throws.
                canvas.save();
                try {
                    canvas.clipRect(clipRect5);
                    // Both passes draw inside the rect shrunk by roundInset on every side. For
                    // example, 0,0,200,100 with an inset of 4 gives 4,4,196,96.
                    osmError = !radarRenderer.drawTiles(getContext(), canvas, rect.left + inset, rect.top + inset, rect.right - inset, rect.bottom - inset, getWidgetID(), true);
                    radarData.draw(canvas, rect.left + inset, rect.top + inset, rect.right - inset, rect.bottom - inset, getWidgetID(), true, true, true, true, true, true);
                    alertDrawError = radarData.hasData;
                    radarDrawError = radarData.hasError;
                } catch (Throwable ex) {
                    Logger3.logException("USRadarView onDraw 1", ex);
                }
                canvas.restore();
                // roundRect4 is reset from the clip rect before stroking. The paint goes back to
                // FILL_AND_STROKE afterwards, because later drawing shares mainPaint.
                if (!settings.isBorderTransparent(getWidgetID())) {
                    int borderColor = settings.getBorderColor(getWidgetID());
                    roundRect4.set(clipRect5);
                    mainPaint.setStyle(Paint.Style.STROKE);
                    mainPaint.setStrokeWidth(settings.getBorderWidth(getWidgetID()));
                    mainPaint.setColor(borderColor);
                    canvas.drawRoundRect(roundRect4, 1, 1, mainPaint);
                    mainPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                }
                // Drawn last so the icons sit above the map and the border.
                drawWidgetIcons(canvas, rect);
            } catch (Throwable ex) {
                Logger3.logException("USRadarView onDraw 2", ex);
            }
        } catch (Throwable e) {
            Logger3.logException("USRadarView onDraw 2", e);
        }
    }
}
