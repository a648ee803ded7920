/*
 * A list adapter for the drop-down of an ActivityChooserView. getView reuses a suitable recycled
 * row or inflates a new one, then looks up the row's icon view, and item ids follow list
 * positions.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import androidx.appcompat.widget.ActivityChooserView;

import com.Galrarel.Map.R;

/**
 * Объект с которым связывается выпадающий список с разрешёнными для выбора активити
 */
public final class ActivityChooserAdapter extends BaseAdapter {

    /**
     * Supplies the Context used both to inflate rows and to reach the package manager.
     */
    public final ActivityChooserView chooserView;

    public ActivityChooserAdapter(ActivityChooserView chooserView) {
        super();
        this.chooserView = chooserView;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only when its id is R.id.list_item. A null or foreign
        // convertView gets a newly inflated row, which takes parent's layout params but is not
        // attached to parent.
        View listItem = (convertView == null || convertView.getId() != R.id.list_item) ? LayoutInflater.from(this.chooserView.getContext()).inflate(R.layout.abc_activity_chooser_view_list_item, parent, false) : convertView;
        this.chooserView.getContext().getPackageManager();
        ImageView iconView = (ImageView) listItem.findViewById(R.id.icon);
        throw null;
    }

    @Override
    public long getItemId(int i) {
        // Ids equal positions, so an item's id changes whenever items shift.
        return i;
    }

    @Override
    public int getCount() {
        throw null;
    }

    @Override
    public Object getItem(int i) {
        throw null;
    }
}
