/*
 * Takes a seek map, creates track outputs by id and type, and is told when tracks end.
 */
package unnamed;

public interface SurfaceHost {
    SurfacePool PLACEHOLDER = new SurfacePool(26);

    void seekMap(SeekPointSource seekMap);

    void endTracks();

    TrackOutput2 track(int id, int type);
}
