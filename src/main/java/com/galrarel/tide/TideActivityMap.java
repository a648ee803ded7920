/*
 * Runs the tide station map screen on top of MapBaseActivity. init() sets up marker styles that
 * are shared by all instances, stores the station list and then hands off to the base class. Share
 * first takes an asynchronous map snapshot, and its callback builds a title and description from
 * the chosen station. The table button opens TideActivityTable for the clicked station, or for the
 * last saved one. refresh() updates the nearest station's "now" data before the base refresh runs.
 */
package com.galrarel.tide;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.Galrarel.Map.R;
import com.google.android.gms.maps.GoogleMap;

import unnamed.AgreementUtils;
import unnamed.ColorUtils;
import unnamed.HostActivity;
import unnamed.MathUtils;
import unnamed.DialogDetails;
import unnamed.GeoPoint;
import unnamed.Logger4;
import unnamed.MapBaseActivity;
import unnamed.PreferencesStorage;
import unnamed.StationManager;
import unnamed.TideDialogDetails;
import unnamed.TideMarkerStyle;
import unnamed.TideStation;

public class TideActivityMap extends MapBaseActivity
{
    public static TideMarkerStyle markerLeftStyle;
    public static TideMarkerStyle markerRightStyle;

    /**
     * The widget extra name is passed only for a nonzero widgetId, so with 0 the pair goes out as
     * (null, 0).
     */
    public static void startForWidget(HostActivity activity, String key, int widgetId) {
        PreferencesStorage.getInstance(activity).getClass();
        HostActivity.startActivity(activity, TideActivityMap.class, null, "StationKey", key, widgetId != 0 ? "SelectStationForWidget" : null, widgetId);
    }

    @Override
    public final DialogDetails createDialogDetails()
    {
        return new TideDialogDetails();
    }

    @Override
    public final void init()
    {
        // These styles are static, so they are created once and reused by every later instance,
        // but their size resources are set again on each init().
        if (markerLeftStyle == null) markerLeftStyle = new TideMarkerStyle();
        if (markerRightStyle == null) markerRightStyle = new TideMarkerStyle();
        markerLeftStyle.widthResId = R.dimen.markerTideW;
        markerLeftStyle.heightResId = R.dimen.markerTideH;
        markerRightStyle.widthResId = R.dimen.markerTideW;
        markerRightStyle.heightResId = R.dimen.markerTideH;
        // Region markers are filled only while null, so a value set before init() is kept.
        if (mRegionLeft == null) mRegionLeft = markerLeftStyle;
        if (mRegionRight == null) mRegionRight = markerRightStyle;
        mStations = StationManager.getStations();
        super.init();
    }

    @Override
    public final boolean onClickSearch(boolean fromMap)
    {
        if (!fromMap) ColorUtils.openSearch(this);
        return true;
    }

    @Override
    public final void onClickShare(GeoPoint stationNearest)
    {
        try
        {
            GoogleMap map = mMap;
            // snapshot() is asynchronous, so sharing happens later in the callback. With no map,
            // nothing is shared, and only exceptions thrown here, before the callback, are caught.
            if (map != null) map.snapshot(new GoogleMap.SnapshotReadyCallback() {
                @Override
                public void onSnapshotReady(Bitmap snapshot) {
                    shareMapImage(TideActivityMap.this, stationNearest, snapshot);
                }
            });
        }
        catch (Throwable e)
        {
            Logger4.error(getBsvTag(), "onClickShare", e);
        }
    }

    public static void shareMapImage(TideActivityMap activity, GeoPoint stationNearest, Bitmap snapshot)
    {
        // The station is picked in this order: the argument, then the nearest point, then the last
        // clicked point.
        if (stationNearest == null)
        {
            stationNearest = activity.mBsvGeoPointNearest;
            if (stationNearest == null)
                stationNearest = activity.mBsvGeoPointLastClicked;
        }
        if (stationNearest != null) StationManager.getInstance(activity.getContext()).selectStation(activity.getContext(), stationNearest, true);
        // With no station, the description is built from the device location instead.
        String description = stationNearest == null ? AgreementUtils.getLocationText(AgreementUtils.getLocation(activity.getContext()), false) : stationNearest.getDescription(activity.getContext());
        PreferencesStorage settings = PreferencesStorage.getInstance(activity.getContext());
        activity.getContext();
        String appName = settings.getAppName();
        if (stationNearest != null && appName != null)
        {
            String stationName = stationNearest.getName();
            // The title becomes the app name, ": " and the station name, but only when both names
            // are non-null.
            if (stationName != null) appName = MathUtils.join(appName,": ", stationName);
        }
        AgreementUtils.shareImage(activity.getContext(), snapshot, "eTide.png", description, appName);
    }

    @Override
    public final boolean onClickTableView(boolean minimap)
    {
        if (!minimap)
        {
            GeoPoint lastClicked = getLastGeoPoint();
            String tideStationKey = lastClicked == null ? null : lastClicked.key;
            // A null or empty key from the last clicked point falls back to the last station key
            // stored by StationManager.
            if (TextUtils.isEmpty(tideStationKey))
                tideStationKey = StationManager.getInstance(getContext()).getLastStationKey(getContext());

            TideActivityTable.startForStation(getContext(), tideStationKey);
        }
        // Returns true even for the minimap, where nothing is opened.
        return true;
    }

    @Override
    public final void refresh()
    {
        try
        {
            GeoPoint nearest = mBsvGeoPointNearest;
            // The cast assumes the nearest point is a TideStation. A failure is logged, and
            // super.refresh() still runs.
            if (nearest != null) ((TideStation) nearest).refreshNow(getContext(), false);
        }
        catch (Exception e)
        {
            Logger4.error(getBsvTag(), "refresh", e);
        }
        super.refresh();
    }
}
