/*
 * Base subclass that only carries one SourceData, fixed at construction.
 */
package unnamed;

public final class SourceHolder3 extends Base {
    public final SourceData source;

    public SourceHolder3(SourceData source) {
        this.source = source;
    }
}
