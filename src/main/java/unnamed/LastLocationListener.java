/*
 * Finishes a last-location request. A successful task with a non-null location stores the location
 * and its LatLng on the controller, and then the controller is asked to move the camera with the
 * activity, map, callback and moveCamera flag passed through.
 */
package unnamed;

import android.app.Activity;
import android.location.Location;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

// Receives the device's last known location and moves the map there.
public final class LastLocationListener implements OnCompleteListener<Location> {
    public final LocationMapController controller;
    public final Activity activity;
    public final boolean moveCamera;
    public final GoogleMap map;
    public final MapLocationListener locationCallback;

    public LastLocationListener(LocationMapController controller, Activity activity, boolean moveCamera, GoogleMap map, MapLocationListener locationCallback) {
        this.controller = controller;
        this.activity = activity;
        this.moveCamera = moveCamera;
        this.map = map;
        this.locationCallback = locationCallback;
    }

    @Override
    public void onComplete(Task<Location> task) {
        // A failed task and a null result are handled alike and leave the controller's earlier
        // location untouched.
        Location location = task.isSuccessful() ? task.getResult() : null;
        if (location != null) {
            controller.lastKnownLocation = location;
            controller.lastLatLong = new LatLng(location.getLatitude(), location.getLongitude());
        }
        // This runs on every outcome, so moveCameraToLastLocation works with whatever location the
        // controller holds now.
        controller.moveCameraToLastLocation(activity, map, locationCallback, moveCamera);
    }
}
