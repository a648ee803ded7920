/*
 * Collects the rectangles of an item's kind-4 children that pass a RectFilter, along with that
 * item's source settings.
 */
package unnamed;

import java.util.List;

public final class ItemFilter {
    public final ItemSourceSettings itemSource;
    public final RectList visibleItems;

    public ItemFilter(MapItem items, RectFilter filter) {
        itemSource = items.sourceSettings;
        // Capacity is sized by every child, so it is an upper bound on the accepted count.
        visibleItems = new RectList(MapItem.listChildren(4, items).size());
        List<MapItem> mapItems = MapItem.listChildren(4, items);

        for (int i = 0, n = mapItems.size(); i < n; ++i) {
            MapItem mapItem = mapItems.get(i);
            if (filter.accepts(mapItem.rect)) {
                visibleItems.add(mapItem.rect);
            }
        }
    }
}
