/*
 * An ArrayAdapter that works in one of two modes, fixed by which constructor ran. Mode 0, built
 * from an array, reports each position as its id and declares the ids stable. Mode 1 shows
 * MapMarker items, coloring the title by the marker's color index and the night mode of the
 * current activity, and bolding the description when the marker asks for it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.Galrarel.Map.R;

public final class StyledItemAdapter extends ArrayAdapter {
    /**
     * 0 from the array constructor, 1 from the empty one; getItemId, hasStableIds and getView all
     * switch on it.
     */
    public final int mode;

    public StyledItemAdapter(Context context, int resource, int textViewResourceId, Object[] objects) {
        super(context, resource, textViewResourceId, objects);
        this.mode = 0;
    }

    public StyledItemAdapter(Context context, int resource, int textViewResourceId) {
        super(context, resource, textViewResourceId);
        this.mode = 1;
    }

    @Override
    public long getItemId(int position) {
        switch (this.mode) {
            case 0:
                // The id equals the position, so ids only stay stable while items are not
                // inserted, removed or reordered.
                return position;
            default:
                return super.getItemId(position);
        }
    }

    @Override
    public boolean hasStableIds() {
        switch (this.mode) {
            case 0:
                return true;
            default:
                return super.hasStableIds();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (this.mode) {
            case 1:
                // The base view is reused and only restyled here; rows whose item is null keep the
                // base styling.
                View view = super.getView(position, convertView, parent);
                if (view != null) {
                    try {
                        // Items that are not MapMarker, or rows missing the expected text views,
                        // throw inside this block and get the unstyled view back.
                        MapMarker item = (MapMarker) getItem(position);
                        if (item != null) {
                            HostActivity This = BaseActivity.getStaticThis();
                            TextView tvTitle = (TextView) view.findViewById(R.id.text1);
                            // With no current activity, day-mode colors are used.
                            boolean isNight = This == null ? false : This.isNightMode();
                            tvTitle.setTextColor(MapMarker.colorFor(item.colorIndex, isNight));
                            tvTitle.setShadowLayer(2.0f, 1.0f, 1.0f, -16777216);
                            tvTitle.setText(item.getTitle());
                            TextView tvDescription = (TextView) view.findViewById(R.id.text2);
                            // Style 1 is Typeface.BOLD and 0 is Typeface.NORMAL.
                            tvDescription.setTypeface(null, item.bold ? 1 : 0);
                        }
                    } catch (Exception e) {
                        return view;
                    }
                }
                return view;
            default:
                return super.getView(position, convertView, parent);
        }
    }
}
