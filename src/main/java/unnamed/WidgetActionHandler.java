/*
 * One handler implements five listener interfaces for a HostActivity, with an int type choosing
 * the onItemClick branch. A marker click resolves a station from the marker object or from its key
 * string through the StationManager singleton, then passes it to whichever activity subclass is
 * the host. The other callbacks refresh the host, store a reward expiry and show a toast, clear
 * stored widget colors, or forward window insets to the host.
 */
package unnamed;

import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.Galrarel.Map.R;
import com.Galrarel.Map.USARadarActivity;
import com.galrarel.tide.TideActivityConfig;
import com.galrarel.tide.TideActivityMap;
import com.galrarel.tide.TideActivityTable;

public final class WidgetActionHandler implements MarkerSelectListener, InsetsListener, TimerListener2, RewardCallback, BsvOnClickListener {
    @Override

    public boolean onItemClick(final int radarID, final String markerStr, final String extraStr,
                                  final Object mapMarkerInfo) {

        final HostActivity a = this.host;

        // Type 4 treats the marker as a radar GeoPoint; every other type treats it as a
        // TideStation.
        switch (this.type) {
            case 4: {
                GeoPoint vsl = null;

                if ((mapMarkerInfo != null) && (mapMarkerInfo instanceof GeoPoint)) {
                    vsl = (GeoPoint) mapMarkerInfo;
                }

                // A key string is looked up only when no GeoPoint was supplied; a supplied
                // GeoPoint is instead selected with a false flag.
                if ((vsl == null) && (!TextUtils.isEmpty(markerStr))) {

                    vsl = StationManager.getInstance(a).getStation(a, markerStr);
                } else if (vsl != null) {
                    StationManager.getInstance(a).selectStation(a, vsl, false);
                }

                // The activity is updated only when a station was found and the host is a
                // USARadarActivity.
                if ((a != null) && (vsl != null)) {

                    if (a instanceof USARadarActivity) {
                        ((USARadarActivity) a).setStationVisible(vsl);
                    }
                }

                // Both branches return true, so the click is reported as handled in every case.
                return true;
            }

            default: {

                // A TideStation marker is selected in StationManager before the host-specific
                // update below.
                if ((mapMarkerInfo != null) && (mapMarkerInfo instanceof TideStation)) {

                    StationManager.getInstance(a).selectStation(a, (TideStation) mapMarkerInfo, true);

                }

                if (a != null) {
                    // Each tide activity takes the station its own way: the map shows it, the
                    // table receives it through onNewStation, and the config selects it and stores
                    // its key.
                    if (a instanceof TideActivityMap) {

                        if (mapMarkerInfo != null) {
                            ((TideActivityMap) a).setStationVisible(((TideStation) mapMarkerInfo));
                        } else if (!TextUtils.isEmpty(markerStr)) {
                            TideActivityMap t = (TideActivityMap) a;
                            t.setStationVisible(StationManager.getInstance(t.getContext()).getStation(t.getContext(), markerStr));
                        }

                    } else if (a instanceof TideActivityTable) {

                        if (mapMarkerInfo != null) {
                            ((TideActivityTable) a).onNewStation((TideStation) mapMarkerInfo);
                        } else if (!TextUtils.isEmpty(markerStr)) {
                            TideActivityTable t = (TideActivityTable) a;
                            t.onNewStation((TideStation) StationManager.getInstance(t).getStation(t.getContext(), markerStr));
                        }

                    } else if (a instanceof TideActivityConfig) {

                        if (mapMarkerInfo != null) {
                            final TideActivityConfig t = (TideActivityConfig) a;
                            final TideStation station = (TideStation) mapMarkerInfo;
                            StationManager.getInstance(t.getContext()).selectStation(t.getContext(), station, true);
                            // The config screen receives the station's key, the same form that
                            // markerStr takes in the else branch.
                            t.setStation(station.key);
                        } else if (!TextUtils.isEmpty(markerStr)) {
                            ((TideActivityConfig) a).setStation(markerStr);
                        }
                    }

                }
                return true;
            }
        }
    }

    @Override
    public void execute() {
        // Each call simply asks the host to refresh.
        this.host.refresh();
    }

    @Override
    public void onRewardGranted(final String event, final String value, final boolean mustShow) {
        // Nothing is stored or shown when mustShow is false.
        if (mustShow) {
            final PreferencesStorage t = PreferencesStorage.getInstance(null);
            // The cached field and the stored preference get the same expiry: now plus 90,000,000
            // ms, which is 25 hours.
            t.putLong("PurchaseRewardTime",
                    t.purchaseRewardTimeCache = System.currentTimeMillis() + 90000000L);
            final String sMessage = AppContext.instance.getString(R.string.core_RewardedAdsFor24H_OK);
            Toast.makeText(host, sMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void resetColors(boolean ask) {
        // A false argument leaves colors untouched and skips setColors.
        if (!ask) {
            return;
        }

        final HostActivity a = host;
        final PreferencesStorage storage = PreferencesStorage.getInstance(a.getContext());
        final int widgetId = a.mAppWidgetId;
        final SharedPreferences prefs = storage.preferences;
        if (prefs != null) {
            final SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                try {
                    // Indexes 0 through 63 inclusive are cleared: two keys each when widgetId is
                    // 0, and four each otherwise, because the pair with the first boolean set to
                    // true is skipped for widget 0.
                    for (int i = 0; i <= 63; i++) {
                        editor.remove(PreferencesStorage.colorKey(widgetId, i, false, true));
                        editor.remove(PreferencesStorage.colorKey(widgetId, i, false, false));
                        if (widgetId != 0) {
                            editor.remove(PreferencesStorage.colorKey(widgetId, i, true, true));
                            editor.remove(PreferencesStorage.colorKey(widgetId, i, true, false));
                        }
                    }
                    // apply commits the removals asynchronously; any throwable raised while
                    // building keys or removing them is logged, and control continues to
                    // setColors.
                    editor.apply();
                } catch (Throwable e) {
                    Logger4.error(storage.getTag(), "removeColors", e);
                }
            }
        }
        // Runs even when the preferences or editor are null or the removal failed.
        a.setColors();
    }

    /**
     * Chooses the onItemClick branch; only the value 4 is handled separately.
     */
    public final int type;
    public final HostActivity host;

    public WidgetActionHandler(int type, HostActivity host) {
        this.type = type;
        this.host = host;
    }

    @Override
    public InsetsResult onApplyWindowInsets(View v, InsetsResult insets) {
        // Insets go to the static helper on HostActivity together with this handler's host.
        return HostActivity.applyWindowInsets(this.host, insets);
    }
}
