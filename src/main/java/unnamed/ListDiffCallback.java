/*
 * Abstract comparator for two positional lists: subclasses report both sizes and answer, for each
 * old/new position pair, whether the items are the same entity and whether their contents match.
 */
package unnamed;

/**
 * Lists diff callback.
 */
public abstract class ListDiffCallback {

    /**
     * Get old list size int.
     *
     * @return the int
     */
    public abstract int getOldListSize();

    /**
     * Get new list size int.
     *
     * @return the int
     */
    public abstract int getNewListSize();

    /**
     * Are items equal boolean.
     *
     * @param oldItemPosition the old item position
     * @param newItemPosition the new item position
     * @return the boolean
     */
    public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);

    /**
     * Are contents equal boolean.
     *
     * @param oldItemPosition the old item position
     * @param newItemPosition the new item position
     * @return the boolean
     */
    public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);

    /**
     * Gets change payload.
     *
     * @param oldItemPosition the old item position
     * @param newItemPosition the new item position
     * @return the change payload
     */
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        // There is no payload by default; a subclass returns a non-null object only when it wants
        // to describe what changed between the two positions.
        return null;
    }

}
