/*
 * The action code fixed at construction picks one branch. The table's station is read at click
 * time, so the listener follows a station change without being rebuilt. The menu-toggle branch,
 * the go-to-now branch and the default branch each call refresh after changing the table's state.
 * The other branches open another screen or a chooser and leave the table as it is.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.galrarel.tide.TideActivityMap;
import com.galrarel.tide.TideActivityTable;

// The tide table screen's menu: 0 the station map, 1 share the table, 2 pick another station,
// 3 hide or show the menu, 4 go to now, 5 the options, 6 load again after an error
public final class MenuClickListener3 implements View.OnClickListener {
    public final TideActivityTable table;
    public final int action;

    public MenuClickListener3(TideActivityTable table, int action) {
        this.table = table;
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        TideStation station = table.station;
        switch (action) {
            case 0:
                // With no station loaded the map still opens, with a null StationKey extra.
                HostActivity.startActivity(table, TideActivityMap.class, null, "StationKey", station == null ? null : station.key);
                return;
            case 2:
                ColorUtils.openSearch(table);
                return;
            case 1:
                // Sharing needs a station, so without one the click does nothing.
                if (station == null) return;
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, station.getDescription(table));
                // The chooser is titled with the station's name, and the shared plain text is its
                // description.
                table.startActivity(Intent.createChooser(intent, station.getName()));
                return;
            case 3:
                // The toggled flag is saved under ActivityMenuVisible before the redraw, so the
                // choice is kept in preferences.
                table.menuVisible = !table.menuVisible;
                PreferencesStorage.getInstance(table).putBoolean("ActivityMenuVisible", table.menuVisible);
                table.refresh();
                return;
            case 4:
                table.setNow();
                table.refresh();
                return;
            case 5:
                HostActivity.startActivity(table, PreferencesStorage.helperClass);
                return;
            default:
                // Any code outside 0 to 5 lands here, and the table is refreshed even when no
                // station exists to reload.
                if (station != null) station.refresh(null, null, true, true, table, null);
                table.refresh();
        }
    }
}
