// Stand-in for Google Mobile Ads (AdMob) InitializationStatus: no adapters.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
    @Override
    public String toString() {
        return "adapters=0 (stand-in)";
    }
}
