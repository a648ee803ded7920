/*
 * Tells the listener, when a tide station's load ends, whether the stored date range is loaded.
 */
package unnamed;

import android.content.Context;

public final class StationLoadCallback implements RefreshResultListener {
    public final Context context;
    // Meaning of these values depends on the constructor used.
    public final Object first;
    public final Object second;
    public final Object third;
    public final Comparable fourth;

    @Override // unnamed.RefreshResultListener
    public void onResult(boolean value, TideStation station, String message) {
        // The incoming value and station are ignored; the stored station is asked whether the
        // stored date range is loaded.
        TideStation tideStation = (TideStation) this.first;
        RefreshResultListener refreshResultListener = (RefreshResultListener) this.second;
        TideDate fromDate = (TideDate) this.third;
        TideDate toDate = (TideDate) this.fourth;
        // With no stored listener the result is dropped; otherwise it is forwarded with a null
        // message.
        if (refreshResultListener != null) {
            refreshResultListener.onResult(tideStation.isRangeLoaded(this.context, fromDate, toDate), tideStation, null);
        }
    }

    public StationLoadCallback(TideStation tideStation, RefreshResultListener refreshResultListener, Context context, TideDate tideDate, TideDate tideDate2) {
        this.first = tideStation;
        this.second = refreshResultListener;
        this.context = context;
        this.third = tideDate;
        this.fourth = tideDate2;
    }
}
