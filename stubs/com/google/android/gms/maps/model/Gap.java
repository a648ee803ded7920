// Stand-in for Google Maps Gap (Play services not served here): a gap of a line pattern.
package com.google.android.gms.maps.model;

public final class Gap extends PatternItem {
    public Gap(float length) {
        super(length);
    }
}
