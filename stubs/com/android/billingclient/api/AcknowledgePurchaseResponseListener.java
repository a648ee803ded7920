// Stand-in for Google Play Billing AcknowledgePurchaseResponseListener.
package com.android.billingclient.api;

import unnamed.BillingResponse;

public interface AcknowledgePurchaseResponseListener {
    void onAcknowledgePurchaseResponse(BillingResponse result);
}
