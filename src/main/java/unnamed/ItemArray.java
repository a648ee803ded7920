/*
 * Holds the Item array passed to the constructor, kept as given.
 */
package unnamed;

public final class ItemArray {
    public final Item[] items;

    public ItemArray(Item... items) {
        this.items = items;
    }
}
