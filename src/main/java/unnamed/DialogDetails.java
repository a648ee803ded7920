/*
 * Shows a station detail dialog over a map and tracks the visible one in the static currentDialog.
 * create refuses a station that is already showing and dismisses the previous dialog. It then
 * saves the tap point and station id to PreferencesStorage, selects the station, starts a refresh
 * and shows the fragment. onStart registers the instance and marks its GeoPoint selected, onStop
 * undoes both, and onDismiss clears the stored station id. setupViews places the window beside the
 * tapped pin through setDialogPosition.
 */
package unnamed;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Point;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

public abstract class DialogDetails extends BaseDialog {
    /**
     * Set in onStart and cleared in onStop, and also in create just before the old dialog is
     * dismissed; create compares the new station against this dialog's station.
     */
    public static DialogDetails currentDialog;
    public Point anchorPoint;
    /**
     * Params last passed to setAttributes; onStart and setupViews reset it to null, so the next
     * positioning pass always applies its values.
     */
    public WindowManager.LayoutParams lastLayoutParams;
    public GeoPoint station;
    /**
     * Preference key under which the station id is stored; null or empty falls back to the key
     * "stationDialog".
     */
    public String stationKey;
    public MapBaseActivity host;
    /**
     * Dimension resource ids: a widthResId of 0 turns positioning off, and a resHeight of 0 keeps
     * the window's current height.
     */
    public int widthResId;
    public int resHeight;

    public DialogDetails(int dialogLayoutResId) {
        super(dialogLayoutResId);
    }

    /**
     * Returns the shown dialog, or null when the same station is already visible, when the
     * activity builds no dialog, or when any step throws. The built dialog must be a
     * TideDialogDetails, since the cast below otherwise throws and ends in the catch.
     */
    public static DialogDetails create(MapBaseActivity activity, GeoPoint geoPoint, Point point) {
        try {
            DialogDetails current = currentDialog;
            if (geoPoint.isSameKey(current == null ? null : current.station)) {
                Logger4.log("BsvGeoPointDialog", "create stop. The same station already is visible. " + geoPoint.toString());
                return null;
            }
            DialogDetails details = activity.createDialogDetails();
            if (details == null) {
                Logger4.logError("BsvGeoPointDialog", "create createDialogDetails return null", null);
                return null;
            }
            Logger4.log("BsvGeoPointDialog", "create ".concat(geoPoint.toString()));
            DialogFragment lastDialog = currentDialog;
            if (lastDialog != null) {
                // Cleared before dismiss, so a failing dismiss leaves no stale reference; the
                // failure is only logged.
                currentDialog = null;
                try {
                    lastDialog.dismiss();
                } catch (Throwable e) {
                    Logger4.logError("BsvGeoPointDialog", "dismiss Last", e);
                }
            }
            // With no point, the stored DialogX and DialogY keep their previous values.
            if (point != null) {
                PreferencesStorage.getInstance(activity).putInt("DialogX", point.x);
                PreferencesStorage.getInstance(activity).putInt("DialogY", point.y);
            }
            PreferencesStorage settings = PreferencesStorage.getInstance(activity);
            String stationId = geoPoint.key;
            String key = details.stationKey;
            settings.putString(TextUtils.isEmpty(key) ? "stationDialog" : key, stationId);
            details.host = activity;
            details.anchorPoint = point;
            TideDialogDetails tideDialog = (TideDialogDetails) details;
            tideDialog.station = geoPoint;
            StationManager.getInstance(tideDialog.getContext()).selectStation(tideDialog.getContext(), geoPoint, true);
            GeoPoint detailsStation = details.station;
            if (detailsStation != null) {
                MapBaseActivity detailsHost = details.host;
                if (detailsHost != null) {
                    detailsStation.refreshFromInternet(detailsHost, false, null);
                }
            }
            details.show(activity.getSupportFragmentManager(), "BsvGeoPointDialog");
            // onStart also marks the station, returning early if it is already selected, so
            // iconDirty is set by whichever runs first.
            if (!geoPoint.selected) {
                geoPoint.selected = true;
                geoPoint.iconDirty = true;
            }
            return details;
        } catch (Throwable e) {
            Logger4.reportError(activity, "BsvGeoPointDialog", "create", e);
            return null;
        }
    }

    /**
     * Runs only when widthResId, host, station and the dialog are all set, and the width dimension
     * is positive. The window is anchored to a corner chosen by where the pin lies, offset by the
     * marker size, and its size is clamped to the display.
     */
    public final void setDialogPosition(Dialog theDialog) {
        GeoPoint geoPoint;
        if (this.widthResId != 0 && this.host != null && (geoPoint = this.station) != null && theDialog != null) {
            try {
                float width = getContext().getResources().getDimension(this.widthResId);
                float height = 0.0f;
                if (this.resHeight != 0) {
                    height = getContext().getResources().getDimension(this.resHeight);
                }
                Window window = theDialog.getWindow();
                WindowManager.LayoutParams theParams = window == null ? null : window.getAttributes();
                View mapView = this.host.getMapView();
                int widthPin = geoPoint.markerWidthId;
                int heightPin = geoPoint.markerHeightId;
                if (width > 0.0f && window != null && theParams != null && mapView != null) {
                    int dWidth = ((int) getContext().getResources().getDimension(widthPin)) / 2;
                    int dHeight = (int) getContext().getResources().getDimension(heightPin);
                    DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
                    // The anchor counts only if it lies strictly inside the display; otherwise the
                    // screen centre is used and both force flags stay false, giving BOTTOM|LEFT.
                    boolean use_anchor = this.anchorPoint != null;
                    if (use_anchor && dm != null) {
                        use_anchor = this.anchorPoint.x > 0 && this.anchorPoint.x < dm.widthPixels && this.anchorPoint.y > 0 && this.anchorPoint.y < dm.heightPixels;
                    }
                    int mapViewTop = mapView.getTop();
                    int mapViewLeft = mapView.getLeft();
                    int anchorX = use_anchor ? this.anchorPoint.x : dm.widthPixels / 2;
                    int anchorY = use_anchor ? this.anchorPoint.y : dm.heightPixels / 2;
                    int pinX = mapViewLeft + anchorX;
                    int pinY = mapViewTop + anchorY;
                    // A pin in the upper half anchors the dialog's top at the pin, and a pin in
                    // the right half measures x from the right edge.
                    boolean forceTopAnchor = use_anchor && dm != null && pinY < dm.heightPixels / 2;
                    boolean forceRightAnchor = use_anchor && dm != null && pinX > dm.widthPixels / 2;
                    // Example: on a 1080x1920 display with the map at 0,0, an anchor of 800,400
                    // and a marker width of 40, 400 < 960 and 800 > 540, so gravity is TOP|RIGHT
                    // (48|5), dx = 1080-800+20 = 300 and dy = 400.
                    int gravity = (forceTopAnchor ? 48 : 80) | (forceRightAnchor ? 5 : 3);
                    theParams.gravity = gravity;
                    int dx = forceRightAnchor ? (dm.widthPixels - pinX) + dWidth : pinX + dWidth;
                    theParams.x = dx;
                    int dy = forceTopAnchor ? pinY : (dm.heightPixels - pinY) + dHeight;
                    theParams.y = dy;
                    // width is positive here, so dw is the dimension clamped to the display width;
                    // height falls back to the existing params height when it is 0.
                    int dw = width <= 0.0f ? theParams.width : (int) (width < ((float) dm.widthPixels) ? width : dm.widthPixels);
                    theParams.width = dw;
                    int dh = height <= 0.0f ? theParams.height : (int) (height < ((float) dm.heightPixels) ? height : dm.heightPixels);
                    theParams.height = dh;
                    WindowManager.LayoutParams theLastParams = this.lastLayoutParams;
                    // setAttributes and the background reset run only when there are no previous
                    // params or any of the five values differ from them.
                    if (theLastParams == null || theLastParams.x != dx || theLastParams.y != dy || theLastParams.gravity != gravity || theLastParams.width != dw || theLastParams.height != dh) {
                        window.setAttributes(theParams);
                        this.lastLayoutParams = theParams;
                        setTransparentBackground();
                    }
                }
            } catch (Throwable e) {
                Logger4.logError(Logger4.tagOf((TideDialogDetails) this, "TideDialog"), "setDialogPosition", e);
            }
        }
    }

    @Override
    public final void onDismiss(DialogInterface theDialogInterface) {
        // When dialogHidden is set, the stored station id is kept; otherwise its preference is
        // written as null.
        if (this.dialogHidden) {
            Logger4.log(Logger4.tagOf((TideDialogDetails) this, "TideDialog"), "onDismiss will NOT erase StationDialog. Already stopped.");
        } else {
            Logger4.log(Logger4.tagOf((TideDialogDetails) this, "TideDialog"), "onDismiss will erase StationDialog");
            PreferencesStorage settings = PreferencesStorage.getInstance(getContext());
            String key = this.stationKey;
            settings.putString(TextUtils.isEmpty(key) ? "stationDialog" : key, null);
        }
        super.onDismiss(theDialogInterface);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Forgets the applied params so the next setDialogPosition call reapplies them to the new
        // window.
        this.lastLayoutParams = null;
        currentDialog = this;
        this.host = (MapBaseActivity) getActivity();
        GeoPoint geoPoint = this.station;
        if (geoPoint != null) {
            if (geoPoint.selected) {
                return;
            }
            geoPoint.selected = true;
            geoPoint.iconDirty = true;
        }
    }

    @Override
    public final void onStop() {
        // Drops the host and unselects the station, flagging its icon dirty, before unregistering
        // as the current dialog.
        this.host = null;
        GeoPoint geoPoint = this.station;
        if (geoPoint != null && geoPoint.selected) {
            geoPoint.selected = false;
            geoPoint.iconDirty = true;
        }
        currentDialog = null;
        super.onStop();
    }

    @Override
    public void setupViews() {
        super.setupViews();
        // Reset before positioning so setDialogPosition never skips on params from an earlier
        // window.
        this.lastLayoutParams = null;
        try {
            setDialogPosition(getDialog());
            if (this.station != null && this.host != null) {
                this.station.refreshFromInternet(this.host, false, null);
            }
        } catch (Throwable e) {
            Logger4.logError(Logger4.tagOf((TideDialogDetails) this, "TideDialog"), "onCreateDialog", e);
        }
    }

    @Override
    public void refreshBilling() {
        // Refreshes station data first, then lets the base class handle billing.
        if (this.station != null && this.host != null) {
            this.station.refreshFromInternet(this.host, false, null);
        }
        super.refreshBilling();
    }
}
