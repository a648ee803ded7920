/*
 * Builds the context menu shown for a point on the map. setupViews fills the coordinate labels and
 * gives each clickable view a ContextMenuClickListener with its own index, then calls
 * refreshBilling. refreshBilling shows or hides rows based on the saved "LocationHere" preference,
 * the ad state and whether a forecast is available. saveLocation and onReviewClick are actions
 * those rows lead to. The location and mapActivity fields are read when the views are built and
 * may each be null, which skips the matching label, forecast rows or activity call.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.Galrarel.Map.R;
import com.google.android.gms.maps.model.LatLng;

public final class MapContextMenuDialog extends BaseDialog {

    public static final int DEFAULT_MODE = 0;
    /**
     * The tapped point. When it is null, the "here" label keeps its plain text and the forecast
     * rows stay hidden.
     */
    public LatLng location;
    /**
     * unlocked and hasSavedLocation hold the values from the last full refresh, so refreshBilling
     * can tell whether anything it depends on has changed.
     */
    public boolean unlocked;
    public boolean hasSavedLocation;
    /**
     * Stays false until the first full refresh, so the first call always sets every visibility.
     */
    public boolean initialized;
    /**
     * May be null. Then onReviewClick falls back to opening the review through the context, and
     * refreshBilling leaves the forecast hidden.
     */
    public MapBaseActivity mapActivity;

    public MapContextMenuDialog(int layoutId) {
        super(layoutId);
    }

    @Override
    public final String getLogTag() {
        return "BsvMapDialogContextMenu";
    }

    @Override
    public final void setupViews() {
        final LatLng location = this.location;
        super.setupViews();
        try {
            Logger4.info("BsvMapDialogContextMenu", "onCreateDialog");

            // The label shows the resource text, a colon and GeoPoint's formatting of the tapped
            // point.
            if (location != null) {
                ((TextView) findView(R.id.setMyLocationHere)).setText(getString(R.string.setMyLocationHere) + ": " + GeoPoint.formatLatLng(location));
            }
            // The saved point, read from preferences under the same key that saveLocation writes.
            LatLng locationHere = PreferencesStorage.getInstance(getContext()).getLatLng("LocationHere");
            if (locationHere != null) {
                ((TextView) findView(R.id.setMyLocation)).setText(getString(R.string.setMyLocation)  + ": " + GeoPoint.formatLatLng(locationHere));
            }

            // The index selects the action run for the clicked view.
            findView(R.id.forecast_text).setOnClickListener(new ContextMenuClickListener(this, 0));

            findView(R.id.setMyLocation).setOnClickListener(new ContextMenuClickListener(this, 1));
            findView(R.id.setMyLocationOn).setOnClickListener(new ContextMenuClickListener(this, 2));
            findView(R.id.setMyLocationOff).setOnClickListener(new ContextMenuClickListener(this, 3));

            findView(R.id.setMyLocationHere).setOnClickListener(new ContextMenuClickListener(this, 4));
            findView(R.id.setMyLocationHereOn).setOnClickListener(new ContextMenuClickListener(this, 5));
            findView(R.id.setMyLocationHereOff).setOnClickListener(new ContextMenuClickListener(this, 6));

            findView(R.id.setMyLocationFollowBy).setOnClickListener(new ContextMenuClickListener(this, 7));
            findView(R.id.setMyLocationFollowByOn).setOnClickListener(new ContextMenuClickListener(this, 8));
            findView(R.id.setMyLocationFollowByOff).setOnClickListener(new ContextMenuClickListener(this, 9));

            findView(R.id.sendReport).setOnClickListener(new ContextMenuClickListener(this, 10));
            findView(R.id.sendReview).setOnClickListener(new ContextMenuClickListener(this, 11));
            findView(R.id.options).setOnClickListener(new ContextMenuClickListener(this, 12));
            findView(R.id.ourForum).setOnClickListener(new ContextMenuClickListener(this, 13));

            // The image views get their own indices, 14 to 17, separate from the text views at 10
            // to 13.
            findView(R.id.sendReport_image).setOnClickListener(new ContextMenuClickListener(this, 14));
            findView(R.id.sendReview_image).setOnClickListener(new ContextMenuClickListener(this, 15));
            findView(R.id.options_image).setOnClickListener(new ContextMenuClickListener(this, 16));
            findView(R.id.ourForum_image).setOnClickListener(new ContextMenuClickListener(this, 17));

            findView(R.id.ok).setOnClickListener(new ContextMenuClickListener(this, 18));

            // Runs after all listeners are attached, so the row visibility matches the current
            // preference and ad state when the dialog first appears.
            refreshBilling();
        } catch (Throwable e) {
            // Any failure while building the menu is reported with the activity instead of
            // escaping setupViews.
            Logger4.reportError(getActivity(), "BsvMapDialogContextMenu", "onCreateDialog", e);
        }
    }

    /**
     * With clear true it stores null under "LocationHere"; otherwise it stores the tapped point.
     * It then updates the activity's current location and refreshes the rows before dismissing, so
     * the cached flags match the new preference.
     */
    public final void saveLocation(boolean clear) {
        PreferencesStorage.getInstance(getContext()).putLatLng("LocationHere", clear ? null : location);
        MapBaseActivity.setCurrentLocation();
        refreshBilling();
        dismiss();
    }


    /**
     * The same button either starts a purchase or sends a review. When isAdsAvailable is false and
     * a banner exists, it starts a purchase through adConfig if one is set, and returns even if
     * adConfig is null. If there is no banner, it falls through to the review path.
     */
    public final void onReviewClick() {
        HostActivity currentActivity = mapActivity;
        BannerAd bsvAds = currentActivity == null ? null : currentActivity.getBsvAds();
        if (!isAdsAvailable() && bsvAds != null) {
            MapBaseActivity activity = mapActivity;
            if ((bsvAds.adConfig != null)) {
                 bsvAds.adConfig.startPurchase(activity);
            }
            return;
        }

        HostActivity bsvActivity = mapActivity;
        if (bsvActivity != null) {
            bsvActivity.sendReview();
        } else {
            AgreementUtils.openReview(getContext());
        }
    }

    /**
     * Only the isAdsAvailable result and whether a saved point exists decide if the rows are
     * redrawn. A change to location alone does not cause a redraw after the first call.
     */
    @Override
    public final void refreshBilling() {
        final LatLng location = this.location;
        super.refreshBilling();
        try {
            boolean unlocked = isAdsAvailable();
            LatLng locationHere = PreferencesStorage.getInstance(getContext()).getLatLng("LocationHere");
            boolean hasSavedLocation = locationHere != null;
            if (initialized) {
                // Example: first call, initialized is false, so everything is drawn; a later call
                // with the same two flags returns here without touching any view.
                if (this.unlocked == unlocked && this.hasSavedLocation == hasSavedLocation) return;
            }
            this.unlocked = unlocked;
            this.hasSavedLocation = hasSavedLocation;
            initialized = true;
            // hasCurrentLocation is true only when both points exist and differ. Tapped (10, 20)
            // with saved (10, 20) gives false, so the "set my location" rows hide.
            boolean hasCurrentLocation = locationHere != null && location != null;
            if (hasCurrentLocation && locationHere != null && location != null) {
                if (location.latitude == locationHere.latitude && location.longitude == locationHere.longitude) {
                    hasCurrentLocation = false;
                }
            }
            // setMyLocationOff is always hidden. The other three rows in this group follow
            // hasCurrentLocation together.
            setVisibilityById(R.id.setMyLocationOn, hasCurrentLocation ? View.VISIBLE : View.GONE);
            setVisibilityById(R.id.setMyLocationOff, View.GONE);
            setVisibilityById(R.id.setMyLocation, hasCurrentLocation ? View.VISIBLE : View.GONE);
            setVisibilityById(R.id.setMyLocationDelimiter, hasCurrentLocation ? View.VISIBLE : View.GONE);

            setVisibilityById(R.id.setMyLocationHereOn, hasSavedLocation && !hasCurrentLocation ? View.VISIBLE : View.GONE);
            // HereOff is always the exact opposite of HereOn. With a saved point and no distinct
            // current point, On shows; in every other case Off shows.
            setVisibilityById(R.id.setMyLocationHereOff, hasSavedLocation && !hasCurrentLocation ? View.GONE : View.VISIBLE);

            // Exactly one of the follow rows shows: On when nothing is saved, Off when a point is
            // saved.
            setVisibilityById(R.id.setMyLocationFollowByOn, hasSavedLocation ? View.GONE : View.VISIBLE);
            setVisibilityById(R.id.setMyLocationFollowByOff, !hasSavedLocation ? View.GONE : View.VISIBLE);

            ((TextView) findView(R.id.sendReview)).setText(unlocked ? getString(R.string.sendReview) : getString(R.string.Remove_ads_AndUnlock));

            boolean showForecast = false;

            if (mapActivity != null && location != null) {
                // Passes longitude before latitude, both narrowed to float. The boolean it returns
                // decides whether the three forecast views are shown.
                showForecast = mapActivity.showForecastDialog(true, (float) location.longitude, (float) location.latitude);
            }

            setVisibilityById(R.id.forecast_image, showForecast ? View.VISIBLE : View.GONE);
            setVisibilityById(R.id.forecast_text, showForecast ? View.VISIBLE : View.GONE);
            setVisibilityById(R.id.forecast_delimiter, showForecast ? View.VISIBLE : View.GONE);
        } catch (Throwable e) {
            // Refresh failures are only logged, unlike setup failures, which are reported.
            Logger4.error("BsvMapDialogContextMenu", "refresh", e);
        }
    }
}
