package unnamed;

import android.view.View;

// Finds a view of an inflated layout by id.
public final class ViewLookup {
    private ViewLookup() {
    }

    public static View findChildViewById(int id, View root) {
        return (root == null) ? null : root.findViewById(id);
    }
}
