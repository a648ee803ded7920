/*
 * Callbacks for item addition, enabled checks and binding an item at an index.
 */
package unnamed;

public interface ItemListener {
    void onItemAdded(TypeDescriptor item);
    boolean isItemEnabled(TypeDescriptor item);
    void bindItem(TypeDescriptor item, int index, DescriptorHolder holder, Object payload);
}
