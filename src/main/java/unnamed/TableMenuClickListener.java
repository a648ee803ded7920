package unnamed;

import android.view.View;

import com.galrarel.tide.TideActivityTable;

// The tide table screen's view buttons: 0 shows or hides the graph, 1 the table; the choice is kept
public final class TableMenuClickListener implements View.OnClickListener {
    public final TideActivityTable table;
    public final int action;

    public TableMenuClickListener(TideActivityTable table, int action) {
        this.table = table;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        if (action == 0) {
            table.graphVisible = !table.graphVisible;
            PreferencesStorage.getInstance(table).putBoolean("ActivityGraphVisible", table.graphVisible);
        } else {
            table.tableVisible = !table.tableVisible;
            PreferencesStorage.getInstance(table).putBoolean("ActivityTableVisible", table.tableVisible);
        }
        table.refresh();
    }
}
