/*
 * Holds the ItemSource given at construction, on top of BaseHolder2.
 */
package unnamed;

public final class ItemHolder extends BaseHolder2 {

    public final ItemSource source;

    public ItemHolder(ItemSource source) {
        super();
        this.source = source;
    }
}
