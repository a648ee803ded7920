package unnamed;

// The map's visible box in degrees and its size in pixels
public final class VisibleArea {
    public double left = Double.NaN;
    public double top = Double.NaN;
    public double right = Double.NaN;
    public double bottom = Double.NaN;
    public int widthPixels;
    public int heightPixels;

    public final boolean contains(double longitude, double latitude) {
        return longitude >= Math.min(left, right) && longitude <= Math.max(left, right)
                && latitude >= Math.min(top, bottom) && latitude <= Math.max(top, bottom);
    }
}
