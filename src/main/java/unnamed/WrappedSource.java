/*
 * Extends BaseSource by keeping one final SourceEntry reference given at construction.
 */
package unnamed;

public final class WrappedSource extends BaseSource {

    public final SourceEntry source;

    public WrappedSource(SourceEntry source) {
        this.source = source;
    }
}
