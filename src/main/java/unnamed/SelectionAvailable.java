/*
 * Selection state that carries the list of available items and compares, hashes and prints through
 * that list.
 */
package unnamed;

import java.util.ArrayList;

public final class SelectionAvailable implements SelectionState {
    public final ArrayList items;

    public SelectionAvailable(ArrayList all) {
        this.items = all;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Equality follows ArrayList.equals, so two states with equal elements in the same order
        // are equal.
        return (other instanceof SelectionAvailable) && this.items.equals(((SelectionAvailable) other).items);
    }

    @Override
    public final int hashCode() {
        return this.items.hashCode();
    }

    @Override
    public final String toString() {
        // The label is all, the constructor's parameter name, not the field name.
        return "SelectionAvailable(all=" + this.items + ")";
    }
}
