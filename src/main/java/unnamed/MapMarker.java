package unnamed;

import android.graphics.Point;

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

    public final void setRegion(String region) { this.region = region; }
    public final void setTime(Date time) { this.time = time; }
    public final void setLatitude(Float latitude) { this.latitude = latitude; }
    public final void setLongitude(Float longitude) { this.longitude = longitude; }
    public final void setMagnitude(Float magnitude) { this.magnitude = magnitude; }
    public final void setDistance(int distance) { this.distance = distance; }
    public final void setDepth(Float depth) { this.depth = depth; }
    public final void setForecast(CityWeatherForecast forecast) { this.forecast = forecast; }
}
