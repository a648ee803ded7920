// Stand-in for Google UMP's consent information (minified zzj): no consent form is required, so ads may be requested.
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

public class zzj implements ConsentInformation {
    private int status = 0;

    @Override
    public int getConsentStatus() {
        return status;
    }

    @Override
    public boolean canRequestAds() {
        return status == 1;
    }

    @Override
    public void reset() {
        status = 0;
    }

    @Override
    public PrivacyOptionsRequirementStatus getPrivacyOptionsRequirementStatus() {
        return status == 0 ? PrivacyOptionsRequirementStatus.UNKNOWN : PrivacyOptionsRequirementStatus.NOT_REQUIRED;
    }

    @Override
    public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters params,
            OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
        // Always becomes NOT_REQUIRED and succeeds synchronously; the real update asks a server,
        // answers later and may fail.
        status = 1;
        success.onConsentInfoUpdateSuccess();
    }
}
