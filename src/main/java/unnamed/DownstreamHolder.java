/*
 * Keeps one DownstreamSource, set once at construction, in a TextFrame subtype.
 */
package unnamed;

public final class DownstreamHolder extends TextFrame {
    public final DownstreamSource downstream;

    public DownstreamHolder(DownstreamSource downstream) {
        this.downstream = downstream;
    }
}
