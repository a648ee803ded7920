/*
 * Holds one WrappedSource, fixed at construction, on top of SourceWrapperBase.
 */
package unnamed;

public final class SourceWrapper extends SourceWrapperBase {
    public final WrappedSource source;
    public SourceWrapper(WrappedSource source) {
        this.source = source;
    }
}
