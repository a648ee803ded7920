/*
 * Keeps the SourceProvider passed at construction, on top of DelegateBase.
 */
package unnamed;

public final class ItemWrapper extends DelegateBase {

    public final SourceProvider source;

    public ItemWrapper(SourceProvider delegate) {
        super();
        this.source = delegate;
    }
}
