/*
 * Holds the data for one purchase entry.
 */
package unnamed;

import java.util.ArrayList;

public final class PurchaseInfo {
    public final ErrorDetails header;
    public final FrozenList items;
    public final ProductType2 type;
    public final String title;
    public final ArrayList tags;
    public final ArrayList images;
    public final ArrayList badges;
    public final ArrayList options;

    public PurchaseInfo(ErrorDetails header, ArrayList items, ProductType2 type, String title, ArrayList tags, ArrayList images, ArrayList badges, ArrayList options) {
        this.header = header;
        // Only items is passed through FrozenList.copyOf; tags, images, badges and options keep
        // the caller's ArrayList references, so later changes to those lists show through this
        // object.
        this.items = FrozenList.copyOf(items);
        this.type = type;
        this.title = title;
        this.tags = tags;
        this.images = images;
        this.badges = badges;
        this.options = options;
    }
}
