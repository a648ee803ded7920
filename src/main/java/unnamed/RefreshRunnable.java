package unnamed;

import android.view.View;
import android.widget.ArrayAdapter;

import com.Galrarel.Map.R;

import java.util.ArrayList;
import java.util.Arrays;

// The city list dialog on the UI thread: 0 shows the progress bar before a search, 1 shows its result.
public final class RefreshRunnable implements Runnable {
    public final CitiesListDialog dialog;
    public final int kind;

    public RefreshRunnable(CitiesListDialog dialog, int kind) {
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public final void run() {
        CitiesListDialog d = dialog;
        if (kind == 0) {
            d.progressBar.setVisibility(View.VISIBLE);
            d.titleView.setText(d.cityName != null ? MapWidgetSettings.getResourceString(R.string.id_ChooseCity) + " " + d.cityName : MapWidgetSettings.getResourceString(R.string.id_ChooseCountry)); // the list's own title (as onStart sets it) over an error before
            return;
        }
        d.progressBar.setVisibility(View.GONE);
        if (d.hasError) {
            d.titleView.setText(d.errorMessage);
            if (d.adapter != null) d.adapter.clear(); // the rows of the search before, whose places the failed one does not hold
        } else if (d.resetList || d.adapter == null) {
            d.adapter = new ArrayAdapter(d.getContext(), android.R.layout.simple_list_item_1, new ArrayList(Arrays.asList((String[]) d.cityFilter.result)));
            d.listView.setAdapter(d.adapter);
        } else {
            d.adapter.addAll((Object[]) d.cityFilter.result);
        }
        d.resetList = false;
        d.refreshing = false;
    }
}
