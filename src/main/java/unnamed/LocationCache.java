/*
 * MemoryStats subtype with mutable coordinates defaulting to -1000, a nullable target and a
 * z-order of 100.
 */
package unnamed;

public final class LocationCache extends MemoryStats {
    public float x = -1000.0f;
    public float y = -1000.0f;
    public CityWeatherForecast target = null;
    public int zOrder = 100;
}
