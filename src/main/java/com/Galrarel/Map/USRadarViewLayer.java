/*
 * A view that paints a radar or track layer over the screen area it occupies. On each draw it sets
 * the layer's channel to 0 and its channel group to 4. It then draws background tiles through the
 * layer's attached converter when showBackground is on, and copies the map camera into the last*
 * fields. Finally it hands drawing to the layer, but only when a map exists or drawWithoutMap is
 * set. Any throwable raised while drawing is logged, not rethrown.
 */
package com.Galrarel.Map;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import unnamed.GeoConverter;
import unnamed.HurricaneTrackLayer;
import unnamed.Logger3;
import unnamed.MapWidgetSettings;

public class USRadarViewLayer extends View {

    public final HurricaneTrackLayer radarData;
    /**
     * These flags are fixed at construction and are passed straight to the layer's draw call on
     * every frame.
     */
    public final boolean showBackground;
    public final boolean showMarkers;
    public final boolean drawWithoutMap;
    public final boolean showQuakes;
    public final boolean showAlerts;
    public final boolean showFlashes;
    public final Rect bounds = new Rect();
    public final Paint paint = new Paint();
    public double lastLongitude = 0.0;
    public double lastLatitude = 0.0;
    public float lastZoom = 0;

    /**
     * Longitude and latitude count as changed on any exact difference, but zoom only when it moves
     * by more than 0.1. The stored values are replaced only when true is returned. For example,
     * with a stored zoom of 3.0, a zoom of 3.05 returns false and leaves 3.0 stored, so a later
     * 3.12 still counts as a change.
     */
    public final boolean updateCamera(double longitude, double latitude, float zoom) {
        boolean res = lastLongitude != longitude
                || lastLatitude != latitude
                || (Math.abs(zoom - lastZoom) > 0.1);
        if (res) {
            lastLongitude = longitude;
            lastLatitude = latitude;
            lastZoom = zoom;
        }
        return res;
    }

    public USRadarViewLayer(
            USARadarActivity activity,
            MapWidgetSettings settings,
            HurricaneTrackLayer radarData,
            boolean showBackground,
            boolean showLabels,
            boolean showMarkers,
            boolean drawWithoutMap,
            boolean showQuakes,
            boolean showAlerts,
            boolean showFlashes,
            String layerName) {
        super(activity);
        this.radarData = radarData;
        this.showBackground = showBackground;
        this.showMarkers = showMarkers;
        this.drawWithoutMap = drawWithoutMap;
        this.showQuakes = showQuakes;
        this.showAlerts = showAlerts;
        this.showFlashes = showFlashes;
    }

    @Override
    public final void onDraw(Canvas canvas) {

        final HurricaneTrackLayer radarData = this.radarData;
        super.onDraw(canvas);
        try {

            long start = System.currentTimeMillis();
            paint.setColor(Color.WHITE);
            bounds.set(getLeft(), getTop(), getRight(), getBottom());
            radarData.channel = 0;
            radarData.channelGroup = 4;

            GeoConverter dataSource2 = radarData.dataSource2;
            if (dataSource2 != null) {
                if (showBackground) {
                    dataSource2.drawTiles(getContext(), canvas, getLeft(), getTop(), getRight(), getBottom(), 0, false);
                }
            }

            // The camera is copied here without the 0.1 zoom threshold, so after each draw
            // updateCamera compares against the camera just drawn.
            if (radarData.map != null) {
                CameraPosition camera = radarData.map.getCameraPosition();
                if (camera != null) {
                    LatLng loc = camera.target;
                    if (loc != null) {
                        lastLatitude = loc.latitude;
                        lastLongitude = loc.longitude;
                        lastZoom = camera.zoom;
                    }
                }
            }
            // Without a map, the layer is drawn only when drawWithoutMap allows drawing from its
            // own state.
            if ((radarData.map != null) || drawWithoutMap) {
                radarData.draw(canvas, getLeft(), getTop(), getRight(), getBottom(), 0, showBackground, showMarkers, drawWithoutMap, showQuakes, showAlerts, showFlashes);
            }

            long finish = System.currentTimeMillis();
        } catch (Throwable e) {
            Logger3.logException("USRadarViewLayer onDraw", e);
        }
    }

}
