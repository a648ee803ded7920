package unnamed;

// where map base tiles come from: the TileCache buffer (and so the server) their tiles load through
public enum TileSource {
    OSM(8);

    public final int bufferIndex;

    TileSource(int bufferIndex) {
        this.bufferIndex = bufferIndex;
    }
}
