/*
 * Subclasses decide whether two items match and have equal contents; getChangePayload defaults to
 * null.
 */
package unnamed;

public abstract class DiffCallback {
    public abstract boolean areContentsTheSame(Object oldData, Object newData);

    public abstract boolean areItemsTheSame(Object oldData, Object newData);

    public Object getChangePayload(Object oldData, Object newData) {
        return null;
    }
}
