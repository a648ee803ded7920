// Stand-in for Google Maps UiSettings (Play services not served here): keeps the switches the app sets.
package com.google.android.gms.maps;

/**
 * Setters only store flags; unlike the Maps SDK, no control or gesture changes.
 */
public final class UiSettings {
    public boolean myLocationButtonEnabled = true;
    public boolean zoomControlsEnabled;
    public boolean compassEnabled = true;
    public boolean rotateGesturesEnabled = true;
    public boolean tiltGesturesEnabled = true;

    public void setMyLocationButtonEnabled(boolean enabled) {
        myLocationButtonEnabled = enabled;
    }

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setTiltGesturesEnabled(boolean enabled) {
        tiltGesturesEnabled = enabled;
    }
}
