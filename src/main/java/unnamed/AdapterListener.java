/*
 * Routes clicks and refresh results from the tide screens to one target object fixed at
 * construction, with the int type choosing how that target is cast and used. onClicked either
 * moves the table's graph to the clicked event's time and redraws its list, or opens the table for
 * the dialog's station. onResult either redraws a graph or forwards to a callback.
 * onActivityClicked always treats the target as the table, and failures in every click path are
 * caught and logged rather than thrown.
 */
package unnamed;

import android.content.Context;

import com.galrarel.tide.TideActivityTable;
import com.galrarel.tide.TideGraphView;

// The tide screens' callbacks: a tide row or a graph time clicked (5 the table, else the dialog), a station refreshed (7 the graph, else a RefreshCallback)
public final class AdapterListener implements RefreshResultListener, TideItemClickListener {
    /**
     * Read only by onClicked and onResult; onActivityClicked ignores it and casts target to the
     * table regardless.
     */
    public final int type;
    public final Object target;

    public AdapterListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public void onClicked(DayEvent event) {
        switch (this.type) {
            case 5:
                TideActivityTable table = (TideActivityTable) this.target;
                TideActivityTable instance = TideActivityTable.instance;
                try {
                    TideGraphView graphView = table.graphView;
                    HostActivity context = table.getContext();
                    // A null event leaves the graph's date unchanged, but graphView is still
                    // dereferenced, so a null graph view throws here and the catch below logs it.
                    if (event == null) {
                        graphView.getClass();
                    } else {
                        graphView.setCurrentDate(context, event.time);
                    }

                    // The list is redrawn after any date change so its rows follow the graph's
                    // current date.
                    table.adapter.refresh(table.recyclerView);
                    return;
                } catch (Throwable e) {
                    Logger4.error("TideActivityTable", "onClicked", e);
                    return;
                }
            default:
                TideDialogDetails dialog = (TideDialogDetails) this.target;
                int noValue = TideDialogDetails.NO_VALUE;
                try {
                    Context context = dialog.getContext();
                    GeoPoint station = dialog.station;
                    // A dialog without a station still opens the table, passing a null key.
                    TideActivityTable.startForStation(context, station == null ? null : station.key);
                    return;
                } catch (Throwable e) {
                    String tag = Logger4.tag(dialog, "TideDialog");
                    Logger4.error(tag, "onClicked", e);
                    return;
                }
        }
    }

    @Override
    public void onResult(boolean success, TideStation station, String message) {
        switch (this.type) {
            case 7:
                TideGraphView.invalidateFromListener((TideGraphView) this.target);
                break;
            default:
                RefreshCallback callback = (RefreshCallback) this.target;
                // A null callback drops the result silently.
                if (callback != null) {
                    callback.onResult(message, success);
                }
        }
    }

    @Override
    public void onActivityClicked(TideDate time) {
        TideActivityTable tideActivityTable = (TideActivityTable) target;
        try {
            TideAdapter tideAdapter = tideActivityTable.adapter;
            // Nothing happens until the adapter is set; otherwise the date is applied and the same
            // list is refreshed right after.
            if (tideAdapter != null) {
                tideAdapter.setDate(time, -1, tideActivityTable.recyclerView, false);
                tideActivityTable.adapter.refresh(tideActivityTable.recyclerView);
            }
        } catch (Throwable e) {
            Logger4.error("TideActivityTable", "onClicked", e);
        }
    }
}
