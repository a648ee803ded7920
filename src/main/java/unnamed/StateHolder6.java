/*
 * Immutable snapshot pairing an item's state with two flags, enabled and loading, fixed at
 * construction.
 */
package unnamed;

public final class StateHolder6
{

    public StateHolder6(ItemState item, boolean enabled, boolean loading)
    {
        this.item = item;
        this.enabled = enabled;
        this.loading = loading;
    }

    public final boolean enabled;
    public final ItemState item;
    public final boolean loading;
}
