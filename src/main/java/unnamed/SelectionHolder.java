package unnamed;

import android.content.Context;

// The value chosen in a drop-down list.
public class SelectionHolder {
    public int value;

    // told after the user picks an item
    public void onSelected(Context context) {
    }
}
