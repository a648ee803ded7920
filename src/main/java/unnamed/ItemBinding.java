/*
 * Looks up the four child views of one tide row once, when the binding is built, and keeps them
 * with the row's root and the event it shows.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.Galrarel.Map.R;

// The views of one tide row and the event it shows
public final class ItemBinding {
    public final View root;
    public final ImageView icon;
    public final TextView name;
    public final TextView time;
    public final TextView value;
    /**
     * The constructor leaves item null until a row is bound to an event.
     */
    public Object item;

    public ItemBinding(View root) {
        this.root = root;
        this.icon = root.findViewById(R.id.tideItemIcon);
        this.name = root.findViewById(R.id.tideItemName);
        this.time = root.findViewById(R.id.tideItemTime);
        this.value = root.findViewById(R.id.tideItemValue);
    }
}
