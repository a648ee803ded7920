// Stand-in for Google Play Billing BillingClientStateListener.
package com.android.billingclient.api;

import unnamed.BillingResponse;

public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResponse result);

    void onBillingServiceDisconnected();
}
