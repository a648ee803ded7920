// Stand-in for Google UMP's entry point (minified zza, UserMessagingPlatform): one consent information per process, no forms.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import android.content.Context;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public class zza {
    private static final zza INSTANCE = new zza();
    private final zzj information = new zzj();

    public static zza zza(Context context) {
        return INSTANCE;
    }

    public zzj zzb() {
        return information;
    }

    public zza zzc() {
        return this;
    }

    // showPrivacyOptionsForm: there is no form to show
    public void zze(Activity activity, ConsentForm.OnConsentFormDismissedListener listener) {
        listener.onConsentFormDismissed(new FormError(2, "No privacy options form (stand-in)"));
    }
}
