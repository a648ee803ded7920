// Stand-in for Google Maps Projection (Play services not served here): Web Mercator maths for the camera and view size.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.VisibleRegion;

public final class Projection {
    private final double worldSize;
    private final double centerX;
    private final double centerY;
    private final int width;
    private final int height;

    /**
     * Camera tilt and bearing are ignored here, unlike the Maps SDK, whose projection follows
     * both.
     */
    Projection(CameraPosition camera, int width, int height, float density) {
        this.worldSize = 256.0 * density * Math.pow(2.0, camera.zoom);
        this.width = width;
        this.height = height;
        this.centerX = x(camera.target.longitude);
        this.centerY = y(camera.target.latitude);
    }

    private double x(double longitude) {
        return (longitude + 180.0) / 360.0 * worldSize;
    }

    private double y(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * worldSize;
    }

    public Point toScreenLocation(LatLng location) {
        double dx = x(location.longitude) - centerX;
        if (dx > worldSize / 2) dx -= worldSize;
        if (dx < -worldSize / 2) dx += worldSize;
        return new Point((int) Math.round(width / 2.0 + dx), (int) Math.round(height / 2.0 + y(location.latitude) - centerY));
    }

    public LatLng fromScreenLocation(Point point) {
        double px = centerX + point.x - width / 2.0;
        double py = centerY + point.y - height / 2.0;
        double longitude = px / worldSize * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * py / worldSize))));
        return new LatLng(latitude, longitude);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        LatLngBounds bounds = width >= worldSize
                ? new LatLngBounds(new LatLng(nearLeft.latitude, -180), new LatLng(farRight.latitude, 179.999999))
                : new LatLngBounds(new LatLng(nearLeft.latitude, nearLeft.longitude), new LatLng(farRight.latitude, farRight.longitude));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, bounds);
    }
}
