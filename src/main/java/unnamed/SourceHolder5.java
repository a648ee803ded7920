/*
 * Holds one HolderSource, fixed at construction, on top of SourceHolderBase.
 */
package unnamed;

public final class SourceHolder5 extends SourceHolderBase {

    public final HolderSource source;

    public SourceHolder5(HolderSource source) {
        this.source = source;
    }
}
