// Stand-in for Google Maps Polyline (Play services not served here): a line kept in its map's list, drawn by nobody.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    private final List<Polyline> owner;
    private final List<LatLng> points;
    private List<PatternItem> pattern;
    private float width;
    private int color;
    private boolean visible = true;

    public Polyline(PolylineOptions options, List<Polyline> owner) {
        this.owner = owner;
        points = new ArrayList<>(options.points);
        pattern = options.pattern;
        width = options.width;
        color = options.color;
        owner.add(this);
    }

    public void remove() {
        owner.remove(this);
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }
}
