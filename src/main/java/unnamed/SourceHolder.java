/*
 * Holds one ContentSource, which is null-checked when the holder is built.
 */
package unnamed;

public final class SourceHolder {
    public final ContentSource source;

    public SourceHolder(ContentSource source) {
        source.getClass();
        this.source = source;
    }
}
