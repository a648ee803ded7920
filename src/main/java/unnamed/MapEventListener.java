/*
 * Each map callback is passed straight to the stored activity's matching method, and no state is
 * kept beyond that reference, so one instance can serve as the map's camera, click, long-click and
 * marker listener together.
 */
package unnamed;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

// Passes the map's camera, click, long-click, marker and location events on to the map activity.
public final class MapEventListener implements MapLocationListener, GoogleMap.OnCameraMoveListener, GoogleMap.OnMapClickListener,
        GoogleMap.OnMapLongClickListener, GoogleMap.OnMarkerClickListener {
    public final MapBaseActivity listener;

    public MapEventListener(MapBaseActivity listener) {
        this.listener = listener;
    }

    @Override
    public void onCameraMove() {
        listener.onMapCameraMove();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        listener.onMapClick(latLng);
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        listener.onMapLongClick(latLng);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // The activity's answer goes back to the map unchanged; returning true there consumes the
        // click, so the map skips its default camera move and info window.
        return listener.onMapMarkerClick(marker);
    }
}
