/*
 * Keeps a Google Map's current-location marker and camera in step with the device position from
 * the fused location provider, or with a mock position that overrides it.
 * requestLocationPermission must run first, because it records the permission and creates the
 * provider client that moveCamera and startLocationUpdates require. moveCamera then jumps to the
 * mock position, asks for the last known location and starts one-second updates, or falls back to
 * the position stored in PreferencesStorage. Shared fields track the marker and its position, the
 * cached last position and the active callback, whose presence means updates are running.
 */
package unnamed;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.Galrarel.Map.R;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.UiSettings;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tasks.Task;

public final class LocationMapController {

    private static final String TAG = "BsvLocationMap";

    /**
     * Tolerance, in degrees, below which two positions count as the same; with 0.00001, a move
     * from longitude 10.0 to 10.000005 leaves the marker where it is.
     */
    public static double minDistanceForIsSame = 0.00001;

    public boolean locationPermissionGranted;
    public FusedLocationProviderClient fusedLocationClient;
    /**
     * Counts permission attempts so that, without force, only the first call actually checks or
     * requests.
     */
    public int locationPermissionCount;

    public LatLng lastLatLong;
    public Location lastKnownLocation;

    public GoogleMap map;

    /**
     * Non-null exactly while updates are registered; startLocationUpdates will not register a
     * second one.
     */
    public MapLocationCallback locationCallback;
    public MapLocationListener mapLocationListener;
    public boolean setCurrentLocationOnCallback;
    public boolean pendingMoveCamera;

    public PointF anchorPoint;
    public Marker marker;
    public LatLng markerLatLong;
    public int markerTintColor;
    /**
     * When set, overrides every real position: updates are stopped, the camera and marker use it,
     * and no permission is requested.
     */
    public LatLng mockLatLong;
    /**
     * Must be true before a marker is created or moved; removal works regardless.
     */
    public boolean markerVisible;
    public boolean lastLatLongIsNull;


    /**
     * Arguments come longitude first; both differences must be within epsilon, inclusive, and a
     * null point is never near.
     */
    public static boolean isNear(double longitude, double latitud, @Nullable LatLng point, double epsilon) {
        if (point == null) return false;
        return Math.abs(longitude - point.longitude) <= epsilon && Math.abs(latitud - point.latitude) <= epsilon;
    }

    /**
     * Creates, moves or removes the single marker and returns it. A null position removes an
     * existing marker even when the map is null or the marker hidden. A position within
     * minDistanceForIsSame of the current one leaves the marker untouched; otherwise an existing
     * marker is moved, and a new one is built only when none exists. Any exception is logged and
     * the current marker is returned.
     */
    @Nullable
    public Marker updateMarker(GoogleMap map, Context context, @Nullable LatLng latLng) {
        try {
            if ((marker != null) && (latLng == null)) {
                marker.remove();
                marker = null;
                markerLatLong = null;
                Logger4.debug(TAG, "addMarker removed marker");
                return null;
            }
            if (map == null) return null;
            if (latLng == null) return null;
            if (!markerVisible) return null;

            if ((markerLatLong != null) && (marker != null)) {
                if (isNear(markerLatLong.longitude, markerLatLong.latitude, latLng, minDistanceForIsSame)) {
                    return marker;
                }
            }

            if ((markerLatLong != null) && (marker != null)) {
                Logger4.debug(TAG, "addMarker set new position " + latLng);
                marker.setPosition(latLng);
                markerLatLong = latLng;
                return marker;
            }

            // The icon is a square bitmap one pixel larger than the dimension resource, drawn from
            // a drawable that differs when a mock position is set, and tinted only for a non-zero
            // colour.
            int markerSize = context.getResources().getDimensionPixelSize(R.dimen.bsv_g_map_markerCurrentLocation) + 1;
            int markerTintColor = this.markerTintColor;
            int resId = R.drawable.core_radio_button_checked;
            if (isMockLocationSet()) {
                resId = R.drawable.core_brightness;
            }
            Bitmap bitmapMarker;
            Canvas canvasMarker;
            bitmapMarker = Bitmap.createBitmap(markerSize, markerSize, Bitmap.Config.ARGB_8888);
            canvasMarker = new Canvas(bitmapMarker);
            Drawable drawableMarker = ContextCompatHelper.getDrawable(context, resId);
            if (drawableMarker != null) {
                drawableMarker.setBounds(0, 0, markerSize, markerSize);
                if (markerTintColor != 0) drawableMarker.setTint(markerTintColor);
                drawableMarker.draw(canvasMarker);
            }

            BitmapDescriptor icon = BitmapDescriptorFactory.fromBitmap(bitmapMarker);
            if (icon == null) {
                Logger4.debug(TAG, "addMarker error bitmap " + latLng.toString());
                return null;
            }

            // An anchor of 0.5, 0.5 centres the icon on the position.
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(latLng)
                    .alpha(0.8f)
                    .zIndex(0)
                    .icon(icon)
                    .anchor(0.5f, 0.5f);

            marker = map.addMarker(markerOptions);
            markerLatLong = latLng;
            Logger4.debug(TAG, "addMarker OK " + latLng);
            return marker;
        } catch (Throwable error) {
            Logger4.error(TAG, "addMarker", error);
            return marker;
        }
    }

    /**
     * Does nothing while a mock position is set. Otherwise, if permission is not yet recorded,
     * checks for or requests ACCESS_FINE_LOCATION, then creates the fused client once whether or
     * not permission was granted.
     */
    public void requestLocationPermission(MapBaseActivity activity, boolean force) {
        if (mockLatLong == null) {
            if (!locationPermissionGranted && (mockLatLong == null)) {
                if ((locationPermissionCount > 0) && !force) {
                    Logger4.error(TAG, "getLocationPermission mLocationPermissionCount =" + locationPermissionCount, null);
                } else {
                    // Incremented before the check, so a second non-forced call takes the error
                    // branch above even if the first attempt failed.
                    locationPermissionCount++;
                    try {
                        Logger4.debug(TAG, "getLocationPermission");
                        if (ContextCompatHelper.checkSelfPermission(activity,
                                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                            Logger4.debug(TAG, "getLocationPermission checkSelfPermission OK");
                            locationPermissionGranted = true;
                        } else {
                            Logger4.debug(TAG, "getLocationPermission requestPermissions");

                            // Asking leaves locationPermissionGranted false in this branch.
                            activity.requestPermissions(
                                    new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                    3001);
                        }
                    } catch (Throwable error) {
                        Logger4.error(TAG, "getLocationPermission", error);
                    }
                }
            }

            if (fusedLocationClient == null) {
                try {
                    Logger4.debug(TAG, "createFusedLocationProviderClient");
                    fusedLocationClient = LocationServices.getFusedLocationProviderClient(activity);
                } catch (Throwable error) {
                    Logger4.error(TAG, "createFusedLocationProviderClient", error);
                }
            }
        }
    }

    /**
     * Returns the mock position first, then the cached last position, loading it from preferences
     * on first need; the result may still be null.
     */
    @Nullable
    public LatLng getCurrentLatLng() {
        if (mockLatLong != null) {
            return mockLatLong;
        }

        if (lastLatLong == null) {
            lastLatLong = PreferencesStorage.getInstance(null).getLastLatLong();
        }

        return lastLatLong;
    }

    public boolean isMockLocationSet() {
        return (mockLatLong != null);
    }

    /**
     * Returns the position the camera is meant to show. With a mock it stops updates and, if
     * moveCamera is set and the map exists, moves there and stores the position. Without a mock it
     * needs an activity and a fused client, and returns null if either is missing.
     */
    public @Nullable LatLng moveCamera(MapBaseActivity activity, GoogleMap map, boolean moveCamera, MapLocationListener locationCallback) {
        try {
            if (mockLatLong != null) {
                stopLocationUpdates("moveCamera MockLatLong != null");
                if ((map != null) && (moveCamera)) {
                    Logger4.debug(TAG, "moveCamera to mock location " + mockLatLong.toString());
                    map.moveCamera(CameraUpdateFactory.newLatLng(mockLatLong));
                    PreferencesStorage.getInstance(activity).setLastLatLong(mockLatLong);
                    updateLocationUI(activity, map);
                }
                return mockLatLong;
            }

            if (activity == null) {
                Logger4.error(TAG, "moveCamera activity == null", null);
                return null;
            }

            if (fusedLocationClient == null) {
                Logger4.error(TAG, "moveCamera mFusedLocationProviderClient == null", null);
                return null;
            }

            pendingMoveCamera = moveCamera;
            if (locationPermissionGranted) {
                Logger4.debug(TAG, "moveCamera start");
                // The last location arrives asynchronously through LastLocationListener, tied to
                // the activity, so the value returned below is the previously cached one and may
                // be null.
                Task<Location> task = fusedLocationClient.getLastLocation();
                if (task != null)
                    task.addOnCompleteListener(activity, new LastLocationListener(this, activity, moveCamera, map, locationCallback));
                startLocationUpdates(activity, map, locationCallback, "moveCamera");
            } else {
                // Without permission the stored position is used if there is one; nothing is
                // requested from the provider.
                if (lastLatLong == null) {
                    lastLatLong = PreferencesStorage.getInstance(activity).getLastLatLong();
                }

                if (lastLatLong != null) {
                    moveCameraToLastLocation(activity, map, locationCallback, moveCamera);
                    updateLocationUI(activity, map);
                    Logger4.error(TAG, "moveCamera !mLocationPermissionGranted mLastLatLong=" + lastLatLong.toString(), null);
                } else {
                    Logger4.error(TAG, "moveCamera !mLocationPermissionGranted mLastLatLong is null", null);
                }
            }

            return lastLatLong;
        } catch (Throwable error) {
            Logger4.error(TAG, "moveCamera", error);
        }

        return null;
    }

    /**
     * Needs a map, a position and an activity, all non-null. The camera moves and the position is
     * saved only when moveCamera is true, but the marker and listener are updated either way. The
     * listener must be a MapEventListener, because it is cast to reach its inner listener.
     */
    public void moveCameraToLastLocation(Activity activity, GoogleMap map, MapLocationListener locationCallback, boolean moveCamera) {
        if (lastLatLong == null) {
            lastLatLong = PreferencesStorage.getInstance(null).getLastLatLong();
        }

        final LatLng target = lastLatLong;

        if ((map != null) && (target != null) && (activity != null)) {
            if (moveCamera) {
                map.moveCamera(CameraUpdateFactory.newLatLng(target));
                PreferencesStorage.getInstance(activity).setLastLatLong(target);
            }
            updateMarker(map, activity, target);

            if (locationCallback != null) {
                ((MapEventListener) locationCallback).listener.onMapLocationChanged(target);
            }
        }
    }

    /**
     * Replacing or clearing the mock rebuilds an existing marker. The null call removes it, and
     * the new marker is created at the mock position, or at the last real position when clearing,
     * with the icon for the new mode.
     */
    public void setMockLocation(LatLng location, MapBaseActivity activity, GoogleMap map, boolean force) {
        mockLatLong = location;
        if (marker != null) {
            updateMarker(null, null, null);
            LatLng pos = location;
            if (pos == null) {
                if (lastLatLong == null)
                    lastLatLong = PreferencesStorage.getInstance(null).getLastLatLong();
                pos = lastLatLong;
            }
            updateMarker(map, activity, pos);
        }

        // Clearing the mock restarts permission and client setup; setting it stops real updates.
        if (location == null) requestLocationPermission(activity, force);
        if (isMockLocationSet()) stopLocationUpdates("setMockLocation");
    }

    /**
     * Registers for high-accuracy updates every 1000 ms on the main looper, but only when there is
     * no mock, a client exists, permission is recorded and no callback is registered yet. The
     * listener passed in is kept in mapLocationListener. Failures are logged, not thrown.
     */
    @SuppressLint("MissingPermission")
    public void startLocationUpdates(Activity activity, GoogleMap map, MapLocationListener locationCallback, String reason) {
        try {
            if (mockLatLong != null) {
                Logger4.error(TAG, "startLocationUpdates failed: mMockLatLong != null ".concat(reason), null);
                stopLocationUpdates("MockLatLong != null");
                return;
            }

            if (fusedLocationClient == null) {
                Logger4.error(TAG, "startLocationUpdates failed: mFusedLocationProviderClient == null ".concat(reason), null);
                return;
            }

            if (!locationPermissionGranted) {
                Logger4.error(TAG, "startLocationUpdates failed: !mLocationPermissionGranted ".concat(reason), null);
                return;
            }

            if (this.locationCallback != null) {
                return;
            }

            mapLocationListener = locationCallback;
            this.locationCallback = new MapLocationCallback(this, activity, map, locationCallback);

            fusedLocationClient.requestLocationUpdates(LocationRequest.create()
                    .setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY)
                    .setInterval(1000), this.locationCallback, Looper.getMainLooper());

            Logger4.debug(TAG, "startLocationUpdates started ".concat(reason));
        } catch (Throwable error) {
            Logger4.error(TAG, "startLocationUpdates failed", error);
        }
    }

    /**
     * Unregisters the current callback and clears it so updates can be started again; does nothing
     * when no callback is registered.
     */
    public void stopLocationUpdates(String reason) {
        try {
            if (locationCallback == null) {
                return;
            }

            Logger4.debug(TAG, "stopLocationUpdates ".concat(reason));

            fusedLocationClient.removeLocationUpdates(locationCallback);
            locationCallback = null;
        } catch (Throwable error) {
            Logger4.error(TAG, "startLocationUpdates failed", error);
        }
    }

    /**
     * Updates the map's UI settings based on whether the user has granted location permission.
     */
    public void updateLocationUI(Activity activity, GoogleMap m) {
        if (activity == null) {
            Logger4.error(TAG, "updateLocationUI activity == null ", null);
            return;
        }

        try {
            // Without permission or a mock, only the cached fix is dropped; the compass and marker
            // are left as they are.
            if (!locationPermissionGranted && (mockLatLong == null)) {
                lastKnownLocation = null;
                return;
            }

            if (m != null) {
                UiSettings ui = m.getUiSettings();
                ui.setCompassEnabled(true);
                // Refreshes the marker at the current position, with the mock position taking
                // precedence.
                updateMarker(m, activity, getCurrentLatLng());
            }
        } catch (Throwable error) {
            Logger4.error(TAG, "updateLocationUI", error);
        }
    }

    /**
     * Prints coordinates only for the mock position; other positions appear only as null or not
     * null.
     */
    @NonNull
    @Override
    public String toString() {
        String res = TAG + ": ";

        res += " PermissionGranted=" + locationPermissionGranted;
        res += " FusedLocationProviderClient=" + (fusedLocationClient == null ? "null" : "not null");
        res += " LocationPermissionCount=" + locationPermissionCount;
        res += " LastLatLong=" + (lastLatLong == null ? "null" : "not null");
        res += " LastKnownLocation=" + (lastKnownLocation == null ? "null" : "not null");
        res += " LocationCallback=" + (locationCallback == null ? "null" : "not null");
        res += " NeedToSetCurrentLocationOnLocationCallback=" + setCurrentLocationOnCallback;
        res += " Marker=" + (marker == null ? "null" : "not null");
        res += " LatLngMarker=" + (markerLatLong == null ? "null" : "not null");
        res += " MockLatLong=" + (mockLatLong == null ? "null" : mockLatLong.toString());
        res += " MinDistanceForIsSame=" + minDistanceForIsSame;
        res += " LastLatLongIsNull=" + lastLatLongIsNull;

        return res;
    }
}
