/*
 * Wraps one row view for a RecyclerView, giving its current adapter position and lookup of child
 * views by id.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// One row of a Bsv list.
public class BsvViewHolder extends RecyclerView.ViewHolder {
    public BsvViewHolder(View view) {
        super(view);
    }

    public final int getItemPosition() {
        // Can be RecyclerView.NO_POSITION (-1) when the row is not bound to adapter data.
        return getAdapterPosition();
    }

    public final View getChildView(int id) {
        return itemView.findViewById(id);
    }
}
