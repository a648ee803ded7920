/*
 * Turns a click on a map context menu entry into one action, chosen by the fixed action id each
 * listener instance holds. The host dialog supplies the state these actions read (its map
 * activity, selected location and context) and the operations they call. Those operations include
 * showing a forecast, refreshing billing, saving the location, sending a report, reviewing,
 * opening settings or opening a forum page. Ids outside 0–17 only dismiss the dialog.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

public final class ContextMenuClickListener implements View.OnClickListener {

    /**
     * Set once at construction and read by onClick to pick a branch.
     */
    public final int actionId;
    public final MapContextMenuDialog host;

    public ContextMenuClickListener(MapContextMenuDialog dialog, int actionId) {
        this.actionId = actionId;
        host = dialog;
    }

    @Override
    public void onClick(View view) {

        // Several ids run identical code (1–3, 4–6, 7–9, 10 and 14, 11 and 15, 13 and 17), so
        // separate menu entries can share one action.
        switch (actionId) {
            case 0: {
                if (host.mapActivity != null) {
                    LatLng location = host.location;
                    // Runs only when the dialog has a map activity, and the dialog stays open.
                    // Longitude is passed before latitude, both narrowed to float: a location of
                    // (55.7, 37.6) gives (false, 37.6f, 55.7f). With no location, NaN is passed
                    // for both.
                    host.mapActivity.showForecastDialog(false, location == null ? Float.NaN : (float) location.longitude, location == null ? Float.NaN : (float) location.latitude);
                }
                return;
            }
            case 1: {
                // Billing is refreshed through the host before the dialog is closed.
                host.refreshBilling();
                host.dismiss();
                return;
            }
            case 2: {
                host.refreshBilling();
                host.dismiss();
                return;
            }
            case 3: {
                host.refreshBilling();
                host.dismiss();
                return;
            }
            case 4: {
                // Ids 4–6 pass false and ids 7–9 pass true. The meaning of the flag lives in
                // saveLocation.
                host.saveLocation(false);
                return;
            }
            case 5: {
                host.saveLocation(false);
                return;
            }
            case 6: {
                host.saveLocation(false);
                return;
            }
            case 7: {
                host.saveLocation(true);
                return;
            }
            case 8: {
                host.saveLocation(true);
                return;
            }
            case 9: {
                host.saveLocation(true);
                return;
            }
            case 10: {
                // Sends a report tagged with a fixed text and a null third argument.
                Logger4.sendReport(host.getActivity(), "From context menu", null);
                return;
            }
            case 11: {
                host.onReviewClick();
                return;
            }
            case 12: {
                // Settings go through the map activity first. HostActivity is started with
                // PreferencesStorage.helperClass only when there is no activity or onRunSettings
                // returns false.
                if ((host.mapActivity == null) || !host.mapActivity.onRunSettings()) {
                    Context context = host.getContext();
                    PreferencesStorage.getInstance(host.getContext());
                    HostActivity.startActivity(context, PreferencesStorage.helperClass);
                }
                return;
            }
            case 13: {
                Context ctx = host.getContext();
                // The forum address comes from the preference "Forum". If it is unset, the default
                // depends on AgreementUtils.isRussianLocale().
                AgreementUtils.openUrl(ctx, PreferencesStorage.getInstance(ctx).getString("Forum", AgreementUtils.isRussianLocale() ? "https://community.example/forum-page" : "https://social.example/forum-page"));
                return;
            }
            case 14: {
                Logger4.sendReport(host.getActivity(), "From context menu", null);
                return;
            }
            case 15: {
                host.onReviewClick();
                return;
            }
            case 16: {
                // Unlike id 12, this always starts HostActivity directly and never asks the map
                // activity.
                Context context = host.getContext();
                PreferencesStorage.getInstance(host.getContext());
                HostActivity.startActivity(context, PreferencesStorage.helperClass);
                return;
            }
            case 17: {
                Context ctx = host.getContext();
                AgreementUtils.openUrl(ctx, PreferencesStorage.getInstance(ctx).getString("Forum", AgreementUtils.isRussianLocale() ? "https://community.example/forum-page" : "https://social.example/forum-page"));
                return;
            }
            default: {
                host.dismiss();
                return;
            }
        }
    }
}
