/*
 * Adapts a BsvRecentList to a RecyclerView: each row shows the item's title and, when the layout
 * has one, its subtitle. A tap tints the row, records it in BsvHighlight and reports the position,
 * key, title and item to the listener.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.Galrarel.Map.R;

// The adapter of a Bsv list: one row (layout headerType) per item of the list, a tap goes to the listener.
public class BsvItemHolder extends RecyclerView.Adapter<BsvViewHolder> {
    public BsvRecentList list;
    public BsvOnClickListener listener;
    public int headerType = R.layout.bsv_row_item_two_lines;

    @Override
    public BsvViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new BsvViewHolder(LayoutInflater.from(parent.getContext()).inflate(headerType, parent, false));
    }

    @Override
    public void onBindViewHolder(BsvViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(BsvViewHolder holder, int position) {
        // Subtitle type 0 gives the first line and type 1 the second, with "" passed as the
        // default.
        final String title = list.getSubtitle(holder.itemView.getContext(), position, 0, "");
        TextView text = (TextView) holder.getChildView(R.id.title);
        if (text != null)
            text.setText(title);
        TextView subtitle = (TextView) holder.getChildView(R.id.subtitle); // the second line of a two-line row
        if (subtitle != null)
            subtitle.setText(list.getSubtitle(holder.itemView.getContext(), position, 1, ""));
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time rather than captured when the row is bound; a
            // negative position still tints the row but skips the listener.
            int pos = holder.getItemPosition();
            v.setBackgroundTintList(ColorStateList.valueOf(ContextCompatHelper.getColor(v.getContext(), R.color.coreBkItemFocused)));
            BsvHighlight.highlightedView = v;
            BsvHighlight.highlightTime = System.currentTimeMillis();
            if (listener != null && pos >= 0)
                listener.onItemClick(pos, list.getKey(pos), list.getSubtitle(v.getContext(), pos, 0, ""), list.getItem(pos));
        });
    }

    @Override
    public int getItemCount() {
        // An unset list shows no rows.
        return (list == null) ? 0 : list.getSize();
    }
}
