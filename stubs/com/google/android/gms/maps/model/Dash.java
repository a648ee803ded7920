// Stand-in for Google Maps Dash (Play services not served here): a dash of a line pattern.
package com.google.android.gms.maps.model;

public final class Dash extends PatternItem {
    public Dash(float length) {
        super(length);
    }
}
