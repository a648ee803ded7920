package unnamed;

// the map overlay's frame data: how many radar frames the timeline shows, and the inset the clock label keeps
public final class InsetsHolder {
    public int frameCount;
    public long inset;
}
