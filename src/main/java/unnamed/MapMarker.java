package unnamed;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;

import java.util.Date;

// An earthquake near the place (the "EI" elements of the weather XML), drawn on the map.
public final class MapMarker {
    public String region = null;
    public Date time = null;
    public float latitude = -1000.0F;
    public float longitude = -1000.0F;
    public float magnitude = -1.0F;
    public int distance = -1;
    public float depth = -1000.0F;
    public CityWeatherForecast forecast = null;
    public Point position = null;

    // minutes since the quake, -1 when its time is unknown
    public final long getAgeMinutes() {
        return time == null ? -1 : (System.currentTimeMillis() - time.getTime()) / 60000L;
    }

    // a circle sized by magnitude, red when fresh and fading to orange over 12 hours; a ring marks the selected one
    public final boolean drawIcon(Canvas canvas, Paint paint, int x, int y, float baseIconSize, boolean selected, RectF bounds, boolean nightMode) {
        float radius = (1.0F + magnitude) * baseIconSize;
        if (canvas == null || radius <= 0) {
            return false;
        }
        long age = Math.min(Math.max(getAgeMinutes(), 0), 720);
        bounds.set(x - radius, y - radius, x + radius, y + radius);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(nightMode ? 160 : 200, 255, (int) (age * 160 / 720), 0));
        canvas.drawOval(bounds, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(selected ? baseIconSize / 2 : 1.0F);
        paint.setColor(selected ? 0xFFFFFFFF : 0xFF000000);
        canvas.drawOval(bounds, paint);
        paint.setStyle(Paint.Style.FILL);
        return true;
    }

    public final void setRegion(String region) { this.region = region; }
    public final void setTime(Date time) { this.time = time; }
    public final void setLatitude(Float latitude) { this.latitude = latitude; }
    public final void setLongitude(Float longitude) { this.longitude = longitude; }
    public final void setMagnitude(Float magnitude) { this.magnitude = magnitude; }
    public final void setDistance(int distance) { this.distance = distance; }
    public final void setDepth(Float depth) { this.depth = depth; }
    public final void setForecast(CityWeatherForecast forecast) { this.forecast = forecast; }
}
