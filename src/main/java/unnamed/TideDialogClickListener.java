/*
 * Click handler for the tide dialog's buttons; the action number given at construction decides
 * what a click does. Actions cover sharing, refreshing and tabulating the dialog's station, saving
 * it as a widget's station, dismissing, resetting the graph to now, switching between graph and
 * table, toggling a menu preference and opening the preferences helper activity. Each branch reads
 * the dialog's station and host at click time, so a listener follows later changes to them.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.Galrarel.Map.R;
import com.galrarel.tide.TideActivityConfig;
import com.galrarel.tide.TideActivityConfigWidget;
import com.galrarel.tide.TideActivityTable;
import com.galrarel.tide.TideGraphView;

public final class TideDialogClickListener implements View.OnClickListener {

    /**
     * Values 0 to 9 select explicit cases; any other value falls to the default branch.
     */
    public final int action;
    public final TideDialogDetails dialog;

    @Override
    public final void onClick(View view) {
        TideDialogDetails dialog = this.dialog;
        switch (this.action) {
            case 0:
                {
                    int noValue = TideDialogDetails.NO_VALUE;
                    MapBaseActivity mapBaseActivity = dialog.host;
                    // Without a host activity the share click does nothing.
                    if (mapBaseActivity != null) {
                        mapBaseActivity.onClickShare((TideStation) dialog.station);
                    }
                    return;
                }
            case 1:
                {
                    int noValue = TideDialogDetails.NO_VALUE;
                    TideStation tideStation = (TideStation) dialog.station;
                    // With no station set the refresh click is ignored.
                    if (tideStation != null) {
                        tideStation.refresh(null, null, true, true, dialog.getContext(), null);
                    }
                    return;
                }
            case 2:
                {
                    int noValue = TideDialogDetails.NO_VALUE;
                    Context context = dialog.getContext();
                    GeoPoint geoPoint = dialog.station;
                    // A missing station opens the table with a null key; case 5 repeats this same
                    // call.
                    TideActivityTable.startForStation(context, geoPoint != null ? geoPoint.key : null);
                    return;
                }
            case 3:
                {
                    int noValue = TideDialogDetails.NO_VALUE;
                    GeoPoint geoPoint = dialog.station;
                    String key = geoPoint == null ? null : geoPoint.key;
                    // The key is passed through Logger4.truncate with limit 15000 before logging.
                    Logger4.log(Logger4.tagFor(dialog, "TideDialog"), "setTideStation ".concat(Logger4.truncate(15000, key)));
                    // Selection and the widget save run before the host check below, so they still
                    // happen when there is no host activity.
                    StationManager.getInstance(dialog.getContext()).selectStation(dialog.getContext(), dialog.station, true);
                    StationFinder stationFinder = StationManager.getInstance(dialog.getContext());
                    GeoPoint geoPoint2 = dialog.station;
                    String selectedKey = geoPoint2 == null ? null : geoPoint2.key;
                    Context context = dialog.getContext();
                    HostActivity widgetHost = dialog.host;
                    // The widget id falls back to 0 when the dialog has no host.
                    stationFinder.saveWidgetStation(context, widgetHost == null ? 0 : widgetHost.getAppWidgetSelectStationForWidget(), selectedKey);

                    MapBaseActivity activity = dialog.host;
                    int id = activity != null ? activity.getAppWidgetSelectStationForWidget() : 0;
                    TideActivityConfigWidget currentWidget = TideActivityConfigWidget.currentInstance;
                    // Without a host no activity is started; only an error is logged.
                    if (activity == null) {
                        Logger4.logError("TideActivityConfigWidget", "startForDisplayStation wrong params", null);
                    } else {
                        try {
                            HostActivity instance = TideActivityConfigWidget.currentInstance;
                            if (instance != null) {
                                // Any open config widget instance is closed first; a failure there
                                // is logged and the static reference is still cleared.
                                instance.close();
                            }
                        } catch (Throwable e) {
                            Logger4.logError("TideActivityConfigWidget", "start", e);
                        }
                        TideActivityConfigWidget.currentInstance = null;
                        try {
                            int[] intentFlags = {131072};
                            // The same id goes under both appWidgetId and WidgetEditID; if
                            // starting throws, the error is logged and the host is not finished.
                            HostActivity.startActivity(activity, TideActivityConfigWidget.class, intentFlags, null, "appWidgetId", id,
                                    "WidgetEditID", id);
                            activity.finish();
                        } catch (Throwable e) {
                            Logger4.logError("TideActivityConfigWidget", "start", e);
                        }
                    }
                    return;
                }
            case 4:
                {
                    int noValue = TideDialogDetails.NO_VALUE;
                    dialog.dismiss();
                    return;
                }
            case 5:
                {
                    int noValue = TideDialogDetails.NO_VALUE;
                    Context context = dialog.getContext();
                    GeoPoint geoPoint = dialog.station;
                    TideActivityTable.startForStation(context, geoPoint != null ? geoPoint.key : null);
                    return;
                }
            case 6:
                {
                    int noValue = TideDialogDetails.NO_VALUE;
                    TideGraphView tideGraphView = (TideGraphView) dialog.findView(R.id.tideGraph);
                    Context context = dialog.getContext();
                    // Recenters the graph on the present moment before its period is set, then the
                    // dialog shows the current tide.
                    tideGraphView.centerDate = TideDate.now(TimeConstants.getDefault());
                    // 48 hours
                    tideGraphView.setPeriod(context, 172800000L);
                    dialog.showNowTide();
                    return;
                }
            case 7:
                // Cases 7 and 8 differ only in the value; it is stored under DialogGraphTable so
                // it persists, then refreshBilling runs with the new flag.
                dialog.showTable = false;
                PreferencesStorage.getInstance(dialog.getContext()).putBoolean("DialogGraphTable", dialog.showTable);
                dialog.refreshBilling();
                return;
            case 8:
                dialog.showTable = true;
                PreferencesStorage.getInstance(dialog.getContext()).putBoolean("DialogGraphTable", dialog.showTable);
                dialog.refreshBilling();
                return;
            case 9:
                {
                    int noValue = TideDialogDetails.NO_VALUE;
                    // Toggles the stored DialogMenuOnOff flag; with no stored value the default
                    // true is read, so the first click stores false.
                    PreferencesStorage.getInstance(dialog.getContext()).putBoolean("DialogMenuOnOff",
                            !PreferencesStorage.getInstance(dialog.getContext()).getBoolean("DialogMenuOnOff", true));
                    return;
                }
            default:
                {
                    int noValue = TideDialogDetails.NO_VALUE;
                    Context context = dialog.getContext();
                    int[] colorOptionIds = TideActivityConfig.colorOptionIds;
                    // Any action outside 0 to 9 ends here; a null context only logs an error
                    // instead of starting the activity.
                    if (context == null) {
                        Logger4.logError("TideActivityConfig", "startForDisplayStation wrong params", null);
                    } else {
                        PreferencesStorage.getInstance(context);
                        HostActivity.startActivity(context, PreferencesStorage.helperClass);
                    }
                    return;
                }
        }
    }

    public TideDialogClickListener(TideDialogDetails tideDialogDetails, int action) {
        this.action = action;
        this.dialog = tideDialogDetails;
    }
}
