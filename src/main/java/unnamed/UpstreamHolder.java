/*
 * Keeps one UpstreamSource, set once at construction, in an Entry subtype.
 */
package unnamed;

public final class UpstreamHolder extends Entry {
    public final UpstreamSource upstream;

    public UpstreamHolder(UpstreamSource upstream) {
        this.upstream = upstream;
    }
}
