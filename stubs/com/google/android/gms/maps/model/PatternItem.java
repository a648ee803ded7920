// Stand-in for Google Maps PatternItem (Play services not served here): one dash or gap of a line pattern.
package com.google.android.gms.maps.model;

public class PatternItem {
    public final Float length;

    PatternItem(Float length) {
        this.length = length;
    }
}
