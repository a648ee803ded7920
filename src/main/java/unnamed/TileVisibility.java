package unnamed;

// The tile range (x0,y0 to x1,y1) a widget or the map last showed; dirty until its tiles are requested.
public final class TileVisibility {
    public long x0;
    public long y0;
    public long x1;
    public long y1;
    public boolean dirty;
}
