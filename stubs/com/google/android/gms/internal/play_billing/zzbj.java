// Stand-in for Google Play Billing's internal precondition check (minified zzbj).
package com.google.android.gms.internal.play_billing;

public final class zzbj {
    public static Object zzc(Object value, String message) {
        if (value == null)
            throw new NullPointerException(message);
        return value;
    }
}
