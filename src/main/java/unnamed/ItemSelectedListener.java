/*
 * Maps a drop-down position to a stored value through HostActivity.getValueByIndex, writes it into
 * the shared SelectionHolder and then calls the holder's onSelected with the kept context.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

// Keeps a SelectionHolder at the value of the item chosen in a drop-down list.
public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int[] values;
    public final SelectionHolder holder;
    public final Context context;

    public ItemSelectedListener(int[] values, SelectionHolder holder, Context context) {
        this.values = values;
        this.holder = holder;
        this.context = context;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // The value is stored before onSelected runs, so the callback already sees the new choice.
        holder.value = HostActivity.getValueByIndex(position, values);
        holder.onSelected(context);
    }

    /**
     * An empty selection leaves the holder's last value as it was.
     */
    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
