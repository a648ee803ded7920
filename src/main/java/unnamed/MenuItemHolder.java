/*
 * Immutable holder of an androidx.appcompat.widget.e instance, an ItemListener and an int mode,
 * all set in the constructor.
 */
package unnamed;

public final class MenuItemHolder {
    public final androidx.appcompat.widget.e menuView;
    public final ItemListener listener;
    public final int mode;

    public MenuItemHolder(androidx.appcompat.widget.e menuView, ItemListener listener, int mode) {
      this.menuView = menuView;
      this.listener = listener;
      this.mode = mode;
    }
}
