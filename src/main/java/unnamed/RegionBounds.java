package unnamed;

// The box (degrees) and zooms a map region last asked its stations for
public final class RegionBounds {
    public double north;
    public double south;
    public double west;
    public double east;
    public int minZoom;
    public int maxZoom;
}
