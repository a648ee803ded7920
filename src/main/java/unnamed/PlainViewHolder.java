/*
 * Wraps a view as an ItemViewHolder with no extra state or behavior.
 */
package unnamed;

import android.view.View;

public final class PlainViewHolder extends ItemViewHolder {
    public PlainViewHolder(View view) {
        super(view);
    }
}
