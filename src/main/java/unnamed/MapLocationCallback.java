/*
 * Receives location updates and passes each new fix to LocationMapController. The controller
 * stores the last position and moves the map camera. A flag on the controller records whether the
 * previous result had no location, so a run of null results is logged once. Errors are logged and
 * swallowed, never thrown back to the location service.
 */
package unnamed;

import android.app.Activity;
import android.location.Location;

import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

public final class MapLocationCallback extends LocationCallback {
    public final LocationMapController mapController;
    public final Activity activity;
    public final GoogleMap googleMap;
    public final MapLocationListener listener;


    public MapLocationCallback(LocationMapController mapController,
                        Activity activity,
                        GoogleMap googleMap,
                        MapLocationListener listener) {
        this.mapController = mapController;
        this.activity = activity;
        this.googleMap = googleMap;
        this.listener = listener;
    }

    @Override
    public final void onLocationResult(LocationResult locationResult) {
        Location l;
        try {
            // A null result, or a failure while reading it, ends handling here without touching
            // the controller.
            l = locationResult==null ? null : locationResult.getLastLocation();
        }catch (Throwable e){
            Logger4.logError("BsvLocationMap", "onLocationResult failed", e);
            return;
        }

        LocationMapController mapController=this.mapController;
        try{
            if(l != null){
                mapController.lastLatLongIsNull=false;

                // On the first fix, a fallback location from preferences is stored, so the
                // comparison below always has a previous point.
                if (mapController.lastLatLong == null) {
                    PreferencesStorage settings = PreferencesStorage.getInstance(null);
                    mapController.lastLatLong =settings.getFallbackLocation();
                }
                LatLng point2=mapController.lastLatLong;
                // The new position is stored before the comparison, so even an identical fix
                // refreshes lastLatLong.
                mapController.lastLatLong =new LatLng(l.getLatitude(), l.getLongitude());

                // A tolerance of 0.0 returns early only when the fix exactly matches the previous
                // point, skipping the camera move.
                if(LocationMapController.isNear(l.getLongitude(), l.getLatitude(), point2, 0.0)){
                    return;
                }

                // Moves smaller than minDistanceForIsSame are not logged, but the camera is still
                // moved for them.
                if(!LocationMapController.isNear(l.getLongitude(), l.getLatitude(), point2, LocationMapController.minDistanceForIsSame)){
                    Logger4.log("BsvLocationMap", "onLocationResult OK "+l+" NeedToSetCurrentLocation="+mapController.setCurrentLocationOnCallback);
                }

                mapController.moveCameraToLastLocation(activity, googleMap, listener, mapController.setCurrentLocationOnCallback);
            }
            else {
                // Logs only when switching from a valid location to a null one, so repeated null
                // results log once.
                if(!mapController.lastLatLongIsNull){
                    Logger4.log("BsvLocationMap", "onLocationResult failed: null location ");
                }
                mapController.lastLatLongIsNull = true;
            }
        }catch (Throwable e){
            Logger4.logError("BsvLocationMap", "onLocationResult failed", e);
        }
    }
}
