/*
 * Keeps one Holder inside a Base subclass, fixed at construction.
 */
package unnamed;

public final class WrapperHolder extends Base {
    public final Holder wrapped;

    public WrapperHolder(final Holder wrapped) {
        super();
        this.wrapped = wrapped;
    }
}
