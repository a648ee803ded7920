package unnamed;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.MotionEvent;

// The map's own Mercator view (used where no Google map is shown): the centre, the scale, and the
// conversions between longitude/latitude (x 1E6), tile coordinates and screen pixels.
public final class GeoConverter {
    public final MapWidgetSettings settings;
    public final Rect screenRect = new Rect();
    public final Paint paint = new Paint();
    public long longitudeE6 = 0;
    public long latitudeE6 = 0;
    // pixels per degree of longitude, and per degree of projected latitude
    public double pixelsPerDegreeX = 0;
    public double pixelsPerDegreeY = 0;
    public float zoom = 3;
    public float zoomTarget = 3;
    public float lastTouchX = 0;
    public float lastTouchY = 0;

    public GeoConverter(MapWidgetSettings settings) {
        this.settings = settings;
    }

    // Mercator y of a latitude, in degrees
    public static double projectLatitude(double latitude) {
        return Math.toDegrees(Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2)));
    }

    public static double fromProjected(double y) {
        return Math.toDegrees(2 * Math.atan(Math.exp(Math.toRadians(y))) - Math.PI / 2);
    }

    // longitude on a 0.1 degree grid, so a widget's view does not move with every small change
    public static double quantize(double longitude) {
        return Math.round(longitude * 10.0) / 10.0;
    }

    public final double scaleX() {
        return pixelsPerDegreeX > 0 ? pixelsPerDegreeX : 256.0 * Math.pow(2.0, zoom) / 360.0;
    }

    public final double scaleY() {
        return pixelsPerDegreeY > 0 ? pixelsPerDegreeY : scaleX();
    }

    public final boolean isZoomOutRange(float zoom) {
        return zoom < 1 || zoom > 20;
    }

    public final boolean canZoomOut() {
        return scaleX() / 1.75 * 360.0 >= screenRect.width();
    }

    public final int pixelX(long tileX) {
        return (int) (screenRect.centerX() + (tileX - longitudeE6) / 1E6 * scaleX());
    }

    public final int pixelXWrapNeg(long tileX) {
        return pixelX(tileX - 360000000L);
    }

    public final int pixelXWrapPos(long tileX) {
        return pixelX(tileX + 360000000L);
    }

    // tileY: projected latitude x 1E6
    public final int pixelY(long tileY) {
        return (int) (screenRect.centerY() - (tileY / 1E6 - projectLatitude(latitudeE6 / 1E6)) * scaleY());
    }

    public final long xToTile(int x) {
        return (long) screenXToLongitude(x);
    }

    public final long yToTile(int y) {
        return (long) ((projectLatitude(latitudeE6 / 1E6) - (y - screenRect.centerY()) / scaleY()) * 1E6);
    }

    public final double screenXToLongitude(int x) {
        return longitudeE6 + (x - screenRect.centerX()) / scaleX() * 1E6;
    }

    public final double screenYToLatitude(int y) {
        return fromProjected(yToTile(y) / 1E6) * 1E6;
    }

    public final void toScreen(long longitude, long latitude, android.graphics.Point result, int mode) {
        result.x = pixelX(longitude);
        result.y = pixelY((long) (projectLatitude(latitude / 1E6) * 1E6));
    }

    // dragging moves the centre with the finger
    public final boolean handleMotionEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            longitudeE6 -= (long) ((ev.getX() - lastTouchX) / scaleX() * 1E6);
            double y = projectLatitude(latitudeE6 / 1E6) + (ev.getY() - lastTouchY) / scaleY();
            latitudeE6 = (long) (fromProjected(y) * 1E6);
        }
        lastTouchX = ev.getX();
        lastTouchY = ev.getY();
        return true;
    }

    public final boolean drawTiles(Context context, Canvas canvas, int left, int top, int right, int bottom, int widgetId, boolean reportErrors) {
        screenRect.set(left, top, right, bottom);
        return settings.getOsmCache(context).drawRadarTiles(this, canvas, paint, left, top, right, bottom, widgetId, reportErrors);
    }
}
