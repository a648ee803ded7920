/*
 * Binds one DayEvent to a table row and forwards clicks on the row to the adapter's tide options.
 * update reads the event from the binding, fills the name, time and value texts, and applies
 * colours from the stored preferences. A date-marker row shows only its day label and icon.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

// One row of the tide table: the event's name, time and height (a date row shows the day), in the options' colors
public final class TideViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final TideAdapter adapter;
    public final ItemBinding binding;

    public TideViewHolder(TideAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        this.binding = new ItemBinding(view);
        view.setOnClickListener(this);
        // Applied once at construction, and only when the adapter has a positive maxWidth.
        applyWidth();
    }

    public final void applyWidth() {
        if (adapter.maxWidth > 0) binding.name.setMaxWidth(adapter.maxWidth);
    }

    public final boolean update(boolean force) {
        DayEvent event = (DayEvent) binding.item;
        // Returns false when no event is bound, leaving the row unchanged.
        if (event == null) return false;
        Context context = itemView.getContext();
        boolean date = event.type == DayEvent.DATE_MARKER;
        binding.name.setText(date ? event.getDayLabel(context) : event.getEventName(context.getResources()));
        // Date rows clear the time and value texts so text from a reused row does not stay.
        binding.time.setText(date ? "" : event.getTimeText(context));
        binding.value.setText(date ? "" : event.getArrow(-1, context, true));
        binding.icon.setImageResource(event.getIconRes());
        // One preference colour is used for all three texts; the background picks one of two other
        // preference colours depending on whether the event is selected.
        int textColor = PreferencesStorage.getInstance(context).getColor(3, context, 0);
        binding.name.setTextColor(textColor);
        binding.time.setTextColor(textColor);
        binding.value.setTextColor(textColor);
        itemView.setBackgroundColor(event.selected ? PreferencesStorage.getInstance(context).getColor(62, context, 0)
                : PreferencesStorage.getInstance(context).getColor(1, context, 0));
        return true;
    }

    @Override
    public final void onClick(View view) {
        DayEvent event = (DayEvent) binding.item;
        // The click is dropped when the adapter has no tide options.
        if (adapter.tideOptions != null) adapter.tideOptions.onClicked(event);
    }
}
