/*
 * Runs an abstract Android map screen around a Google MapView: it passes the activity's lifecycle
 * calls to the MapView, receives the GoogleMap asynchronously in setMap, restores the saved camera
 * and zoom from PreferencesStorage, and attaches camera, marker and click listeners.
 * onMapCameraMove calls refresh, which updates the region overlays, station markers, map type and
 * style, and a fixed on-screen "sight" whose map coordinate picks the nearest station, rotates an
 * arrow toward the user's location and fills three tooltip texts. A station can be brought into
 * view from an Intent or a GeoPoint; while map bounds are unknown, the point is parked in a field
 * and retried on each refresh. Subclasses supply station lookup, regions, detail dialogs and the
 * optional search and table actions.
 */
package unnamed;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.Galrarel.Map.ForecastView;
import com.Galrarel.Map.R;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.util.HashMap;

public abstract class MapBaseActivity extends HostActivity {
    /**
     * Set to the instance in onCreate, onStart and onResume, and cleared in onDestroy only while
     * it still points to this instance, so an older activity being destroyed does not clear a
     * newer one. The static setCurrentLocation reaches the map through it.
     */
    private static MapBaseActivity mBsvActivityMap = null;

    @Override
    public String getBsvTag() {
        return mTag;
    }

    private static final String  mTag = "BsvActivityMap";

    /**
     * Found in onCreate from the layout and may stay null if the layout has no mapView. mMap stays
     * null until getMapAsync delivers the map to setMap, so most methods return early on a null
     * map.
     */
    protected            MapView mMapView = null;
    protected            GoogleMap mMap = null;

    public GoogleMap getGoogleMap() {
        return  mMap;
    }
    public View getMapView() {
        return mMapView;
    }

    /**
     * onCreate calls init, which links both regions to this finder, so subclasses must assign all
     * three before then for the link to happen.
     */
    protected StationFinder		mStations = null;
    protected MapRegion			mRegionLeft = null;
    protected MapRegion			mRegionRight = null;
    protected LocationMapController mBsvLocationMap = new LocationMapController();
    /**
     * Index 0 holds the distance and name text shown in navigation_text, and index 1 and 2 hold
     * station labels or subclass tooltips shown in navigation_text2 and navigation_text3.
     * refreshNavigationArrow hides all three and refills them on every pass.
     */
    private GeoToolTip[] mBsvGeoToolTip = new GeoToolTip[]{new GeoToolTip(), new GeoToolTip(), new GeoToolTip()};

    /**
     * A method reference, so the map delivered by getMapAsync goes straight to setMap.
     */
    private OnMapReadyCallback mOnMapReadyCallback = this::setMap;

    // the first text line opens the details of the nearest station held by the second tooltip
    public static void onClickNavigationText(MapBaseActivity activity) {
        activity.runDialogDetails(activity.mBsvGeoToolTip[1]);
    }

    /**
     * Opens whatever the second tooltip holds, the same tooltip that navigation_text2 displays.
     */
    public static void onClickNavigationText2(MapBaseActivity activity) {
        activity.runDialogDetails(activity.mBsvGeoToolTip[1]);
    }

    /**
     * Opens the third tooltip's target, shown in navigation_text3.
     */
    public static void onClickNavigationText3(MapBaseActivity activity) {
        activity.runDialogDetails(activity.mBsvGeoToolTip[2]);
    }

    // the long-press menu's forecast for the point: checkOnly asks only whether it can be shown
    public boolean showForecastDialog(boolean checkOnly, float longitude, float latitude) {
        // When checkOnly is true, or when either coordinate is NaN, nothing is shown and the
        // result only reports whether both coordinates are numbers. For example, checkOnly false
        // with latitude NaN returns false without opening a dialog.
        if (checkOnly || Float.isNaN(latitude) || Float.isNaN(longitude)) return !Float.isNaN(latitude) && !Float.isNaN(longitude);
        CityDayItemBase point = new CityDayItemBase();
        point.latitude = latitude;
        point.longitude = longitude;
        // The point goes into a static field of ForecastView, so it is shared by all forecast
        // views instead of being held per dialog.
        ForecastView.currentReport = point;
        ForecastView view = new ForecastView(this);
        view.parentLayout = new LinearLayout(this);
        view.parentLayout.setOrientation(LinearLayout.VERTICAL);
        // The progress bar is added first, so it sits above the forecast view in the vertical
        // layout.
        view.progressBar = new ProgressBar(this);
        view.parentLayout.addView(view.progressBar);
        view.parentLayout.addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        Dialog dialog = view.dialog = new Dialog(this);
        dialog.setContentView(view.parentLayout);
        dialog.show();
        // Stretches the dialog window to the full screen width and height.
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // The forecast loads on a new thread so the UI thread is not blocked; meanwhile the dialog
        // is already on screen with its progress bar.
        new Thread(view::loadForecast).start();
        return true;
    }

    @Override
    public void trace(String s) {
        Logger4.trace(getBsvTag(), s, this.getIntent(), this.getTaskId());
    }

    /**
     * Set by runDialogDetails to each station it is asked to open while the map exists.
     */
    protected GeoPoint  mBsvGeoPointLastClicked = null;

    /**
     * Prefers the station currently nearest the sight, which refreshNavigationArrow finds, over
     * the one last clicked.
     */
    public GeoPoint getLastGeoPoint(){
        if (mBsvGeoPointNearest != null) return  mBsvGeoPointNearest;
        return mBsvGeoPointLastClicked;
    }
    /**
     * The base class has no last station. setMap passes this null to runDialogDetails, which then
     * returns at once, so nothing opens unless a subclass overrides it.
     */
    public GeoPoint getLastStation() {
        return null;
    }

    /**
     * Together with mMapTypeLastNight, this lets refreshMapType skip reapplying the type when
     * neither the type nor the night state has changed since the last call.
     */
    protected int mMapTypeLast = 0;
    protected int mLayout = R.layout.bsv_activity_map;

    private boolean mMapTypeLastNight = false;
    public boolean isForSelectStation() {
        return false;
    }

    /**
     * Saves the long-pressed point and opens the context menu dialog for it. A null point is only
     * logged, and any failure while building or showing the dialog is logged instead of being
     * thrown.
     */
    public void onMapLongClick(LatLng latLng){
        if (latLng == null) {
            Logger4.info("BsvMapDialogContextMenu", "create wrong params");
            return;
        }

        try {
            // Stored under "MapLastLongClick" before the dialog is shown, so the point is kept
            // even if showing the dialog fails.
            PreferencesStorage.getInstance(this).putLatLng("MapLastLongClick", latLng);

            MapContextMenuDialog bsvDialog = new MapContextMenuDialog(R.layout.bsv_map_context_menu);

            bsvDialog.layoutWidth = WindowManager.LayoutParams.MATCH_PARENT;
            bsvDialog.layoutHeight = WindowManager.LayoutParams.WRAP_CONTENT;

            bsvDialog.setCancelable(true);

            bsvDialog.mapActivity = this;
            bsvDialog.location = latLng;

            bsvDialog.show(getSupportFragmentManager(), "BsvMapDialogContextMenu");

        } catch (Throwable e) {
            Logger4.error("BsvMapDialogContextMenu", "create", e);
        }
    }

    public void onMapClick(LatLng latLng){

    }

    /**
     * Refreshes the overlays, then saves the camera target and the zoom under "MapZoom", which
     * setMap reads back to restore the view on the next map start.
     */
    public void onMapCameraMove() {
        refresh();
        CameraPosition cameraPosition = mMap.getCameraPosition();
        if (cameraPosition != null) {
            float zoom = cameraPosition.zoom;
            LatLng target = cameraPosition.target;
            PreferencesStorage.getInstance(this).putLastPosition(target);
            PreferencesStorage.getInstance(this).putFloat("MapZoom", zoom);
        }
    }

    /**
     * Stores the location as the last position only while no "MapPosition" is saved, so a first
     * fix gives a start point. It always returns false.
     */
    public boolean onMapLocationChanged(LatLng latLng) {
        if (latLng != null && PreferencesStorage.getInstance(this).getLatLng("MapPosition") == null) {
            PreferencesStorage.getInstance(this).putLastPosition(latLng);
        }
        return false;
    }

    /**
     * Scales the zoom by a factor of 1.1 and clamps it to the map's limits. For example, zoom 10
     * becomes 11.0 when zooming in and about 9.09 when zooming out; zooming in from 20 with a
     * maximum of 21 gives 22, clamped to 21. Returns false with no map or on failure.
     */
    public boolean zoom(boolean in) {
        final String ERROR_SRC = " onClick plus";
        GoogleMap map = mMap;
        if (map == null) return  false;

        try {

            CameraPosition cp = mMap.getCameraPosition();
            float zoom = cp.zoom;

            boolean locationInSight = false;
            // Measured before the camera moves, because the zoom changes the projection. If the
            // user's location was inside the sight, the camera is re-centred on it after zooming.
            if (in)
                locationInSight = isCurrentLocationInsideSight(mMap.getProjection(), false);

            zoom = in ? (zoom * 1.1f) : (zoom / 1.1f);

            if (in) {
                if (zoom > map.getMaxZoomLevel())
                    zoom = map.getMaxZoomLevel();
            } else {
                if (zoom < map.getMinZoomLevel())
                    zoom = map.getMinZoomLevel();
            }

            // moveCamera jumps without animation, so the new zoom is already in effect when the
            // location check and the save below run.
            mMap.moveCamera(CameraUpdateFactory.zoomTo(zoom));

            if (locationInSight)
                setCurrentLocationTo();

            // Saved so that setMap restores this zoom when the map next starts.
            PreferencesStorage.getInstance(this).putFloat("MapZoom", zoom);
        } catch (Throwable e) {
            Logger4.reportError(this, getBsvTag() + ERROR_SRC, null, e);
            return false;
        }
        return true;
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
    }

    @Override
    public void onCreate(Bundle bundle) {
        final String ERROR_SRC = "onCreate";
        try {
            // Set before super.onCreate runs.
            this.mEnableAds = true;
            super.onCreate(bundle);
            // init must run before setStationVisible, which reads mStations. mMap is still null at
            // this point, so a valid station from the intent is parked in
            // mBsvGeoPointForSetStationVisible and shown on a later refresh.
            init();
            setStationVisible(this.getIntent());

            mBsvActivityMap = this;

            long startMS = System.currentTimeMillis();

            trace("onCreate start");

            boolean is24HourFormat = DateFormat.is24HourFormat(this);
            // The shared counter becomes 1 for a 24-hour clock format and -1 for a 12-hour format.
            TypedWrapper.instanceCounter= (is24HourFormat ? 1 : -1);

            // mMap is still null here because the map arrives later. setMap repeats this call once
            // the map exists.
            mBsvLocationMap.setMockLocation(PreferencesStorage.getInstance(this).getLatLng("LocationHere"), this, mMap, false);
            mBsvLocationMap.requestLocationPermission(this, false);

            Logger4.info("BsvLocationMap", "onCreate");

            // Clears any markers mStations still holds before a new map is built for this
            // instance.
            if (this.mStations != null) {
                this.mStations.removeMarkers();
            }

            // The layout must be set before any findViewById call below can find the map view and
            // buttons.
            setContentView(mLayout);

            mMapView =(MapView) this.findViewById(R.id.mapView);
            if (mMapView != null) {

                try {
                    // A failure in the MapView's own onCreate is only logged, and getMapAsync is
                    // still requested.
                    mMapView.onCreate(bundle);
                } catch (Throwable e) {
                    Logger4.error(getBsvTag(), "mMapView.onCreate", e);
                }

                mMapView.getMapAsync(mOnMapReadyCallback);

            }

            // Each button is optional in the layout. The integer passed to ButtonClickListener2
            // selects the action it runs; the mapping from codes to actions lives in that
            // listener.
            if (findViewById(R.id.table) != null)
                this.findViewById(R.id.table).setOnClickListener(new ButtonClickListener2(this, 9));

            if (findViewById(R.id.settings) != null)
                this.findViewById(R.id.settings).setOnClickListener(new ButtonClickListener2(this, 0));

            if (findViewById(R.id.search) != null)
                this.findViewById(R.id.search).setOnClickListener(new ButtonClickListener2(this, 1));

            if (findViewById(R.id.share) != null)
                this.findViewById(R.id.share).setOnClickListener(new ButtonClickListener2(this, 2));

            if (findViewById(R.id.plus) != null)
                this.findViewById(R.id.plus).setOnClickListener(new ButtonClickListener2(this, 3));

            if (findViewById(R.id.minus) != null)
                this.findViewById(R.id.minus).setOnClickListener(new ButtonClickListener2(this, 4));

            if (findViewById(R.id.myLocation) != null)
                this.findViewById(R.id.myLocation).setOnClickListener(new ButtonClickListener2(this, 5));

            if (findViewById(R.id.onButtons) != null)
                this.findViewById(R.id.onButtons).setOnClickListener(new ButtonClickListener2(this, 6));

            if (findViewById(R.id.offButtons) != null)
                this.findViewById(R.id.offButtons).setOnClickListener(new ButtonClickListener2(this, 7));

            if (findViewById(R.id.navigation_text3) != null)
                this.findViewById(R.id.navigation_text3).setOnClickListener(new ButtonClickListener2(this, 8));

            if (findViewById(R.id.navigation_text2) != null)
                this.findViewById(R.id.navigation_text2).setOnClickListener(new ButtonClickListener2(this, 10));

            if (findViewById(R.id.navigation_text) != null)
                this.findViewById(R.id.navigation_text).setOnClickListener(new ButtonClickListener2(this, 11));

            if (findViewById(R.id.error) != null)
                this.findViewById(R.id.error).setOnClickListener(new ButtonClickListener2(this, 12));

            // Runs after the listeners are attached. The map is not ready yet, so its
            // navigation-arrow step returns early until a later refresh.
            refreshButtons();

            // Records that the map screen was the last activity shown.
            PreferencesStorage.getInstance(this).setLastActivityMap(true);

            trace("onCreate end time=" + (System.currentTimeMillis() - startMS));

        } catch (Throwable e) {
            Logger4.reportError(this, getBsvTag(), ERROR_SRC, e);
        }
    }

    @Override
    public void onDestroy() {
        final String ERROR_SRC = "onDestroy";

        // Location updates are also stopped here, in case the activity is destroyed without its
        // onPause code having stopped them.
        if (mBsvLocationMap != null) {
            Logger4.info("BsvLocationMap", "onPause");
            mBsvLocationMap.stopLocationUpdates("onPause");
        }

        if (this.mStations != null) {
            this.mStations.removeMarkers();
        }

        try {
            // mMapView is null when the layout has no map view; the resulting exception is caught
            // and logged, and teardown continues.
            mMapView.onDestroy();
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), ERROR_SRC, e);
        }

        // Clears the static reference only if it still points here, so a newer instance registered
        // in the meantime stays reachable.
        if (mBsvActivityMap == this)
            mBsvActivityMap = null;

        super.onDestroy();
    }

    @Override
    public void onLowMemory(){
        final String ERROR_SRC = "onLowMemory";
        try {
            mMapView.onLowMemory();
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), ERROR_SRC, e);
        }
        super.onLowMemory();
    }

    @Override
    public void onPause() {
        final String ERROR_SRC = "onPause";
        try {
            if (mBsvLocationMap != null) {
                Logger4.info("BsvLocationMap", "onPause");
                mBsvLocationMap.stopLocationUpdates("onPause");
            }

            // Any failure is logged, and super.onPause still runs after the try block.
            mMapView.onPause();
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), ERROR_SRC, e);
        }
        super.onPause();
    }

    @Override
    public void onRestart() {
        super.onRestart();

        PreferencesStorage.getInstance(this).setLastActivityMap(true);

        // Restarts location updates only when no mock location is set, the controller already has
        // a map, and its fused location client exists.
        if (mBsvLocationMap != null) {
            Logger4.info("BsvLocationMap", "onResume");
            if (!mBsvLocationMap.isMockLocationSet()) {
                GoogleMap map = mBsvLocationMap.map;
                if (map != null && mBsvLocationMap.fusedLocationClient != null)
                    mBsvLocationMap.startLocationUpdates(this, map, mOnLocationChanged, "onResume");
            }
        }
    }

    @Override
    public void onResume(){
        final String ERROR_SRC = "onResume";

        super.onResume();

        // Re-registers this instance as the static target each time it comes to the foreground.
        mBsvActivityMap = this;

        PreferencesStorage.getInstance(this).setLastActivityMap(true);

        this.trace("onResume");

        try {
            // The MapView must be resumed together with the activity; the location updates below
            // follow the same conditions as in onRestart.
            mMapView.onResume();

            if (mBsvLocationMap != null) {
                Logger4.info("BsvLocationMap", "onResume");
                if (!mBsvLocationMap.isMockLocationSet()) {
                    GoogleMap map = mBsvLocationMap.map;
                    if (map != null && mBsvLocationMap.fusedLocationClient != null)
                        mBsvLocationMap.startLocationUpdates(this, map, mOnLocationChanged, "onResume");
                }
            }
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), ERROR_SRC, e);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle bundle){
        final String ERROR_SRC = "onSaveInstanceState";
        try {
            // The MapView writes its state into the same bundle, which onCreate later passes back
            // to mMapView.onCreate.
            mMapView.onSaveInstanceState(bundle);
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), ERROR_SRC, e);
        }
        super.onSaveInstanceState(bundle);
    }

    @Override
    public void onStart(){
        final String ERROR_SRC = "onStart";

        super.onStart();

        mBsvActivityMap = this;

        try {
            mMapView.onStart();
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), ERROR_SRC, e);
        }

        PreferencesStorage.getInstance(this).setLastActivityMap(true);

    }

    @Override
    public void onStop(){
        final String ERROR_SRC = "onStop";
        trace("onStop started");
        try {
            mMapView.onStop();

            // Markers are removed when the screen stops and are rebuilt by refresh through
            // refreshMarkers.
            if (this.mStations != null) {
                this.mStations.removeMarkers();
            }

            // Replaces the shared descriptor cache with a new empty map, dropping every cached
            // entry.
            GeoPoint.descriptorCache = new HashMap<>();

        } catch (Throwable e) {
            Logger4.error(getBsvTag(), ERROR_SRC, e);
        }
        super.onStop();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        LocationMapController locationMap = mBsvLocationMap;
        GoogleMap map = mMap;
        MapLocationListener onLocationChanged = mOnLocationChanged;

        // Only request code 3001 is handled; results for any other code are ignored apart from the
        // super call.
        if (requestCode == 3001) {
            try {
                // Only the first permission and the first result are checked.
                if (permissions[0].compareTo("android.permission.ACCESS_FINE_LOCATION") == 0) {
                    // 0 equals PackageManager.PERMISSION_GRANTED. On grant, the camera move saved
                    // in pendingMoveCamera is applied first, then updates start.
                    if (grantResults[0] == 0) {
                        locationMap.locationPermissionGranted = true;
                        Logger4.info("BsvLocationMap", "onRequestPermissionsResult permission granted");
                        locationMap.moveCamera(this, map, locationMap.pendingMoveCamera, onLocationChanged);
                        locationMap.startLocationUpdates(this, map, onLocationChanged, "onRequestPermissionsResult");
                        return;
                    }

                    locationMap.locationPermissionGranted = false;
                    Logger4.error("BsvLocationMap", "onRequestPermissionsResult permission denied " + grantResults[0], null);
                    // On denial, the last location becomes the stored fallback location and the
                    // camera moves there, using the same pending move flag.
                    locationMap.lastLatLong = PreferencesStorage.getInstance(this).getFallbackLocation();
                    locationMap.moveCameraToLastLocation(this, map, onLocationChanged, locationMap.pendingMoveCamera);
                    return;
                }

                Logger4.error("BsvLocationMap", "onRequestPermissionsResult unknown permission " + permissions[0], null);
            } catch (Throwable e) {
                Logger4.error("BsvLocationMap", "onRequestPermissionsResult", e);
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A new intent can bring another station into view. setStationVisible(Intent) skips an
        // intent whose TimeMS matches the last one it handled.
        setStationVisible(intent);
    }

    @Override
    public void refresh() {
        super.refresh();

        final String ERROR_SRC = "refresh";
        try {
            refreshButtonError();


            // The projection is null until the map is ready; refreshNavigationArrow and the bounds
            // check below then return or skip.
            Projection projection = mMap == null ? null : mMap.getProjection();
            refreshNavigationArrow(projection);

            // Retries a station parked while the map bounds were unknown. A null field returns
            // false at once.
            setStationVisible(mBsvGeoPointForSetStationVisible);

            boolean bSetStation = isAppWidgetSelectStationForWidget();
            this.setVisibility(R.id.selectStationForWidget, bSetStation ? View.VISIBLE : View.GONE);

            refreshMapType(false);

            VisibleRegion visibleRegion = projection == null ? null : projection.getVisibleRegion();
            LatLngBounds mapBounds = visibleRegion != null ? visibleRegion.latLngBounds : null;

            if (mapBounds != null) {

                // Grid units come from integer division of the map view size by the region's
                // dimension resources. For example, a 1080-pixel-wide view with a 54-pixel width
                // dimension gives 20 columns. A zero size or missing region gives 0, and the calls
                // below then fall back to 20.
                int wIn = mMapView == null ? 0 : mMapView.getWidth();
                int hIn = mMapView == null ? 0 : mMapView.getHeight();

                int hResIn = mRegionLeft != null ? getResources().getDimensionPixelSize(mRegionLeft.heightResId) : 0;
                int wResIn = mRegionLeft != null ? getResources().getDimensionPixelSize(mRegionLeft.widthResId) : 0;

                int widthUnit = (wIn > 0) && (wResIn > 0) ? (wIn / wResIn) : 0;
                int heightUnit = (hIn > 0) && (hResIn > 0) ? (hIn / hResIn) : 0;

                if (mRegionLeft != null) {
                    // The bounds are passed as west, north, east and south edges, and the same
                    // grid is used for both regions.
                    mRegionLeft.updateRegion(this, mapBounds.southwest.longitude, mapBounds.northeast.latitude, mapBounds.northeast.longitude, mapBounds.southwest.latitude, widthUnit > 0 ? widthUnit : 20, heightUnit > 0 ? heightUnit : 20);
                }

                if (mRegionRight != null) {
                    mRegionRight.updateRegion(this, mapBounds.southwest.longitude, mapBounds.northeast.latitude, mapBounds.northeast.longitude, mapBounds.southwest.latitude, widthUnit > 0 ? widthUnit : 20, heightUnit > 0 ? heightUnit : 20);
                }

                if (mStations != null) {
                    mStations.refreshMarkers(getResources(), mMap, this);
                }
            }

            // The KML layer is rendered on every refresh, not only when the map type changes.
            KmlFileRenderer.render(getGoogleMap());

            // Sizes the bottom-right gap view to the window's right and bottom insets, so the
            // buttons stay clear of system bars.
            setWidthAndHeightPixels(findViewById(R.id.ButtonsGapRightBottom), getInsetsRight(), getInsetsBottom());
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), ERROR_SRC, e);
        }
    }

    public final void refreshButtons() {
        final String ERROR_SRC = "refreshButtons";
        try {
            PreferencesStorage settings = PreferencesStorage.getInstance(this);
            // The buttons are shown by default until the setting is switched off.
            boolean visibility = settings.getBoolean("MapButtonsVisibility", true);

            // offButtons and onButtons act as a toggle pair: exactly one of them is visible.
            setVisibility(R.id.offButtons, visibility ? View.VISIBLE : View.GONE);
            setVisibility(R.id.onButtons, !visibility ? View.VISIBLE : View.GONE);

            setVisibility(R.id.minus, visibility ? View.VISIBLE : View.GONE);
            setVisibility(R.id.plus, visibility ? View.VISIBLE : View.GONE);
            setVisibility(R.id.share, visibility ? View.VISIBLE : View.GONE);

            // Settings and location use INVISIBLE instead of GONE, so their space in the layout is
            // kept while they are hidden.
            setVisibility(R.id.settings, visibility ? View.VISIBLE : View.INVISIBLE);
            setVisibility(R.id.myLocation, visibility ? View.VISIBLE : View.INVISIBLE);

            // Calling onClickSearch(true) only asks whether search is available; the base class
            // returns false, so the button stays hidden unless a subclass enables it.
            setVisibility(R.id.search, visibility && onClickSearch(true) ? View.VISIBLE : View.GONE);

            setVisibility(R.id.table, visibility && onClickTableView(true) ? View.VISIBLE : View.GONE);

            refreshButtonError();

            Projection projection = mMap == null ? null : mMap.getProjection();
            refreshNavigationArrow(projection);

        } catch (Throwable e) {
            Logger4.error(getBsvTag(), ERROR_SRC, e);
        }
    }

    /**
     * Returns true for types 1, 3, 4, 6 and 8, and for type 0 while night mode is on. The result
     * picks white marker and arrow tints over blue ones.
     */
    public boolean isMapSatellite(int mapType) {
        if (mapType == 1)
            return true;

        if (mapType == 0 && isNightMode())
            return true;

        if (mapType == 8)
            return true;

        if (mapType == 4)
            return true;

        if (mapType == 3)
            return true;

        if (mapType == 6)
            return true;

        return false;
    }
    public boolean isMapSatellite() {
        return isMapSatellite(PreferencesStorage.getInstance(this).getMapType());
    }

    public final void refreshMapType(boolean force) {
        if (this.mMap == null) return;

        int mapType = PreferencesStorage.getInstance(this).getMapType();
        boolean bNight = false;
        boolean bMapStyle = false;
        // map types 0, 7 and 8 get a custom style: 8 is always night, 0 follows the night mode, 7 is day
        if (mapType == 8 || mapType == 7 || mapType == 0) {
            // bNight stays false for type 7, so 7 always loads the day style.
            if (mapType == 8)
                bNight = true;
            else if (mapType == 0)
                bNight = isNightMode();

            bMapStyle = true;
        }

        // Skips all work when nothing has changed. For example, type 0 set twice during the day
        // does nothing the second time, but switching into night mode flips bNight and forces a
        // reapply.
        if ((mMapTypeLast != mapType) || force || (mMapTypeLastNight != bNight))
            {
            mMapTypeLast = mapType;
            mMapTypeLastNight = bNight;

            // Only types 1, 5 and 6 get a non-normal base map; every other type uses the normal
            // map, which may then be styled.
            switch (mapType) {
                case 1:
                    mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    break;
                case 5:
                    mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                    break;
                case 6:
                    mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                    break;
                default:
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    break;
            }

            boolean bMapStyleOptions = false;
            // setMapStyle reports whether the style was parsed; the result is only logged.
            if (bMapStyle)
                bMapStyleOptions = getGoogleMap().setMapStyle(MapStyleOptions.loadRawResourceStyle(getContext(),
                        bNight ? R.raw.map_night_style : R.raw.map_day_style));

            boolean bMapSatellite = isMapSatellite(mapType);
            int mapMarkerColor = getResources().getColor(bMapSatellite ? R.color.coreWhite : R.color.coreBlue);

            if (mBsvLocationMap != null)  {
                GoogleMap map = mMap;
                // A color of 0 is never used as a tint, and the marker is touched only when the
                // tint actually changes.
                if ((mapMarkerColor != mBsvLocationMap.markerTintColor) && (mapMarkerColor != 0)) {
                    mBsvLocationMap.markerTintColor = mapMarkerColor;

                    LatLng latLng =  mBsvLocationMap.getCurrentLatLng();
                    if (mBsvLocationMap.marker != null && map != null && latLng != null) {
                        // Called twice, first with nulls and then with the map and position, to
                        // redraw the location marker in the new tint.
                        mBsvLocationMap.updateMarker(null, null, null);
                        mBsvLocationMap.updateMarker(map, this, latLng);
                    }
                }

            }

            // force is passed on so the border renderer is rebuilt whenever the map type is
            // forced.
            setUSAStateBorders(getGoogleMap(), getContext(), mapType, force);

            Logger4.info(getBsvTag(), "refreshMapType mapType="+ mapType +" isNight=" + bNight + " isNightSetResult=" + bMapStyleOptions + " bMapSatellite=" + bMapSatellite);

        }
    }

    private void setUSAStateBorders(GoogleMap googleMap, HostActivity activity, int mapType, boolean force){
        if (googleMap == null) return;

        // For any type other than 0 and 5 the border color is white; for those two it stays 0,
        // which equals Color.TRANSPARENT.
        int innerColor = 0;
        if (mapType != 0 && mapType != 5) {
            innerColor = mapType == 5
                    ? Color.BLACK
                    : Color.WHITE;
        }

        try {
            if (force)
                KmlFileRenderer.instance = null;

            // A renderer is created only when a visible color is needed, while an existing one
            // takes the new color even when that color is transparent. After force clears the
            // instance, types 0 and 5 leave no renderer.
            if ((KmlFileRenderer.instance != null) || (innerColor != Color.TRANSPARENT)) {
                if (KmlFileRenderer.instance == null)
                    KmlFileRenderer.instance = new KmlFileRenderer(innerColor,  activity);
                else
                    KmlFileRenderer.instance.setColor(innerColor, true);
            }
        } catch  (Throwable e) {
            Logger4.error("KMLFile", "KMLFile setUSAStateBorders", e);
        }
    }
    public float getSightWidth(boolean sizeInPercent){
        // With sizeInPercent true the dimension is re-read on every call; otherwise it is read
        // once and then cached in mSightWidth.
        if ((mSightWidth == 0) || sizeInPercent) {
            Resources resources = getResources();
            mSightWidth = resources.getDimension(R.dimen.bsv_g_map_sightSize);
        }

        return mSightWidth;
    }

    /**
     * The sight is the centre of the navigation image, measured in map-view pixels. The right
     * point lies one sight width to its right, and the point named Top lies one image height lower
     * on screen. Their LatLngs are refreshed by updateSightScreen.
     */
    private PointF  mSightScreenPointF = new PointF();
    private Point   mSightScreenPoint = new Point(0,0);
    private Point   mSightScreenPointRight = new Point(0,0);
    private Point   mSightScreenPointTop = new Point(0,0);
    private LatLng	mSightLatLng = null;
    private LatLng	mSightLatLngRight = null;
    private float	mSightWidth = 0;
    public final void updateSightScreen(Projection projection){
        if ((projection == null) || (mMapView == null)) return;

        ImageView imageView = findViewById(R.id.navigation);
        if (imageView == null) return;

        double dMapTop = mMapView.getTop();
        double dMapLeft = mMapView.getLeft();

        // Centres are taken relative to the map view's top-left corner, because the projection
        // works in map-view coordinates. The sums are halved with integer division.
        double dY = ((imageView.getTop() + imageView.getBottom()) / 2) - dMapTop;
        double dX = ((imageView.getLeft() + imageView.getRight()) / 2) - dMapLeft;
        int navigationImageHeight = imageView.getHeight();

        mSightScreenPointF.x = (float) dX;
        mSightScreenPointF.y = (float) dY;

        mSightScreenPoint.set(Math.round(mSightScreenPointF.x), Math.round(mSightScreenPointF.y));
        mSightLatLng = projection.fromScreenLocation(mSightScreenPoint);

        mSightWidth = getSightWidth(true);

        float xMax = mSightScreenPointF.x + mSightWidth;
        float yMax = mSightScreenPointF.y;
        mSightScreenPointRight.set(Math.round(xMax), Math.round(yMax));
        // Screen y grows downward, so adding the image height moves this point below the sight
        // centre.
        mSightScreenPointTop.set(Math.round(mSightScreenPointF.x), Math.round((float) (dY + navigationImageHeight)));

        mSightLatLngRight = projection.fromScreenLocation(mSightScreenPointRight);

        if ((mSightLatLngRight != null) && (mSightLatLng != null)) {
            // The matching distance is a tenth of the longitude span covered by the sight width,
            // clamped to between 0.000001 and 0.01. For example, a sight spanning 0.05 degrees
            // gives 0.005, and one spanning 0.5 degrees gives 0.05, which is clamped to 0.01.
            double d = Math.abs(mSightLatLngRight.longitude - mSightLatLng.longitude);
            d = d / 10;
            if (d <= 0.000001) d = 0.000001;
            else
                if (d > 0.01) d = 0.01;
            LocationMapController.minDistanceForIsSame = d;
        }
    }
    private ColorStateList mColorStateListForArrow[] = new ColorStateList[]{null, null};
    private ColorStateList mColorStateListLast = null;
    private boolean mColorStateListSatelliteLast = false;
    protected GeoPoint mBsvGeoPointNearest = null;
    protected GeoPoint mBsvGeoPointNearestLast = null;
    /**
     * Last pixel distance between the location and the sight centre, written by
     * isCurrentLocationInsideSight.
     */
    private double mLastDiff_refreshFollowBy = -1;
    /**
     * The station that setStationVisible could not show yet; refresh retries it until the map
     * bounds are valid.
     */
    protected GeoPoint mBsvGeoPointForSetStationVisible = null;

    /**
     * The base class fills no tooltip and returns false; subclasses can put their own item into
     * the given tooltip.
     */
    public boolean getToolTip(int selectedItem, int touchX, int touchY, LatLng currentLocation, GeoToolTip tooltip){
        return false;
    }
    /**
     * Returns false until updateSightScreen has set a positive sight width. The location counts as
     * inside when its pixel distance from the sight centre is at most half the width; for example,
     * with a 100-pixel sight, 40 pixels away is inside and 60 is not.
     */
    public boolean isCurrentLocationInsideSight(Projection projection, boolean ignoreErrors){
        if ((mBsvLocationMap == null) || (mSightWidth <= 0.0) || (projection == null))
            return  false;

        // With ignoreErrors set, a mock location never counts as inside the sight.
        if (ignoreErrors && mBsvLocationMap.isMockLocationSet())
            return  false;

        boolean locationInSight = false;

        // The marker's position is preferred, and the controller's current position is the
        // fallback.
        LatLng currentLatLng = mBsvLocationMap.markerLatLong;
        if (currentLatLng == null)
            currentLatLng = mBsvLocationMap.getCurrentLatLng();

        if (currentLatLng != null) {
            Point ptScreenPos = projection.toScreenLocation(currentLatLng);
            if (ptScreenPos != null) {
                double dDiff = Math.hypot(ptScreenPos.x - mSightScreenPoint.x, ptScreenPos.y - mSightScreenPoint.y);

                locationInSight = dDiff <= (mSightWidth / 2);

                mLastDiff_refreshFollowBy = dDiff;
            }
        }

        return  locationInSight;
    }

    public boolean runBsvGeoToolTip(Object obj){
        return false;
    }

    /**
     * Recomputes the sight, the arrow toward the user's location, the nearest station's highlight
     * and the three tooltip texts from the given projection. It returns early without a map or
     * projection and only hides the views when the sight is switched off.
     */
    public final void refreshNavigationArrow(Projection projection){
        final String ERROR_SRC = "refreshNavigationArrow";
        try {
            if ((mMap == null) || (projection == null))
                return;

            updateSightScreen(projection);

            if (mBsvLocationMap != null) {
                boolean locationInSight = isCurrentLocationInsideSight(projection, true);
                // The in-sight state goes to the location controller and is also saved as
                // "NeedToSetCurrentLocation", which setMap reads to decide whether the camera
                // follows the location. The cached int avoids a write when the state has not
                // changed.
                mBsvLocationMap.setCurrentLocationOnCallback = locationInSight;

                PreferencesStorage settings = PreferencesStorage.getInstance(this);
                int needSetLocation = locationInSight ? 1 : 0;
                if (settings.needSetLocation != needSetLocation) {
                    settings.needSetLocation = needSetLocation;
                    settings.putBoolean("NeedToSetCurrentLocation", locationInSight);
                }
            }

            boolean bNavigationVisible = PreferencesStorage.getInstance(this).getBoolean("LocationSightVisibility", true);

            if (!bNavigationVisible) {
                setVisibility(R.id.navigation_circle, View.INVISIBLE);
                setVisibility(R.id.navigation, View.INVISIBLE);
                setVisibility(R.id.navigation_text, View.INVISIBLE);
                setVisibility(R.id.navigation_text3, View.INVISIBLE);
                setVisibility(R.id.navigation_text2, View.INVISIBLE);
                setVisibility(R.id.navigation_text_bk, View.INVISIBLE);
                setVisibility(R.id.navigation_text_bk2, View.INVISIBLE);
                setVisibility(R.id.navigation_text_bk3, View.INVISIBLE);

                return;
            }

            ImageView imageView = findViewById(R.id.navigation);
            ImageView imageViewNavigationCircle = findViewById(R.id.navigation_circle);

            if (imageView == null) return;
            if (mMap == null) return;
            if (mMapView == null) return;
            if (imageViewNavigationCircle == null) return;

            LatLng currentLatLng = null;
            double dDiff = Double.NaN;
            double directionToLatLng = Double.NaN;
            String sDist = null;

            boolean bImageViewVisible = false;

            boolean bMapSatellite = isMapSatellite();
            // A tint list is built lazily for each state, index 0 for satellite and 1 otherwise,
            // and applied only when the satellite state changes or no tint has been applied yet.
            if (((bMapSatellite != mColorStateListSatelliteLast) || (mColorStateListLast == null))) {
                int idx = bMapSatellite ? 0 : 1;
                if (mColorStateListForArrow[idx] == null) {
                    mColorStateListForArrow[idx] = ColorUtils.colorStateList(getResources().getColor(bMapSatellite ? R.color.coreWhite : R.color.coreBlue));
                }
                if (mColorStateListForArrow[idx] != null) {
                    mColorStateListSatelliteLast = bMapSatellite;
                    mColorStateListLast = mColorStateListForArrow[idx];
                    imageViewNavigationCircle.setImageTintList(mColorStateListLast);
                    imageView.setImageTintList(mColorStateListLast);

                    Logger4.info(getBsvTag(), "refreshNavigationArrow set ColorStateList=" + bMapSatellite);
                }
            }
            // All tooltips start hidden on each pass; the update calls below make them visible
            // again.
            mBsvGeoToolTip[0].visible = false;
            mBsvGeoToolTip[1].visible = false;
            mBsvGeoToolTip[2].visible = false;

            if (mSightWidth > 0) {
                // dSight is the distance in km between the sight centre and its right point, that
                // is, the map distance the sight width covers.
                double dSight = GeoPoint.haversineDistanceKm(mSightLatLngRight.longitude, mSightLatLngRight.latitude, mSightLatLng.longitude, mSightLatLng.latitude);
                currentLatLng = mBsvLocationMap.getCurrentLatLng();
                if (currentLatLng != null) {
                    Point start = mSightScreenPoint;
                    double startX = start.x;
                    double startY = start.y;

                    try {
                        Point end = projection.toScreenLocation(currentLatLng);
                        if (end != null) {
                            double dx = end.x - startX;
                            double dy = end.y - startY;
                            // The angle is converted to degrees and shifted by 90, so 0 points up
                            // on screen. For example, a location straight above the sight (dx 0,
                            // dy -100) gives -90 + 90 = 0, and one directly to the right gives 90,
                            // which turns the arrow clockwise to the right.
                            if (Double.isNaN(dDiff) || (Math.hypot(dy, dx) > dDiff)) {
                                double angle = Math.atan2(dy, dx);
                                if (!Double.isNaN(angle))
                                    directionToLatLng = 180 * angle / Math.PI + 90;
                            }
                        }
                    } catch (Throwable nanE) {
                        directionToLatLng = Double.NaN;
                    }

                    if (mSightLatLng != null) {
                        // From here dDiff holds the km distance from the user's location to the
                        // sight centre, not a pixel distance.
                        dDiff = GeoPoint.haversineDistanceKm(currentLatLng.longitude, currentLatLng.latitude, mSightLatLng.longitude, mSightLatLng.latitude);
                    }

                    // A nearest station is searched only while no details dialog is showing a
                    // station. The search radius is half the sight distance, first at the sight
                    // centre and then at the point below it.
                    if ((DialogDetails.currentDialog == null ? null : DialogDetails.currentDialog.station) == null && (mStations != null)) {
                        LatLng latLng = mSightLatLng;

                        mBsvGeoPointNearest = mStations.findNearest(latLng, dSight / 2);
                        if (mBsvGeoPointNearest == null)
                            mBsvGeoPointNearest = mStations.findNearest(projection.fromScreenLocation(mSightScreenPointTop), dSight / 2);
                    } else {
                        mBsvGeoPointNearest = null;
                    }

                    // The arrow shows only when the location is farther than a third of the sight
                    // distance. For example, with a 3 km sight the arrow appears beyond 1 km, and
                    // its text becomes the formatted distance.
                    if (!Double.isNaN(dDiff) && (dDiff > dSight / 3)) {
                        if (!Double.isNaN(directionToLatLng)) {
                            imageView.setRotation((float) directionToLatLng);
                            bImageViewVisible = true;

                            double dDiffSight = dDiff;
                            sDist = GeoPoint.formatDistance(this, dDiffSight);
                        }
                    }

                    // The first tooltip shows the distance, the station name, or both joined by a
                    // comma.
                    String sName = mBsvGeoPointNearest == null ? null : mBsvGeoPointNearest.getName();
                    if (TextUtils.isEmpty(sDist))
                        sDist = sName;
                    else if (!TextUtils.isEmpty(sName))
                        sDist = sDist + ", " + sName;

                    mBsvGeoToolTip[0].update(this, sDist);
                    // The second label goes into tooltip 2 only when tooltip 1 accepted the first
                    // label.
                    if (mBsvGeoToolTip[1].update(mBsvGeoPointNearest, (mBsvGeoPointNearest == null ? null : mBsvGeoPointNearest.getLabel(this, 0, getResources()))))
                        mBsvGeoToolTip[2].update(mBsvGeoPointNearest, (mBsvGeoPointNearest == null ? null : mBsvGeoPointNearest.getLabel(this, 1, getResources())));

                    // When no station filled tooltip 1, the subclass's getToolTip gets both slots;
                    // otherwise it may fill only tooltip 2.
                    boolean toolTip1Set = mBsvGeoToolTip[1].visible && (mBsvGeoToolTip[1].tag != null) && (mBsvGeoToolTip[1].text != null);
                    if (!toolTip1Set) {
                        if (getToolTip(0, mSightScreenPoint.x, mSightScreenPoint.y, mSightLatLng, mBsvGeoToolTip[1]))
                            getToolTip(1, mSightScreenPoint.x, mSightScreenPoint.y, mSightLatLng, mBsvGeoToolTip[2]);
                    } else
                        getToolTip(0, mSightScreenPoint.x, mSightScreenPoint.y, mSightLatLng, mBsvGeoToolTip[2]);


                }
            }

            // Moves the highlight from the previous nearest station to the new one. iconDirty
            // marks each changed point so its icon is redrawn, and the last point is tracked so
            // the highlight can be removed when nothing is near.
            if ((mBsvGeoPointNearest != null) && (mBsvGeoPointNearestLast != null)) {
                if (!mBsvGeoPointNearestLast.isSameKey(mBsvGeoPointNearest)) {
                    if (mBsvGeoPointNearestLast.highlighted) {
                        mBsvGeoPointNearestLast.highlighted = false;
                        mBsvGeoPointNearestLast.iconDirty = true;
                    }

                    if (!mBsvGeoPointNearest.highlighted) {
                        mBsvGeoPointNearest.highlighted = true;
                        mBsvGeoPointNearest.iconDirty = true;
                    }

                    mBsvGeoPointNearestLast = mBsvGeoPointNearest;
                }
            } else if (mBsvGeoPointNearest != null) {
                if (!mBsvGeoPointNearest.highlighted) {
                    mBsvGeoPointNearest.highlighted = true;
                    mBsvGeoPointNearest.iconDirty = true;
                }

                mBsvGeoPointNearestLast = mBsvGeoPointNearest;
            } else if (mBsvGeoPointNearestLast != null){
                if (mBsvGeoPointNearestLast.highlighted) {
                    mBsvGeoPointNearestLast.highlighted = false;
                    mBsvGeoPointNearestLast.iconDirty = true;
                }

                mBsvGeoPointNearestLast = null;
            }

            // The circle is always shown while the sight is enabled; the arrow only when the
            // location is far enough away.
            imageView.setVisibility(bImageViewVisible ? View.VISIBLE : View.INVISIBLE);
            imageViewNavigationCircle.setVisibility(View.VISIBLE);

            PreferencesStorage settings = PreferencesStorage.getInstance(this);
            // All three texts use the size from settings index 0.
            int size = settings.getTextSize(0);

            setVisibilityAndText(R.id.navigation_text, R.id.navigation_text_bk, mBsvGeoToolTip[0]);
            setVisibilityAndText(R.id.navigation_text2, R.id.navigation_text_bk2, mBsvGeoToolTip[1]);
            setVisibilityAndText(R.id.navigation_text3, R.id.navigation_text_bk3, mBsvGeoToolTip[2]);

            setTextSize(R.id.navigation_text, (float) size);
            setTextSize(R.id.navigation_text2, (float) size);
            setTextSize(R.id.navigation_text3, (float) size);

        } catch (Throwable e) {
            Logger4.error(getBsvTag(), ERROR_SRC, e);
        }
    }
    /**
     * A single listener instance is shared by every location-update start and camera move in this
     * activity.
     */
    private MapLocationListener mOnLocationChanged = new MapEventListener(this);

    /**
     * TimeMS of the last intent whose station was shown; -1 until one succeeds.
     */
    private long mLastIntentTime = -1;

    /**
     * The left region's error takes precedence, and the right region's error is used only when the
     * left one is empty.
     */
    public String getErrorString() {
        String error = mRegionLeft == null ? null : mRegionLeft.errorText;
        if (!TextUtils.isEmpty(error)) return error;
        return  mRegionRight == null ? null : mRegionRight.errorText;
    }

    public boolean onClickSearch(boolean checkEnabled){  return false;  }
    public boolean onClickTableView(boolean checkEnabled){  return false; }
    public boolean onRunSettings(){  return false; }
    /**
     * Each concrete map screen supplies its own details dialog.
     */
    public abstract DialogDetails createDialogDetails ();

    /**
     * Opens the activity class stored in PreferencesStorage.helperClass, then refreshes right
     * away.
     */
    public void onClickSetting() {
        HostActivity context = getContext();
        HostActivity.startActivity(context, PreferencesStorage.helperClass);
        refresh();
    }

    /**
     * The snapshot is taken asynchronously; the listener receives the image together with the
     * point to share.
     */
    public void onClickShare(GeoPoint bsvPoint) {
        final String ERROR_SRC = "onClickShare";
        try {
            GoogleMap map = mMap;
            if (map != null)
                map.snapshot(new BsvRequestListener(0, this, bsvPoint));
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), ERROR_SRC, e);
        }
    }

    /**
     * Both regions are dereferenced, so this must only be used on screens that set both.
     */
    public  void resetErrorString(){
        mRegionLeft.errorText = null;
        mRegionRight.errorText = null;
        refreshButtonError();
    }
    public void refreshButtonError(){
        View view = findViewById(R.id.error);
        if (view == null) return;
        view.setVisibility(TextUtils.isEmpty(getErrorString()) ? View.GONE : View.VISIBLE);
    }

    /**
     * Refreshes widgets on start and links each region to the station finder, marking one side as
     * left and the other as right.
     */
    public void init() {
        AppContext.instance.updateWidgetsOnAppStart();

        if (mRegionLeft != null) {
            mRegionLeft.stationFinder = mStations;
            mRegionLeft.isLeft = true;
        }

        if (mRegionRight != null) {
            mRegionRight.stationFinder = mStations;
            mRegionRight.isLeft = false;
        }
    }

    /**
     * Static entry point that reaches the most recent live instance through mBsvActivityMap and
     * does nothing when none is registered.
     */
    public static void setCurrentLocation(){
        final String ERROR_SRC = "setCurrentLocation";
        try {

            MapBaseActivity bsvActivity = mBsvActivityMap;
            if (bsvActivity != null)
                bsvActivity.setCurrentLocationTo();

        } catch (Throwable e) {
            Logger4.error(mTag, ERROR_SRC, e);
        }
    }

    public void setCurrentLocationTo(){
        final String ERROR_SRC = "setCurrentLocation";
        try {

            if (mMap != null)
            {
                // The mock location is reapplied with the flag set to true, the camera moves to
                // the resulting position, and that position is saved as the last one.
                mBsvLocationMap.setMockLocation(PreferencesStorage.getInstance(this).getLatLng("LocationHere"), this, mMap, true);
                LatLng latLng = mBsvLocationMap.moveCamera(this, mMap, true, mOnLocationChanged);

                PreferencesStorage.getInstance(this).putLastPosition(latLng);
                Logger4.info(getBsvTag(), "setCurrentLocationTo " + GeoPoint.formatLatLng(latLng));
            } else {
                Logger4.info(getBsvTag(), "setCurrentLocationTo failed. map is null");
            }

        } catch (Throwable e) {
            Logger4.error(getBsvTag(), ERROR_SRC, e);
        }
    }

    /**
     * Called once the map is ready. It installs the map, applies the map type, restores the
     * camera, attaches the listeners, starts location handling, and then shows a station from the
     * intent or the last station.
     */
    public void setMap(GoogleMap map) {
        final String ERROR_SRC = "onMapReady";
        try {
            long startMS = System.currentTimeMillis();

            if (this.mStations != null) {
                this.mStations.removeMarkers();
            }

            mMap = map;
            // force is true so the type and style are applied to the new map whatever the cached
            // last values are.
            refreshMapType(true);

            Logger4.info(getBsvTag(), "onMapReady start");

            PreferencesStorage settings = PreferencesStorage.getInstance(this);
            // Zoom 3 is used when no zoom is saved or the saved value is NaN.
            float zoom = 3.0f;
            float savedZoom = settings.getFloat("MapZoom", 3.0f);
            LatLng latLng = PreferencesStorage.getInstance(this).getLatLng("MapPosition");
            if (!Float.isNaN(savedZoom))
                zoom = savedZoom;

            // Without a saved position, the camera starts at the default position from settings.
            LatLng cameraLatLng = latLng == null ? PreferencesStorage.getInstance(this).getDefaultPosition() : latLng;

            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(cameraLatLng, zoom));
            // Each listener slot gets its own MapEventListener instance.
            mMap.setOnCameraMoveListener(new MapEventListener(this));
            mMap.setOnMarkerClickListener(new MapEventListener(this));
            mMap.setOnMapLongClickListener(new MapEventListener(this));
            mMap.setOnMapClickListener(new MapEventListener(this));

            mBsvLocationMap.setMockLocation(PreferencesStorage.getInstance(this).getLatLng("LocationHere"), this, mMap, false);
            boolean isMock = mBsvLocationMap.isMockLocationSet();

            PreferencesStorage appSettings = PreferencesStorage.getInstance(this);
            // -1 means the flag was not read from the settings yet
            if (appSettings.needSetLocation == -1)
                appSettings.needSetLocation = appSettings.getBoolean("NeedToSetCurrentLocation", true) ? 1 : 0;
            boolean needSetLocation = appSettings.needSetLocation != 0;

            boolean moveCameraOnLocation = true;
            // The camera follows the location unless a saved position exists and either a mock
            // location is set or following is off. On a first start with no saved position it
            // always follows.
            if (latLng != null && (isMock || !needSetLocation))
                moveCameraOnLocation = false;

            GoogleMap map1 = mMap;
            if (map1 == null) {
                Logger4.error("BsvLocationMap", "onMapReady activity == null  || map == null", null);
            } else {
                mBsvLocationMap.map = map1;
                mBsvLocationMap.requestLocationPermission(this, false);
                // Saved as pending so that onRequestPermissionsResult can apply the same camera
                // move once permission arrives.
                mBsvLocationMap.pendingMoveCamera = moveCameraOnLocation;
                mBsvLocationMap.moveCamera(this, map1, moveCameraOnLocation, mOnLocationChanged);
                mBsvLocationMap.startLocationUpdates(this, map1, mOnLocationChanged, "onMapReady");
            }

            // When the intent shows no station and the screen is not for selecting one, the last
            // station's details open instead.
            if (!setStationVisible(getIntent()) && !isForSelectStation())
                runDialogDetails(getLastStation(), false);

            Logger4.info(getBsvTag(), "onMapReady end  time=" + (System.currentTimeMillis() - startMS) + " zoom=" + zoom
                    + " isMock=" + isMock + " isNeedToSetCurrentLocationOnLocationCallback=" + needSetLocation + " latLng=" + GeoPoint.formatLatLng(latLng));
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), ERROR_SRC, e);
        }
    }

    public boolean onMapMarkerClick(Marker marker){
        final String ERROR_SRC = "onMarkerClick";
        try {

            if ((marker != null) && (mMap != null) && (mStations != null) && (marker.getPosition() != null)) {
                Object oGeoPoint = marker.getTag();
                // Only markers tagged with a GeoPoint open details; setStationVisible sets such
                // tags.
                GeoPoint bsvGeoPoint =  oGeoPoint == null ? null : (oGeoPoint instanceof GeoPoint) ? (GeoPoint) oGeoPoint : null;

                if (bsvGeoPoint != null)
                {
                    PreferencesStorage settings = PreferencesStorage.getInstance(getContext());
                    String key = bsvGeoPoint.key;
                    String keyLast = mStations.lastKeyPrefix;
                    // The key is stored under the finder's own prefix, or under "LastStation" when
                    // the finder has none.
                    settings.putString(TextUtils.isEmpty(keyLast) ? "LastStation" : keyLast, key);

                    runDialogDetails(bsvGeoPoint, false);
                    return  true;
                }
            }

        }
        catch (Throwable e) {
            Logger4.error(mTag, ERROR_SRC, e);
        }
        return true; // returning false would let the map move the camera to the marker
    }

    public DialogDetails runDialogDetails(GeoPoint bsvPoint, boolean checkFlagged){
        // Returns null without a station or a map, and otherwise the dialog from
        // DialogDetails.create or null on failure.
        if ((bsvPoint == null) || (mMap == null)) return null;

        mBsvGeoPointLastClicked = bsvPoint;

        final String ERROR_SRC = "runDialogDetails";
        try {

            // Only with checkFlagged, used by the tooltip path: a flagged station opens a rewarded
            // ad instead of its details while ads are not allowed.
            if (checkFlagged && (mBsvAds != null) && bsvPoint.flagged && !PreferencesStorage.getInstance(getContext()).isAdsAllowed()) {
                mBsvAds.showRewarded(this);
                return null;
            }

            LatLng latLng = bsvPoint.getLatLng();
            DialogDetails dialogDetails = DialogDetails.create(this, bsvPoint,
                    latLng == null ? null : mMap.getProjection().toScreenLocation(latLng));
            if (dialogDetails != null)
                return dialogDetails;
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), ERROR_SRC, e);
        }

        return null;
    }

    public void runDialogDetails(GeoToolTip toolTip) {
        if (toolTip == null) return;

        // A tooltip opens only when it is visible and has both a tag and text. GeoPoint tags open
        // details with the flag check; any other tag goes to runBsvGeoToolTip.
        if (toolTip.visible) {
            Object tag = toolTip.tag;
            if (tag != null && toolTip.text != null) {
                if (tag instanceof GeoPoint) {
                    runDialogDetails((GeoPoint) tag, true);
                    return;
                }
                runBsvGeoToolTip(tag);
            }
        }
    }

    public boolean runDialogDetailsOnSetStationVisible(GeoPoint bsvPoint, boolean checkAds){
        // Reports whether a details dialog was created for the station.
        return (runDialogDetails(bsvPoint, false) != null);
    }

    public void setVisibilityAndText(int textId, int backgroundId, GeoToolTip toolTip) {
        // A visible tooltip with a tag and text is shown through the four-argument overload, which
        // gets the previously shown text and returns what it now shows.
        if (toolTip.visible && toolTip.tag != null) {
            String text = toolTip.text;
            if (text != null) {
                toolTip.shownText = setVisibilityAndText(textId, backgroundId, text, toolTip.shownText);
                return;
            }
        }

        // Otherwise both views are hidden and the tooltip is fully reset, so a stale tag cannot be
        // opened by a later click.
        setVisibilityAndText(textId, backgroundId, null, null);
        toolTip.text = null;
        toolTip.shownText = null;
        toolTip.tag = null;
        toolTip.visible = false;
    }

    public boolean setStationVisible(GeoPoint bsvPoint){
        final String ERROR_SRC = "setStationVisible";
        try {

            // Returns true only when the station was placed on the map and its details dialog was
            // created.
            if (bsvPoint == null) return  false;

            String event = null;

            boolean whatsNewActive = isSomeDialogActive();
            boolean bIsValidGeoPointAndKey = bsvPoint.isValid();

            // While a dialog is active or the point is not valid, the point is refreshed from the
            // internet and parked, so a later refresh can retry it.
            if (whatsNewActive || !bIsValidGeoPointAndKey) {
                bsvPoint.refreshFromInternet(this, true, null);

                mBsvGeoPointForSetStationVisible = bsvPoint;

                event = "setStationVisible will not set. station=" + bsvPoint.key + " loaded=" + bIsValidGeoPointAndKey + " whatsNewActive=" + whatsNewActive;

                Logger4.info(getBsvTag(), event);

                return false;
            }

            event = "setStationVisible station=" + bsvPoint.key + " isValidGeoPointAndKey=" + bIsValidGeoPointAndKey + " whatsNewActive=" + whatsNewActive;

            GoogleMap map = mMap;
            Projection projection = map == null ? null : mMap.getProjection();
            VisibleRegion visibleRegion = projection == null ? null : projection.getVisibleRegion();
            LatLngBounds mapBounds = visibleRegion == null ? null : visibleRegion.latLngBounds;

            LatLng northeast = mapBounds == null ? null : mapBounds.northeast;
            LatLng southwest = mapBounds == null ? null : mapBounds.southwest;

            if ((northeast != null) && (southwest != null)) { //workaround of incorect map initialization
                // All-zero bounds are treated the same as missing bounds, so the point is parked
                // instead of being placed.
                if ((northeast.latitude == 0.0) && (northeast.longitude == 0.0) && (southwest.latitude == 0.0) && (southwest.longitude == 0.0)) {
                    northeast = null;
                    southwest = null;
                }
            }

            if ((mMap == null) || (projection == null) || (visibleRegion == null) || (mapBounds == null) || (northeast == null) || (southwest == null)) {
                mBsvGeoPointForSetStationVisible = bsvPoint;
                event = "setStationVisible will not set. visibleRegion is null. station=" + bsvPoint.key;

                Logger4.info(getBsvTag(), event);

                return false;
            }

            // The parked point is cleared only once the bounds are valid.
            mBsvGeoPointForSetStationVisible = null;

            LatLng latLng = bsvPoint.getLatLng();
            if (latLng != null) {
                // The camera moves only when the station lies outside the visible bounds, and it
                // keeps the current zoom.
                boolean setCameraOnLocation = !mapBounds.contains(latLng);

                if (setCameraOnLocation) {
                    mMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));
                    event += " move camera.";
                }
            }else {
                event +=" null latLng ";
            }

            boolean markerSelected = false;
            if (isForSelectStation()) {
                // On a selection screen the point is marked selected once, and its icon is flagged
                // for redraw.
                if (!bsvPoint.selected) {
                    bsvPoint.selected = true;
                    bsvPoint.iconDirty = true;

                    markerSelected = true;
                }
            }

            Marker addedMarker = null;
            // A marker is added only when the point has none. The tag links the marker back to its
            // GeoPoint, so onMapMarkerClick can find it.
            if ((latLng != null) && (bsvPoint.marker == null)) {
                Resources resources = getResources();
                GoogleMap map1 = mMap;

                if ((resources != null) && (map1 != null) && (bsvPoint.marker == null)) {
                    MarkerOptions options = bsvPoint.createMarkerOptions(resources, this);

                    if (options != null) {

                        // Any leftover marker is removed before the new one is added, so the point
                        // owns only one marker.
                        bsvPoint.removeMarker();

                        bsvPoint.marker = map1.addMarker(options);

                        bsvPoint.marker.setTag(bsvPoint);

                        addedMarker = bsvPoint.marker;
                    }

                }
            }

            if (markerSelected)
                event += " setMarkerSelected.";
            if (addedMarker != null)
                event += " addMarker.";

            Logger4.info(getBsvTag(), event);

            return runDialogDetailsOnSetStationVisible(bsvPoint, false);
        } catch (Throwable e) {
            Logger4.error(getBsvTag(), ERROR_SRC, e);
        }

        return false;
    }

    public boolean setStationVisible(Intent intent){
        if (intent == null) {
            return false;
        }

        GeoPoint bsvPoint = null;

        // Intents carrying a TimeMS are handled once. For example, after an intent with TimeMS
        // 5000 succeeds, a redelivery with 5000 returns false. An intent with no TimeMS (0) is
        // never skipped, and the time is recorded only after success, so a failed intent can be
        // retried.
        long millis = intent.getLongExtra("TimeMS", 0);
        if ((millis != 0) && (millis == mLastIntentTime)) return  false;

        if (mStations != null)
            bsvPoint = mStations.getStationFromIntent(intent, null, getContext());

        if ((bsvPoint != null) && setStationVisible(bsvPoint)) {

            if (millis != 0)
                mLastIntentTime = millis;

            String event = "setStationVisible  bsvGeoPoint=" + bsvPoint.toString();

            event += " return true.";
            Logger4.info(getBsvTag(), event);

            return true;
        }

        Logger4.info(getBsvTag(), "setStationVisible  return false." );

        return false;
    }
}
