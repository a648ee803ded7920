// Stand-in for Google Maps Marker (Play services not served here): a marker kept in its map's list, drawn by nobody.
package com.google.android.gms.maps.model;

import java.util.List;

/**
 * Never drawn, and setters only store values; the Maps SDK hands out markers from
 * GoogleMap.addMarker, not this public constructor.
 */
public final class Marker {
    private final List<Marker> owner;
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;
    private float alpha;
    private float zIndex;
    private Object tag;

    public Marker(MarkerOptions options, List<Marker> owner) {
        this.owner = owner;
        position = options.position;
        title = options.title;
        icon = options.icon;
        alpha = options.alpha;
        zIndex = options.zIndex;
        owner.add(this);
    }

    public void remove() {
        owner.remove(this);
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng latLng) {
        position = latLng;
    }

    public String getTitle() {
        return title;
    }

    public void setIcon(BitmapDescriptor icon) {
        this.icon = icon;
    }

    public void setAlpha(float alpha) {
        this.alpha = alpha;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }
}
