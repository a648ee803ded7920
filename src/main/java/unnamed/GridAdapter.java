/*
 * Feeds the color picker grid from the static ColorPickerDialog.items list. Each cell is inflated
 * from bsv_grid_item. Binding tints the cell's image with the item's color and marks the cell
 * selected when its value equals the dialog's selected value. The matching cell's view is stored
 * in the dialog's selectedView.
 */
package unnamed;

import android.content.res.ColorStateList;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.Galrarel.Map.R;

import java.util.ArrayList;

public final class GridAdapter extends RecyclerView.Adapter {

    public final ColorPickerDialog host;

    public GridAdapter(ColorPickerDialog dialog) {
        super();
        host = dialog;
    }

    @Override
    public int getItemCount() {
        ArrayList items = ColorPickerDialog.items;
        // A null list counts as zero cells.
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        GridViewHolder gridHolder = (GridViewHolder) holder;
        ArrayList items = ColorPickerDialog.items;
        // Binding is skipped for a null list, a null holder or a position outside the list, and
        // the cell keeps whatever it last showed.
        if ((items != null) && (gridHolder != null) && position >= 0 && position < items.size()) {
            View view = gridHolder.itemView;
            ColorPickerDialog dlg = gridHolder.adapter.host;
            // Stored on the holder before any item lookup below.
            gridHolder.position = position;
            try {
                ImageView imageView = (ImageView) gridHolder.findView(R.id.imageView);
                ColorStateList colorList = ColorUtils.toTintList(gridHolder.getItemValue());
                imageView.setImageTintList(colorList);

                // Selection is set or cleared on every bind, because a recycled view can still
                // carry the state of the cell it showed before.
                if (gridHolder.getItemValue() == dlg.getSelectedValue()) {
                    dlg.selectedView = view;
                    dlg.setSelectedState(view, true);
                } else {
                    dlg.setSelectedState(view, false);
                }
            } catch (Throwable e) {
                // Any failure while binding is logged under a tag built from the holder and does
                // not propagate, so the cell may be left partly bound.
                Logger4.logError(Logger4.createTag(gridHolder, "BsvRecyclerViewHolder"), "ViewHolder.setPosition", e);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Not attached here, because RecyclerView adds the view itself.
        View view = inflater.inflate(R.layout.bsv_grid_item, parent, false);
        return new GridViewHolder(this, view);
    }
}
